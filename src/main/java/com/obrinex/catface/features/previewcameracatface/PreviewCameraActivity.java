/*
 * Shows a captured image from a file path and lets the user go back, open it in
 * CatFaceEditActivity or save it. open passes the path as the imagePath extra; initViews reads it,
 * loads it with Glide and wires the save button. Saving draws the mainframecam layout into a
 * bitmap, stores it in Glob.bmpFinalSaveEdit, writes it as a timestamped JPEG under the public
 * Pictures folder and asks the media scanner to index it, which later updates Glob._url and
 * Glob.testuri.
 */
package com.obrinex.catface.features.previewcameracatface;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.obrinex.catface.CatFaceEditActivity;
import com.obrinex.catface.features.base.BaseActivity;
import com.obrinex.catface.injection.component.ActivityComponent;
import com.obrinex.catface.utils.ManagerEvents;
import com.obrinex.catface.views.delayclick.DelayViewClick;

import lanteto.beautyselfiecamera.R;
import lanteto.beautyselfiecamera.SubFile.Glob;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;

public class PreviewCameraActivity extends BaseActivity {
    @BindView(R.id.id_preview)
    AppCompatImageView idPreview;

    private String path = "";
    TextView saveimgcam;
    FrameLayout mainframecam;
    public static int idcam;

    /**
     * Does nothing when activity is null; a null imagePath reaches initViews as a null path.
     */
    public static void open(Activity activity, String imagePath) {
        if (activity != null) {
            Intent intent = new Intent(activity, PreviewCameraActivity.class);
            intent.putExtra("imagePath", imagePath);
            activity.startActivity(intent);
        }
    }

    /**
     * Both ids reach here through the binding class; the DelayViewClick delay is applied before
     * dispatching on the id.
     */
    @OnClick({R.id.ll_layout_back, R.id.ll_layout_edit})
    public void onClick(View view) {
        DelayViewClick.get().postDelayView(view);
        switch (view.getId()) {
            case R.id.ll_layout_back:
                analyticsManager.trackEvent(ManagerEvents.previewBack());
                finish();
                break;
            case R.id.ll_layout_edit:
                // Hands over the path read in initViews; before that runs it is still the empty
                // default.
                CatFaceEditActivity.open(this,path);
                break;

        }
    }

    @Override
    public void inject(ActivityComponent activityComponent) {
        activityComponent.inject(this);
    }

    @Override
    public int initLayout() {
        return R.layout.activity_preview_camera;
    }

    @Override
    public void initViews() {
        analyticsManager.trackEvent(ManagerEvents.previewShow());
        // The edit button later passes this value to CatFaceEditActivity.
        path = getIntent().getStringExtra("imagePath");
        Glide.with(this).load(path).into(idPreview);
        saveimgcam = findViewById(R.id.saveimgcam);
        mainframecam = findViewById(R.id.mainframecam);
        saveimgcam.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        CatFaceEditActivity.idsaveimg = 2;
                        // The saved image is what the frame renders at its laid-out size, not the
                        // file at path.
                        Glob.bmpFinalSaveEdit = getbitmap(mainframecam);
                        if (saveImage(Glob.bmpFinalSaveEdit))
                            Toast.makeText(PreviewCameraActivity.this, "Image Save To Your Gallery", Toast.LENGTH_SHORT).show();
                        else
                            Toast.makeText(PreviewCameraActivity.this, R.string.error, Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /**
     * Size comes from layout; createBitmap throws if width or height is 0, as before the view is
     * measured.
     */
    private Bitmap getbitmap(View v) {
        Bitmap returnedBitmap = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(returnedBitmap);

        v.draw(canvas);

        return returnedBitmap;

    }

    /**
     * Writes a quality-100 JPEG into Pictures/<Glob.Edit_Folder_name>. Exceptions are printed and
     * not rethrown; the result tells whether the file was written.
     */
    private boolean saveImage(Bitmap finalBitmap) {

        Log.v("TAG", "saveImageInCache is called");
        File appDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        File dir = new File(appDir.getAbsolutePath() + "/" + Glob.Edit_Folder_name); //Creates app specific folder
        dir.mkdirs();
        // Names the file by local time to the second, so two saves in the same second target one
        // name and the later write replaces the file.
        String fileName = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date()) + ".jpeg";
        File file = new File(dir, fileName);
        file.renameTo(file);
        String curl = "file://" + appDir.getAbsolutePath() + "/" + Glob.Edit_Folder_name + "/" + fileName;
        // Holds the plain path for now; the scan callback may later overwrite it with the
        // scanner's path.
        Glob._url = appDir.getAbsolutePath() + "/" + Glob.Edit_Folder_name + "/" + fileName;
        Log.d("cache uri=", curl);
        try {
            // try-with-resources closes the stream even if compress throws; the outer catch then
            // returns false.
            try (OutputStream output = new FileOutputStream(file)) {
                finalBitmap.compress(Bitmap.CompressFormat.JPEG, 100, output);
                output.flush();
            }
            sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
            // The scan runs asynchronously, so returning true does not mean Glob._url and
            // Glob.testuri have been updated yet.
            MediaScannerConnection.scanFile(PreviewCameraActivity.this, new String[]{
                    Glob._url}, null, new MediaScannerConnection.MediaScannerConnectionClient() {
                public void onMediaScannerConnected() {
                }

                public void onScanCompleted(String path, Uri uri) {
                    Glob._url = path;
                    Glob.testuri = uri;
                }
            });
            sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    @Override
    public void removeAll() {

    }

}
