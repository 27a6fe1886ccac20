package lanteto.beautyselfiecamera.accessories.accessories;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

/**
 * Smoothing blur of the face (of the whole photo when no face was found); the strength sets how
 * far the picture is scaled down before it is scaled back up.
 */
public class Act_Beauty_Blur extends BeautyEditorActivity {

    @Override
    protected int[] choices() {
        return new int[]{1, 2, 3};
    }

    @Override
    protected boolean choicesAreColours() {
        return false;
    }

    @Override
    protected void edit(Bitmap photo, int strength) {
        int factor = 4 * strength;
        Bitmap small = Bitmap.createScaledBitmap(photo, Math.max(1, photo.getWidth() / factor),
                Math.max(1, photo.getHeight() / factor), true);
        Bitmap blurred = Bitmap.createScaledBitmap(small, photo.getWidth(), photo.getHeight(), true);
        Canvas canvas = new Canvas(photo);
        if (hasFace()) {
            canvas.clipPath(faceOutline());
        }
        canvas.drawBitmap(blurred, 0, 0, new Paint(Paint.FILTER_BITMAP_FLAG));
    }

    @Override
    protected int resultCode() {
        return 400;
    }
}
