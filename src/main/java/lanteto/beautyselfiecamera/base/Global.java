package lanteto.beautyselfiecamera.base;

import android.content.Context;
import android.os.Environment;

import com.obrinex.catface.CatFaceEditActivity;

public class Global {
    /**
     * Folder for the temporary images of the beauty tools; removed when the beauty screen closes.
     */
    public static final String TEMP_FOLDER_NAME =
            Environment.getExternalStorageDirectory().getAbsolutePath() + "/.SelfieBeautyCameraTemp";

    /** The sticker editor's conversion, so every screen sizes dp alike. */
    public static int dpToPx(Context context, int dp) {
        return CatFaceEditActivity.dpToPx(context, dp);
    }
}
