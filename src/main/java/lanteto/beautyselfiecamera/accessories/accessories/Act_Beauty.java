/*
 * Hosts the beauty editing screen. It loads the shared photo scaled to the screen width, runs face
 * landmark detection on it in the background, and opens an editor activity for each tool, passing
 * the current image path. Detection writes its face box and landmark points into static fields and
 * fills the eye and slim point lists. The dlib model is copied to app storage the first time it is
 * needed. When an editor returns one of the accepted result codes, the shown bitmap is replaced by
 * the image at the returned Uri, and that Uri's path becomes the one later editors receive.
 */
package lanteto.beautyselfiecamera.accessories.accessories;

import android.app.AlertDialog;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.PointF;
import android.graphics.Rect;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.pesonal.adsdk.AppManage;
import com.tzutalin.dlib.FaceLandmark;
import com.tzutalin.dlib.PeopleDet;
import com.tzutalin.dlib.VisionDetRet;

import dmax.dialog.SpotsDialog;

import lanteto.beautyselfiecamera.R;
import lanteto.beautyselfiecamera.SubFile.Glob;
import lanteto.beautyselfiecamera.accessories.Filter.FilterActivity;
import lanteto.beautyselfiecamera.base.Face;
import lanteto.beautyselfiecamera.base.Global;
import lanteto.beautyselfiecamera.base.Landmark;
import lanteto.beautyselfiecamera.base.ResizeImage;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class Act_Beauty extends AppCompatActivity implements View.OnClickListener {
    /**
     * Static, so a new showToast call cancels whatever toast is still on screen before showing its
     * own, and messages do not queue up.
     */
    private static Toast toast;
    /**
     * These static fields hold one value per process. Each call to init replaces them with fresh
     * empty objects.
     */
    public static int[] mFaceRects;
    /**
     * Raw detector box for the last detected face, mirroring mFaceRects in left, top, right,
     * bottom order.
     */
    public static Rect mRects;
    public static String name;
    /**
     * Filled by FaceDetectTask, each point tagged with its index within its own face's landmark
     * list.
     */
    public static List<Landmark> faceLandPoints;
    private LinearLayout linBeautyBlemish, linBeautyLips, linBeautyEyes, linBeautyWhite, linBeautyBlush, linBeautyBlur, linBeautyFoundation;
    private ImageView imgBeautyBlemish, imgBeautyLips, imgBeautyEye, imgBeautyBlush, imgBeautyBlur, imgBeautyWhite, imgBeautyFoundation;
    private TextView txtBeautyBlemish, txtBeautyLips, txtBeautyEye, txtBeautyBlush, txtBeautyBlur, txtBeautyWhite, txtBeautyEditor,
            txtBeautyFoundation;
    public Context myContex;
    String strFile;
    ScanFile scanFile;
    /**
     * Face rectangle as reported by Face after detection; stays null if detection throws before
     * that step.
     */
    public Rect mRect;
    private int height;
    /**
     * Path handed to every editor and to the filter screen; it starts as Glob.shareuri and is
     * replaced by the path of each image an editor returns.
     */
    public String strBitmapPath;
    public Bitmap myBitmaps;
    public Uri bitmapUri = null;
    private ImageView imgEditor, linDone;
    public int vertionIndex;
    /**
     * Request codes: 100 eye, 200 lip color, blush and foundation, 400 blur, 500 whiten.
     * onActivityResult treats a result code equal to any of the five values, 300 included, as a
     * new image.
     */
    private int index100 = 100;
    private int index200 = 200;
    private int index300 = 300;
    private int index400 = 400;
    private int index500 = 500;

    /**
     * Passed as a serializable extra so the shared Act_Beauty_Lip screen can tell which of the
     * three effects was chosen.
     */
    public enum Options {
        LIPCOLOR, BLUSH, FOUNDATION
    }

    /**
     * These start empty and are replaced by Face's eye and slim landmark lists once detection
     * succeeds.
     */
    public List<Landmark> pointLeftEye = new ArrayList<Landmark>();
    public List<Landmark> pointRightEye = new ArrayList<Landmark>();
    public List<Landmark> pointSlimLeft = new ArrayList<Landmark>();
    public List<Landmark> pointSlimRIght = new ArrayList<Landmark>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // requestWindowFeature must run before any content is added, so it comes ahead of
        // super.onCreate and setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.beauty_activity_new);
        AppManage.getInstance(this).loadintertialads1(this, AppManage.ADMOB_I2,"");
        init();
    }

    // initialization
    private void init() {
        myContex = this;
        // Fresh static containers for this instance; detection appends to faceLandPoints, so an
        // old list would mix in points from an earlier photo.
        faceLandPoints = new ArrayList<Landmark>();
        mFaceRects = new int[4];
        mRects = new Rect();
        scanFile = new ScanFile(myContex);
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        height = metrics.heightPixels;
        vertionIndex = Build.VERSION.SDK_INT;
        strBitmapPath = Glob.shareuri;
        ResizeImage resizeImage = new ResizeImage();
        // Detection runs on this width-scaled copy, so every landmark coordinate is in the scaled
        // bitmap's pixel space, not the original file's.
        myBitmaps = resizeImage.getScaledBitamp(strBitmapPath, metrics.widthPixels);
        imgEditor = findViewById(R.id.mainBitmap);
        linDone = findViewById(R.id.linMainDone);
        imgEditor.setImageBitmap(myBitmaps);
        findViewByIds();
        linBeautyBlemish = findViewById(R.id.linMainBlemish);
        linBeautyLips = findViewById(R.id.linMainColor);
        linBeautyEyes = findViewById(R.id.linMainEye);
        linBeautyBlush = findViewById(R.id.linMainBlush);
        linBeautyWhite = findViewById(R.id.linMainWhiten);
        linBeautyBlur = findViewById(R.id.linMainBlur1);
        linBeautyFoundation = findViewById(R.id.linMainFoundation);
        linBeautyBlemish.setOnClickListener(this);
        linBeautyLips.setOnClickListener(this);
        linBeautyEyes.setOnClickListener(this);
        linBeautyBlush.setOnClickListener(this);
        linBeautyWhite.setOnClickListener(this);
        linBeautyBlur.setOnClickListener(this);
        linBeautyFoundation.setOnClickListener(this);
        // The task is created only after myContex and the static containers are set, since its
        // dialog and its background work both read them.
        new FaceDetectTask().execute();
        linDone.setOnClickListener(new DoneClickListener());
        findViewById(R.id.iv_back_filter).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goBack();
            }
        });

    }


    // display toast msg

    public void showToast(String message) {
        if (toast != null) {
            toast.cancel();
        }
        toast = Toast.makeText(getApplicationContext(), message,
                Toast.LENGTH_SHORT);
        toast.show();

    }

    // findViewsbyIds
    private void findViewByIds() {
        imgBeautyBlemish = findViewById(R.id.imgMainBlemish);
        imgBeautyEye = findViewById(R.id.imgMainEye);
        imgBeautyLips = findViewById(R.id.imgMainColor);
        imgBeautyBlush = findViewById(R.id.imgMainBlush);
        imgBeautyBlur = findViewById(R.id.imgMainBlur1);
        imgBeautyWhite = findViewById(R.id.imgMainWhiten);
        imgBeautyFoundation = findViewById(R.id.imgMainFoundation);


        txtBeautyBlemish = findViewById(R.id.txtMainBlemish);
        txtBeautyEye = findViewById(R.id.txtMainEye);
        txtBeautyLips = findViewById(R.id.txtMainColor);
        txtBeautyBlush = findViewById(R.id.txtMainBlush);
        txtBeautyBlur = findViewById(R.id.txtMainBlur1);
        txtBeautyWhite = findViewById(R.id.txtMainWhiten);
        txtBeautyEditor = findViewById(R.id.txtMainHeader);
        txtBeautyFoundation = findViewById(R.id.txtMainFoundation);
    }

    public class FaceDetectTask extends AsyncTask<Void, Void, Void> {
        /**
         * The dialog is built when the task is constructed, so myContex must already be set. init
         * assigns it before the task is created.
         */
        AlertDialog dialog = new SpotsDialog.Builder().setContext(myContex).setCancelable(false).setMessage("Detecting Face...").build();

        private FaceDetectTask() {

        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            dialog.show();
        }

        @Override
        public Void doInBackground(Void... params) {
            try {
                // The model lives in the app's internal files directory and is copied from raw
                // resources only when absent, so the copy normally happens once.
                strFile = new File(getFilesDir().getAbsolutePath() + "/shape_detector.dat").toString();
                if (!new File(strFile).exists()) {
                    copyDatToSdcard();
                }
                List<VisionDetRet> results;
                PeopleDet faceDet = new PeopleDet();
                // Returns one VisionDetRet per detected face; an empty list leaves the box at
                // zeros and adds no points, and Face is still built from that.
                results = faceDet.detBitmapFace(myBitmaps, strFile);
                for (final VisionDetRet ret : results) {
                    // A rate of 1 keeps detector coordinates unchanged, which matches because the
                    // detector ran on myBitmaps itself.
                    int rate = 1;
                    mFaceRects[0] = ret.getLeft() * rate;
                    mFaceRects[1] = ret.getTop() * rate;
                    mFaceRects[2] = ret.getRight() * rate;
                    mFaceRects[3] = ret.getBottom() * rate;
                    // With several faces each pass overwrites the box, so it ends as the last
                    // face's, while faceLandPoints keeps appending every face's points.
                    mRects.left = mFaceRects[0];
                    mRects.top = mFaceRects[1];
                    mRects.right = mFaceRects[2];
                    mRects.bottom = mFaceRects[3];
                    // The shared landmark list is emptied, then FaceLandmark is pointed at this
                    // result's own list.
                    FaceLandmark.mLandmarkPoints.clear();
                    FaceLandmark.mLandmarkPoints = ret.getFaceLandmarks();
                    for (int i = 0; i != ret.getFaceLandmarks().size(); i++) {
                        PointF pointa = new PointF();
                        pointa.set(FaceLandmark.mLandmarkPoints.get(i).x,
                                FaceLandmark.mLandmarkPoints.get(i).y);
                        // Example: a face with 68 landmarks adds points indexed 0 to 67; a second
                        // face would add another run starting again at 0.
                        faceLandPoints.add(new Landmark(pointa, i));
                    }
                }
                // Face gets all collected points and the box; its getters supply the eye and slim
                // subsets and the face rectangle stored below.
                Face face = new Face(faceLandPoints, mFaceRects);
                pointLeftEye = face.getLeftEyeLandmarks();
                pointRightEye = face.getRightEyeLandmarks();
                pointSlimLeft = face.getLeftSlimLandmarks();
                pointSlimRIght = face.getRightSlimLandmarks();
                mRect = face.getFaceRect();
            } catch (Exception ex) {
                ex.printStackTrace();
                // Any exception here, including a failed model copy or a failure inside Face, is
                // reported through the UI thread, where toasts and dialog changes must run.
                runOnUiThread(new CouldNotFindFace());
            }
            return null;
        }

        @Override
        public void onPostExecute(Void result) {
            super.onPostExecute(result);
            // onPostExecute still runs after the catch. The isShowing check avoids a second
            // dismiss when CouldNotFindFace has already closed the dialog.
            if (dialog.isShowing())
                dialog.dismiss();
        }

        public class CouldNotFindFace implements Runnable {
            CouldNotFindFace() {
            }

            public void run() {
                showToast("Could not find face...");
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
            }
        }

    }

    // replaces the shown bitmap with the one returned by an editor activity
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A result code equal to one of the five request-code values counts as a new image; any
        // other code except RESULT_CANCELED leaves the screen unchanged.
        if (resultCode == index300 || resultCode == index400
                || resultCode == index200 || resultCode == index100
                || resultCode == index500) {

            // The old bitmap is recycled before the replacement loads, so if the load fails
            // myBitmaps ends up null and the view shows nothing.
            if (myBitmaps != null && !myBitmaps.isRecycled()) {
                myBitmaps.recycle();
                myBitmaps = null;
                System.gc();

            }

            myBitmaps = getImageFromResult(data, resultCode, requestCode);
            imgEditor.setImageBitmap(myBitmaps);
        }

        // Cancel just re-applies the current bitmap, keeping the last edit.
        if (resultCode == RESULT_CANCELED) {
            imgEditor.setImageBitmap(myBitmaps);
        }
    }

    @Override
    public void onBackPressed() {
        goBack();
    }

    public void goBack() {
        // finish only marks the activity to close; the cleanup below still runs in this call
        // before Act_Option is started.
        finish();

        // Cleanup errors are swallowed so the user still reaches the option screen.
        try {
            faceLandPoints.clear();
            if (myBitmaps != null && !myBitmaps.isRecycled()) {
                myBitmaps.recycle();
                myBitmaps = null;
                System.gc();
            }

            File folder = new File(Global.TEMP_FOLDER_NAME);
            if (folder.exists()) {
                DeleteRecursive(folder);
            }
        } catch (Exception e) {

        }

        Intent intent = new Intent(this, Act_Option.class);
        startActivity(intent);
    }

    public void DeleteRecursive(File fileOrDirectory) {
        vertionIndex = Build.VERSION.SDK_INT;

        // Children go first because File.delete does not remove a non-empty directory. Example:
        // folder/a.jpg is deleted and dropped from the gallery, and only then is folder deleted.
        if (fileOrDirectory.isDirectory()) {
            for (File child : fileOrDirectory.listFiles()) {
                DeleteRecursive(child);
                deleteFromGallery(child.getPath());
            }
        }
        fileOrDirectory.delete();
    }

    private void deleteFromGallery(String path) {
        Uri uriImageSave = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        ContentResolver contentResolver = getContentResolver();

        // Looks up the MediaStore image row whose stored file path equals path, selecting only its
        // id.
        String where = MediaStore.Images.Media.DATA + " = ?";
        String[] selectionArgs = new String[]{path};
        Cursor cursor = contentResolver.query(uriImageSave, new String[]{MediaStore.Images.Media._ID}, where, selectionArgs, null);
        // If a row exists it is removed through its content Uri; otherwise the file is deleted
        // directly and ScanFile refreshes the album for that path.
        if (cursor.moveToFirst()) {
            long id = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Images.Media._ID));
            Uri deleteUri = ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, id);
            contentResolver.delete(deleteUri, null, null);
        } else {
            File file = new File(path);
            file.delete();
            new ScanFile().refreshAlbum(this, path, vertionIndex);
        }
        cursor.close();
    }


    // loads the edited photo returned in the result intent

    private Bitmap getImageFromResult(Intent data, int resultCode,
                                      int requestCode) {

        try {
            Uri selectedImage = data.getData();
            // A result without a Uri yields null, which onActivityResult then shows as an empty
            // image.
            if (selectedImage == null) {
                return null;
            }
            Bitmap bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), selectedImage);
            bitmapUri = selectedImage;
            // From here on, editors and the filter screen receive this Uri's path instead of the
            // original shared path.
            strBitmapPath = selectedImage.getPath();
            return bitmap;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Copies the bundled landmark model to strFile in 4096-byte chunks. If the output cannot be
     * opened, nothing is written and detection fails later in the task's catch. A copy that fails
     * partway is deleted, so the next run copies the model again.
     */
    public void copyDatToSdcard() {
        InputStream in = getResources().openRawResource(R.raw.shape_predictor_68_face_landmarks);
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(strFile);
        } catch (Exception e) {
            return;
        }
        try {
            byte[] buff = new byte[4096];
            int read = 0;
            try {
                // read returns -1 at end of stream, so the loop stops there; each pass writes only
                // the bytes actually read into the buffer.
                while ((read = in.read(buff)) > 0) {
                    out.write(buff, 0, read);
                }
            } catch (Exception e) {
                e.printStackTrace();
                new File(strFile).delete();
            } finally {
                if (in != null) {
                    try {
                        in.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }

                // The outer finally closes both streams again when they are not null, which covers
                // a failure before this point.
                out.close();
            }

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Each tool opens its editor with the current path under "imagePath". Lip color, blush and
        // foundation share Act_Beauty_Lip and request code 200, and differ only by the Options
        // value under "isBlushChecked".
        switch (v.getId()) {

            case R.id.linMainColor:
                openLipColor("imagePath", "isBlushChecked");
                break;

            case R.id.linMainEye:
                openEye("imagePath");
                break;

            case R.id.linMainBlush:
                openBlush("imagePath", "isBlushChecked");
                break;

            case R.id.linMainWhiten:
                openWhiten("imagePath");
                break;

            case R.id.linMainBlur1:
                openBlur("imagePath");
                break;
            case R.id.linMainFoundation:
                openFoundation("imagePath", "isBlushChecked");
                break;

            default:

                break;
        }

    }

    public void openBlur(String key1) {
        Intent intent = new Intent(this, Act_Beauty_Blur.class);
        intent.putExtra(key1, strBitmapPath);
        // Request code 400 marks the blur editor's launch; its returned image is handled by
        // onActivityResult.
        startActivityForResult(intent, index400);
    }

    public void openBlush(String key1, String key2) {
        Intent intent = new Intent(this, Act_Beauty_Lip.class);
        intent.putExtra(key1, strBitmapPath);
        intent.putExtra(key2, Options.BLUSH);
        startActivityForResult(intent, index200);
    }

    public void openLipColor(String key1, String key2) {
        Intent intent = new Intent(this, Act_Beauty_Lip.class);
        intent.putExtra(key1, strBitmapPath);
        intent.putExtra(key2, Options.LIPCOLOR);
        startActivityForResult(intent, index200);
    }

    public void openEye(String key1) {
        Intent intent = new Intent(this, Act_Beauty_Eye.class);
        intent.putExtra(key1, strBitmapPath);
        // Request code 100 marks the eye editor's launch.
        startActivityForResult(intent, index100);
    }

    public void openFoundation(String key1, String key2) {
        Intent intent = new Intent(this, Act_Beauty_Lip.class);
        intent.putExtra(key1, strBitmapPath);
        intent.putExtra(key2, Options.FOUNDATION);
        startActivityForResult(intent, index200);
    }

    public void openWhiten(String key1) {
        Intent intent = new Intent(this, Act_Beauty_White.class);
        intent.putExtra(key1, strBitmapPath);
        // Request code 500 marks the whiten editor's launch.
        startActivityForResult(intent, index500);
    }

    public class DoneClickListener implements View.OnClickListener {

        DoneClickListener() {
        }

        @Override
        public void onClick(View v) {
            showInterstitialThenFilter();
        }

        public void showInterstitialThenFilter() {
            // The filter screen is started from the callback given to AppManage, not directly, and
            // strBitmapPath is read when the callback runs, so it carries the latest edited path.
            AppManage.getInstance(Act_Beauty.this).show_INTERSTIAL1(Act_Beauty.this, new AppManage.MyCallback() {
                @Override
                public void callbackCall() {
                    Intent intent = new Intent(Act_Beauty.this, FilterActivity.class);
                    intent.putExtra("imagePath", strBitmapPath);
                    startActivity(intent);
                }
            },AppManage.ADMOB);
        }
    }


}
