/*
 * Global mutable statics: app name and store link strings, folder names, and bitmaps, a URI and
 * strings that screens leave here for one another instead of passing them.
 */
package lanteto.beautyselfiecamera.SubFile;

import android.graphics.Bitmap;
import android.net.Uri;

public class Glob {
    public static String app_name = "Selfie Beauty Camera";
    public static String app_link = "https://play.google.com/store/apps/details?id=";

    public static Bitmap bitmap;
    public static Bitmap bmpFinalSave;
    public static Bitmap bmpFinalSaveEdit;
    public static Bitmap finalBitmap;
    public static String Edit_Folder_name = "Selfie Beauty Camera";
    public static String Edit_Folder_name1 = "Selfie Beauty Camera1";
    public static Uri testuri;
    public static String shareuri;
    public static String _url;




}
