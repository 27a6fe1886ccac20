package com.obrinex.cameracatface.file;

import android.content.Context;
import android.os.Environment;

import com.obrinex.catface.Const;

import java.io.File;

public class CreateFile {
    /**
     * A new JPEG path in the camera folder (Const.SAVE_CAMERA on external storage), named by the
     * current time in milliseconds.
     */
    public static String getFilename(Context context) {
        File dir = new File(Environment.getExternalStorageDirectory(), Const.SAVE_CAMERA);
        dir.mkdirs();
        return new File(dir, "IMG_" + System.currentTimeMillis() + ".jpg").getAbsolutePath();
    }
}
