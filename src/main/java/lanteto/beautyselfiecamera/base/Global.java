package lanteto.beautyselfiecamera.base;

import android.content.Context;
import android.os.Environment;

public class Global {
    /**
     * Folder for the temporary images of the beauty tools; removed when the beauty screen closes.
     */
    public static final String TEMP_FOLDER_NAME =
            Environment.getExternalStorageDirectory().getAbsolutePath() + "/.SelfieBeautyCameraTemp";

    public static int dpToPx(Context context, int dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }
}
