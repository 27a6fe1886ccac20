/*
 * Draws a copy of the photo back onto itself through a colour matrix that scales red, green and
 * blue and then adds a constant to each, leaving alpha unchanged.
 */
package lanteto.beautyselfiecamera.accessories.accessories;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;

/**
 * Whitening: lifts the brightness of the photo by the chosen strength, in percent.
 */
public class Act_Beauty_White extends BeautyEditorActivity {

    @Override
    protected int[] choices() {
        return new int[]{10, 20, 30};
    }

    @Override
    protected boolean choicesAreColours() {
        return false;
    }

    @Override
    protected void edit(Bitmap photo, int strength) {
        // Strength 20 gives scale 1.1 and lift 30, so a channel of 100 becomes 140; results above
        // 255 are clamped.
        float scale = 1 + strength / 200f, lift = strength * 1.5f;
        Paint paint = new Paint();
        paint.setColorFilter(new ColorMatrixColorFilter(new ColorMatrix(new float[]{
                scale, 0, 0, 0, lift, 0, scale, 0, 0, lift, 0, 0, scale, 0, lift, 0, 0, 0, 1, 0})));
        // A copy is needed because the canvas writes into photo, which would otherwise be drawn
        // onto itself.
        Bitmap copy = photo.copy(Bitmap.Config.ARGB_8888, false);
        new Canvas(photo).drawBitmap(copy, 0, 0, paint);
    }

    @Override
    protected int resultCode() {
        return 500;
    }
}
