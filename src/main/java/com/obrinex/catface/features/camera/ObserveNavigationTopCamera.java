/*
 * Callbacks from the camera's top bar: close, switch camera, flash type, and capture delay.
 */
package com.obrinex.catface.features.camera;

public interface ObserveNavigationTopCamera {
    void observeNavigationClose();

    void observeNavigationChangeCamera();

    void observeNavigationChangeFlashCamera(String type);

    void observeNavigationChangeTimeDelayCaptureCamera(int timeDelay);
}
