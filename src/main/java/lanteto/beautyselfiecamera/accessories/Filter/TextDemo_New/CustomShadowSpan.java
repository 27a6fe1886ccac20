/*
 * Character span that draws a shadow under its text range, applying the stored blur radius, x and
 * y offsets and color on every paint update.
 */
package lanteto.beautyselfiecamera.accessories.Filter.TextDemo_New;

import android.text.TextPaint;
import android.text.style.CharacterStyle;

public class CustomShadowSpan extends CharacterStyle {

    /**
     * Public and mutable; a change takes effect the next time the text is drawn.
     */
    public float Radius, Dx, Dy;
    public int color;

    public CustomShadowSpan(float radius, float dx, float dy, int shadowColor) {
        this.Radius = radius;
        this.Dx = dx;
        this.Dy = dy;
        this.color = shadowColor;
    }

    @Override
    public void updateDrawState(TextPaint tp) {
        tp.setShadowLayer(this.Radius, this.Dx, this.Dy, this.color);
    }
}
