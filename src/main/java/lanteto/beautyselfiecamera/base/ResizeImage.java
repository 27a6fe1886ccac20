package lanteto.beautyselfiecamera.base;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

public class ResizeImage {
    /**
     * Decodes the image at path and scales it to the given width, keeping its aspect ratio. An
     * unreadable file gives null.
     */
    public Bitmap getScaledBitamp(String path, int width) {
        Bitmap bitmap = BitmapFactory.decodeFile(path);
        if (bitmap == null) return null;
        int height = Math.max(1, Math.round((float) bitmap.getHeight() * width / bitmap.getWidth()));
        return Bitmap.createScaledBitmap(bitmap, width, height, true).copy(Bitmap.Config.ARGB_8888, true);
    }
}
