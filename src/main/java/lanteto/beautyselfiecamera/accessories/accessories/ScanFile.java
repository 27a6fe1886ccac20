/*
 * Makes the media store index one file path, with the SDK level the caller passes choosing which
 * call is used.
 */
package lanteto.beautyselfiecamera.accessories.accessories;

import android.content.Context;
import android.content.Intent;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;

import java.io.File;

/**
 * Tells the media store that a file was written or removed.
 */
public class ScanFile {
    public ScanFile() {
    }

    public ScanFile(Context context) {
    }

    public void refreshAlbum(Context context, String path, int sdkInt) {
        // KitKat and later scan the single path with no MIME type or callback; older levels get
        // the scan-file broadcast with a file URI instead.
        if (sdkInt >= Build.VERSION_CODES.KITKAT) {
            MediaScannerConnection.scanFile(context, new String[]{path}, null, null);
        } else {
            context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(new File(path))));
        }
    }
}
