/*
 * Acts as a menu screen that sends the user to the camera, to one of two gallery pickers, or to
 * the saved-creations list, most of them after an interstitial ad callback. Each gallery pick
 * comes back to onActivityResult, where the request code decides which public static bitmap gets
 * the downsampled image and which crop screen opens next; those intents carry no extras, so the
 * image is passed on only through the static fields. The static idedit records the route taken
 * before the picker or camera starts. A second route, the image-chooser listener, checks a file
 * path's extension and bounds on the UI thread before it opens cropping with the path as an extra.
 * Permissions are checked only before opening saved creations, and a denial leads to a dialog that
 * links to the app's settings page.
 */
package lanteto.beautyselfiecamera.accessories.accessories;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.obrinex.catface.features.camera.CameraActivity;
import com.kbeanie.imagechooser.api.ChosenImage;
import com.kbeanie.imagechooser.api.ChosenImages;
import com.kbeanie.imagechooser.api.ImageChooserListener;
import com.kbeanie.imagechooser.api.ImageChooserManager;
import com.pesonal.adsdk.AppManage;

import lanteto.beautyselfiecamera.CatCropActivity;
import lanteto.beautyselfiecamera.R;
import lanteto.beautyselfiecamera.SplashExit.Splash2Activity;
import lanteto.beautyselfiecamera.accessories.Crop.CropActivity;
import lanteto.beautyselfiecamera.accessories.My_Creation.MyCreationActivity;
import lanteto.beautyselfiecamera.base.Global;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("ALL")
public class Act_Option extends AppCompatActivity implements ImageChooserListener {
    /**
     * Request code for the face_edit picker, so its result can be told apart from Beauty's picker,
     * which uses RESULT_GALLERY (0).
     */
    private static final int RESULT_GALLERY_EDIT = 122;
    /**
     * Filled by a successful request-code-0 result just before CropActivity starts. It is static,
     * so it outlives this activity instance and keeps the last image until the next successful
     * pick.
     */
    public static Bitmap bitmap;
    /**
     * Filled by a successful request-code-122 result just before CatCropActivity starts; a failed
     * decode leaves the previous value in place.
     */
    public static Bitmap bitmapEdit;
    /**
     * GetImagePath raises flag on its plain branch and flag1 on its boolMakeUp branch; nothing in
     * this class clears either one.
     */
    public static boolean flag = false;
    public static boolean flag1 = false;
    /**
     * Screen pixels less 4 dp in width and 109 dp in height, set in init. For example, on a
     * 1080-pixel-wide screen where 4 dp converts to 12 px, this is 1068.
     */
    public static int bitmapWidth;
    public static int bitmapHeight;
    public static String name;
    public static int idedit;
    /**
     * Static and shared by showToast, so a new message cancels the one still showing, even one
     * raised by an earlier instance.
     */
    private static Toast toast;
    public static final int RESULT_GALLERY = 0;
    public boolean boolClick = false;
    public boolean boolMakeUp = false;
    ImageView face_edit;
    /**
     * Same reduced sizes as bitmapWidth and bitmapHeight, but kept as per-instance floats.
     */
    float deviceWidth, deviceHeight;
    int indexVertion;
    public String selectBitmapPath;
    /**
     * dismissDialog wraps its dismiss in a catch-all, so a null or already-closed dialog does not
     * throw.
     */
    ProgressDialog progressDialog;
    private ImageView camm;
    private int screenWidth;
    private int screenHeight;
    private ImageChooserManager bitmapChooser;
    private String strPath;
    private int imageIndex;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature has to run before setContentView, because Android rejects it once
        // content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_slash2);
        // Both ad slots are loaded before init attaches the click handlers that call
        // show_INTERSTIAL and show_INTERSTIAL1.
        AppManage.getInstance(this).loadintertialads(this, AppManage.ADMOB_I1, "");
        AppManage.getInstance(this).loadintertialads1(this, AppManage.ADMOB_I2, "");
        init();
    }

    /**
     * Reads the default display's metrics three times; all three sets come from the same display,
     * so the values match.
     */
    private void init() {
        DisplayMetrics deviceMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(deviceMetrics);
        deviceWidth = (deviceMetrics.widthPixels - Global.dpToPx(this, 4));
        deviceHeight = (deviceMetrics.heightPixels - Global.dpToPx(this, 109));
        DisplayMetrics bitmapMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(bitmapMetrics);
        bitmapWidth = (bitmapMetrics.widthPixels - Global.dpToPx(this, 4));
        bitmapHeight = (bitmapMetrics.heightPixels - Global.dpToPx(this, 109));
        Display display = ((WindowManager) getSystemService(WINDOW_SERVICE)).getDefaultDisplay();
        DisplayMetrics metrics = new DisplayMetrics();
        display.getMetrics(metrics);
        screenWidth = metrics.widthPixels;
        screenHeight = metrics.heightPixels;
        camm = findViewById(R.id.camm);

        // This button opens the camera at once with no ad, while catface opens the same camera
        // only after the interstitial callback.
        camm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openCamera();
            }
        });
        face_edit = (findViewById(R.id.face_edit));
        ImageView catface = findViewById(R.id.catface);

        catface.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The camera opens only when AppManage invokes the callback.
                AppManage.getInstance(Act_Option.this).show_INTERSTIAL1(Act_Option.this, new AppManage.MyCallback() {
                    @Override
                    public void callbackCall() {
                        openCamera();

                    }
                }, AppManage.ADMOB);



            }
        });

        face_edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Route: face_edit, then the ad, then the picker with code 122, then
                // CatCropActivity.
                AppManage.getInstance(Act_Option.this).show_INTERSTIAL(Act_Option.this, new AppManage.MyCallback() {
                    @Override
                    public void callbackCall() {
                        opengallery();

                    }
                }, AppManage.ADMOB);


            }
        });


    }

    private void opengallery() {
        // idedit records which picker was used: 1 here, 2 in Beauty, 0 for the camera. It is set
        // before the picker starts.
        idedit = 1;
        // Picks from external storage images; the result comes back to onActivityResult under
        // RESULT_GALLERY_EDIT.
        Intent photoPickerIntent = new Intent(Intent.ACTION_PICK,
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        startActivityForResult(photoPickerIntent, RESULT_GALLERY_EDIT);
    }

    private void openCamera() {
        idedit = 0;
        CameraActivity.open(this, 0);
    }


    /**
     * Takes a View, so it can be bound as an XML onClick handler. idedit is set only inside the
     * callback, just before the request-code-0 picker starts.
     */
    public void Beauty(View view) {
        AppManage.getInstance(this).show_INTERSTIAL(this, new AppManage.MyCallback() {
            @Override
            public void callbackCall() {
                idedit = 2;
                Intent photoPickerIntent = new Intent(Intent.ACTION_PICK,
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                startActivityForResult(photoPickerIntent, 0);
            }
        }, AppManage.ADMOB);


    }

    /**
     * If permissions are missing, getCheckPermission sends the request and returns false, so
     * nothing opens. After the user grants them, another tap is needed, since
     * onRequestPermissionsResult does not start this screen.
     */
    public void Creation(View view) {

        AppManage.getInstance(this).show_INTERSTIAL1(this, new AppManage.MyCallback() {
            @Override
            public void callbackCall() {
                if (getCheckPermission()) {
                    startActivity(new Intent(Act_Option.this, MyCreationActivity.class));
                }
            }
        }, AppManage.ADMOB);

    }

    /**
     * There are three outcomes: a null path and a GIF path both show the same format message, and
     * a path whose bounds read as zero shows nothing. Each result is posted with runOnUiThread, so
     * toasts and startActivity run on the main thread whatever thread calls in.
     */
    private void verifyImagePath(String strPath) {
        if (strPath == null)
            runOnUiThread(new GetMessage());
        else {
            if (dontaccept(strPath)) {
                runOnUiThread(new ImageChooseError());
            } else {
                if (verifyImageHeightAndWidth(strPath))
                    runOnUiThread(new GetImagePath(strPath));
            }
        }
    }

    /**
     * Matches only the exact endings ".gif" and ".GIF"; "photo.Gif" passes, as does GIF data under
     * another extension.
     */
    public boolean dontaccept(String strPath) {
        return strPath.endsWith(".GIF") || strPath.endsWith(".gif");
    }

    /**
     * inJustDecodeBounds reads only the header, with no pixel memory. If the file cannot be
     * opened, the IOException is caught and the bounds keep their initial 0, so the result is
     * false.
     */
    private boolean verifyImageHeightAndWidth(String strPath) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        try (FileInputStream in = new FileInputStream(strPath)) {
            BitmapFactory.decodeStream(in, null, options);
        } catch (IOException e) {
            e.printStackTrace();

        }
        return (options.outWidth != 0 && options.outHeight != 0);
    }

    @Override
    public void onImagesChosen(ChosenImages images) {

    }

    @Override
    public void onImageChosen(ChosenImage image) {
        dismissDialog();
        // Stored in the field, not a local, so GetError can later tell "nothing chosen" apart from
        // "chosen but unsupported".
        selectBitmapPath = image.getFilePathOriginal();
        verifyImagePath(selectBitmapPath);
    }


    @Override
    public void onError(String reason) {
        // The message depends on whether a path was recorded by an earlier onImageChosen.
        runOnUiThread(new GetError());
    }

    public void dismissDialog() {
        try {
            progressDialog.dismiss();
        } catch (Exception e) {
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);


        // Request code 0 comes from the picker in Beauty. On success, the bitmap is decoded and
        // cropping opens. If the picker returns no data, nothing happens.
        if (requestCode == RESULT_GALLERY) {

            if (resultCode == RESULT_OK) {
                if (data != null) {

                    Uri imageUri = data.getData();

                    try {
                        // If decoding throws, CropActivity does not start and bitmap keeps its
                        // previous value.
                        bitmap = decodePicked(this, imageUri);
                        startActivity(new Intent(Act_Option.this, CropActivity.class));
                    } catch (IOException e) {
                        e.printStackTrace();
                        showToast("Image not supported");
                    }

                }
            } else if (resultCode == RESULT_CANCELED) {
                // Only this picker reports a cancel; the code-122 picker returns silently.
                Toast.makeText(Act_Option.this, "Canceled", Toast.LENGTH_SHORT).show();
            }

        }
        if (requestCode == RESULT_GALLERY_EDIT) {
            // Needs RESULT_OK, a non-null Intent and a non-null data Uri; if any of these fails,
            // nothing happens.
            if (requestCode == RESULT_GALLERY_EDIT && resultCode == RESULT_OK
                    && null != data) {
                if (data != null && data.getData() != null) {

                    Uri imageUri = data.getData();

                    try {
                        // Decoded before the crop screen starts, so CatCropActivity finds
                        // bitmapEdit already set.
                        bitmapEdit = decodePicked(this, imageUri);
                        startActivity(new Intent(Act_Option.this, CatCropActivity.class));
                    } catch (IOException e) {
                        e.printStackTrace();
                        showToast("Image not supported");
                    }

                }
            }
        }


    }

    /**
     * Decodes a picked image, halved as often as it takes to bring its longer side within 2160 px,
     * the size of the camera's full-quality filter pass, so a large photo fits in memory.
     */
    public static Bitmap decodePicked(Context context, Uri imageUri) throws IOException {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        try (InputStream in = context.getContentResolver().openInputStream(imageUri)) {
            BitmapFactory.decodeStream(in, null, options);
        }
        // Halving stops once the longer side fits. For example, 4000x3000: 4000/1 > 2160 gives 2,
        // and 2000 ≤ 2160 stops, so it decodes at 2000x1500. With integer division, 4320 stops at
        // 2 because 2160 is not greater than 2160.
        options.inSampleSize = 1;
        while (Math.max(options.outWidth, options.outHeight) / options.inSampleSize > 2160) {
            options.inSampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        // A second stream is opened because the bounds pass used up the first.
        try (InputStream in = context.getContentResolver().openInputStream(imageUri)) {
            return BitmapFactory.decodeStream(in, null, options);
        }
    }

    /**
     * Runs on the UI thread for chooser errors and closes the progress dialog before the toast.
     */
    class GetError implements Runnable {

        public void run() {
            dismissDialog();
            if (selectBitmapPath == null)
                showToast("Please select the image");
            else
                showToast("Image not supported");
        }
    }


    public class GetMessage implements Runnable {
        GetMessage() {
        }

        public void run() {
            showToast("Image format not supported..");
        }
    }

    public class ImageChooseError implements Runnable {
        ImageChooseError() {
        }

        public void run() {
            showToast("Image format not supported..");
        }
    }

    /**
     * Cancelling first makes quick messages replace each other instead of queuing.
     */
    public void showToast(String strMsg) {
        if (toast != null) {
            toast.cancel();
        }
        toast = Toast.makeText(getApplicationContext(), strMsg, Toast.LENGTH_SHORT);
        toast.show();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (grantResults.length > 0) {
            // Only the first result is checked, and the request code is not. Any denial there
            // opens the settings dialog.
            if (grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                permission_Dialog();
            }
        }
    }


    private void permission_Dialog() {
        // Full-screen no-title theme with a transparent background. Touching outside does not
        // close it, but the default cancelable setting still lets the back key close it.
        final Dialog dialog = new Dialog(Act_Option.this, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_permission);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCanceledOnTouchOutside(false);
        Button btn_later = dialog.findViewById(R.id.btnLater);
        btn_later.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        Button btn_done = dialog.findViewById(R.id.btnDone);
        btn_done.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens this app's details page in system settings, addressed by a "package:" Uri
                // built from the package name.
                dialog.dismiss();
                Intent intent = new Intent();
                intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                intent.setData(Uri.fromParts("package", Act_Option.this.getPackageName(), null));
                Act_Option.this.startActivity(intent);
                Toast.makeText(Act_Option.this.getApplicationContext(), "Please Give Permission First !!!", Toast.LENGTH_SHORT).show();
            }
        });

        dialog.show();

    }

    private boolean getCheckPermission() {

        // Below API 23, permissions are granted at install, so there is nothing to request at
        // runtime.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return true;
        }
        int write = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        int read = ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE);
        int camerapermission = ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA);


        // Only missing permissions are requested. For example, if only CAMERA is missing, the
        // array holds one entry and grantResults[0] is its result.
        List<String> listPermissionsNeeded = new ArrayList<>();
        if (write != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
        if (read != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(Manifest.permission.READ_EXTERNAL_STORAGE);
        }
        if (camerapermission != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(Manifest.permission.CAMERA);
        }
        if (listPermissionsNeeded.isEmpty()) {
            return true;
        }
        // Request code 555 comes back to onRequestPermissionsResult, which does not check it.
        // Returning false tells the caller to wait.
        ActivityCompat.requestPermissions(this, listPermissionsNeeded.toArray(new String[listPermissionsNeeded.size()]), 555);
        return false;
    }

    private void deleteFromGallery(String path) {

        final Uri collection = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        final ContentResolver resolver = getContentResolver();

        // Finds the MediaStore row whose DATA column equals the path. If a row exists, it is
        // deleted through the resolver; if not, the file is deleted directly and ScanFile
        // refreshes the album.
        Cursor cursor = resolver.query(collection, new String[]{MediaStore.Images.Media._ID},
                MediaStore.Images.Media.DATA + " = ?", new String[]{path}, null);

        if (cursor.moveToFirst()) {
            @SuppressLint("Range")
            long id = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Images.Media._ID));
            Uri deleteUri = ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, id);
            resolver.delete(deleteUri, null, null);

        } else {

            File file = new File(path);
            file.delete();

            ScanFile scanFile = new ScanFile();
            scanFile.refreshAlbum(this, path, indexVertion);

        }
        // Closed on both branches, after the lookup result has been used.
        cursor.close();

    }

    @Override
    public void onBackPressed() {
        // super is not called, so this activity is not finished and stays on the back stack under
        // Splash2Activity.
        startActivity(new Intent(this, Splash2Activity.class));

    }

    /**
     * Carries the checked path onto the UI thread. When boolMakeUp is false, flag is raised and
     * CropActivity starts with the path under "imagePath". In the other branch flag1 is raised and
     * the intent is built but not started.
     */
    public class GetImagePath implements Runnable {
        final String strPaths;

        GetImagePath(String strPath) {
            strPaths = strPath;
        }

        public void run() {
            if (boolMakeUp) {
                flag1 = true;
                Intent intent = new Intent(Act_Option.this, CropActivity.class);
                intent.putExtra("imagePath", strPaths);

            } else {
                flag = true;
                Intent intent = new Intent(Act_Option.this, CropActivity.class);
                intent.putExtra("imagePath", strPaths);
                startActivity(intent);
            }
        }
    }

}
