/*
 * Injection entry points for the camera and camera-preview activities, one method per activity
 * type.
 */
package com.obrinex.catface.injection.component;

import com.obrinex.catface.features.camera.CameraActivity;
import com.obrinex.catface.features.previewcameracatface.PreviewCameraActivity;

public interface ActivityComponent {
    void inject(CameraActivity activity);

    void inject(PreviewCameraActivity activity);
}
