package com.obrinex.cameracatface.camera;

import android.graphics.Bitmap;
import android.graphics.Matrix;

public class CameraUtil {
    private static final CameraUtil instance = new CameraUtil();

    public static CameraUtil getInstance() {
        return instance;
    }

    /**
     * Turns a decoded picture upright: 90 degrees for the back camera (id 0), 270 degrees and
     * mirrored for the front one. A null picture gives null.
     */
    public Bitmap setTakePicktrueOrientation(int cameraId, Bitmap bitmap) {
        if (bitmap == null) return null;
        Matrix matrix = new Matrix();
        if (cameraId == 0) {
            matrix.postRotate(90);
        } else {
            matrix.postRotate(270);
            matrix.postScale(-1, 1);
        }
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }
}
