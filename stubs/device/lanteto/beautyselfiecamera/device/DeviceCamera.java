// The device's stand-in (Robolectric shadow, set in robolectric.properties for every run): a back
// camera (id 0) and a front camera (id 1); a picture taken is a real JPEG of what the sensor sees,
// a 640x480 scene with a skin-coloured face-like oval on a textured background.
package lanteto.beautyselfiecamera.device;

import android.graphics.Bitmap;
import android.hardware.Camera;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowCamera;

import java.io.ByteArrayOutputStream;

@Implements(Camera.class)
public class DeviceCamera extends ShadowCamera {
    @RealObject
    private Camera camera;

    @Implementation
    protected static int getNumberOfCameras() {
        return 2;
    }

    @Implementation
    protected static void getCameraInfo(int cameraId, Camera.CameraInfo info) {
        info.facing = cameraId == 0 ? Camera.CameraInfo.CAMERA_FACING_BACK : Camera.CameraInfo.CAMERA_FACING_FRONT;
        info.orientation = cameraId == 0 ? 90 : 270;
    }

    @Implementation
    @Override
    protected void takePicture(Camera.ShutterCallback shutter, Camera.PictureCallback raw, Camera.PictureCallback jpeg) {
        if (shutter != null) shutter.onShutter();
        if (jpeg != null) jpeg.onPictureTaken(scene(), camera);
    }

    /** The sensor's picture as JPEG bytes. */
    public static byte[] scene() {
        int width = 640, height = 480;
        int[] pixels = new int[width * height];
        long seed = 42;
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                seed = seed * 6364136223846793005L + 1442695040888963407L;
                int noise = (int) ((seed >>> 59) & 0x1f);
                double fx = (x - width / 2.0) / 120, fy = (y - height / 2.0) / 160;
                pixels[y * width + x] = fx * fx + fy * fy <= 1
                        ? 0xFF000000 | (224 - noise / 2) << 16 | (172 - noise / 2) << 8 | (138 - noise / 2)
                        : 0xFF000000 | (40 + noise + x / 8) << 16 | (90 + noise) << 8 | (150 + noise + y / 8);
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        return out.toByteArray();
    }
}
