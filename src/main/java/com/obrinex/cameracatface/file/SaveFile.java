package com.obrinex.cameracatface.file;

import android.graphics.Bitmap;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class SaveFile {
    /**
     * Writes the bitmap to path as a JPEG and returns the path.
     */
    public static String saveImage(Bitmap bitmap, String path) throws IOException {
        try (OutputStream out = new FileOutputStream(path)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 95, out);
        }
        return path;
    }
}
