package com.obrinex.cameracatface.utils;

import android.app.Activity;
import android.hardware.Camera;

/**
 * Camera ids are the indexes of android.hardware.Camera: 0 the back camera, 1 the front one.
 */
public class CameraHelper {
    public CameraHelper(Activity activity) {
    }

    public boolean hasCameraFromId(int id) {
        return id >= 0 && id < Camera.getNumberOfCameras();
    }

    public Camera openCamera(int id) {
        return Camera.open(id);
    }
}
