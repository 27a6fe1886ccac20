/*
 * Character span that paints its text range with the given shader, such as a gradient.
 * UpdateAppearance marks it as changing only appearance, not layout.
 */
package lanteto.beautyselfiecamera.accessories.Filter.TextDemo_New;

import android.graphics.Shader;
import android.text.TextPaint;
import android.text.style.CharacterStyle;
import android.text.style.UpdateAppearance;

public class CustomShaderSpan extends CharacterStyle implements UpdateAppearance {

    Shader shader;
    public CustomShaderSpan(Shader shader){
        this.shader = shader;
    }

    @Override
    public void updateDrawState(TextPaint tp) {
        tp.setShader(this.shader);

    }
}
