// The device's stand-in (Robolectric shadow, set in robolectric.properties for every run): GL does
// not run here, so rendering an image through GPUImage hands back the image unchanged, as a GPU
// with a pass-through filter would.
package lanteto.beautyselfiecamera.device;

import android.graphics.Bitmap;

import jp.co.cyberagent.android.gpuimage.GPUImage;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(GPUImage.class)
public class DeviceGPUImage {

    @Implementation
    public Bitmap getBitmapWithFilterApplied(Bitmap bitmap) {
        return bitmap.copy(Bitmap.Config.ARGB_8888, true);
    }
}
