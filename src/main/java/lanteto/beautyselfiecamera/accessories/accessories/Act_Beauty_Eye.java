/*
 * Strokes a closed outline around each eye, over landmarks 36-41 and 42-47, in the chosen colour
 * at partial opacity; nothing is drawn when no face was found.
 */
package lanteto.beautyselfiecamera.accessories.accessories;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

/**
 * Eye liner: a line of the chosen colour around both eyes, on the eye landmarks.
 */
public class Act_Beauty_Eye extends BeautyEditorActivity {

    @Override
    protected int[] choices() {
        return new int[]{0xFF212121, 0xFF5D4037, 0xFF1565C0, 0xFF6A1B9A};
    }

    @Override
    protected void edit(Bitmap photo, int colour) {
        if (!hasFace()) return;
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.STROKE);
        // The stroke is an eighth of the x distance from landmark 36 to 39, never below 2 px:
        // points 40 px apart give 5.
        paint.setStrokeWidth(Math.max(2, (point(39).x - point(36).x) / 8));
        paint.setColor(colour);
        paint.setAlpha(170);
        Canvas canvas = new Canvas(photo);
        canvas.drawPath(polygon(range(36, 42)), paint);
        canvas.drawPath(polygon(range(42, 48)), paint);
    }

    @Override
    protected int resultCode() {
        return 100;
    }
}
