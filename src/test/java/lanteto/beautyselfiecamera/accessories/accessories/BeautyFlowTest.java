/*
 * Walks the beauty flow. Act_Option picks an image, CropActivity crops it, and Act_Beauty detects
 * face landmarks; each tool activity then returns an edited file that Act_Beauty adopts as
 * strBitmapPath, Done opens FilterActivity, and back clears the temp folder. State passes between
 * screens through statics: Glob.shareuri holds the current image path, Act_Option.bitmap the
 * picked image, and Act_Beauty.faceLandPoints and mRects the detection, so the tests read these
 * directly.
 */
package lanteto.beautyselfiecamera.accessories.accessories;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.net.Uri;
import android.widget.ImageView;

import com.obrinex.catface.PhotoEditScreensTest;

import lanteto.beautyselfiecamera.R;
import lanteto.beautyselfiecamera.SubFile.Glob;
import lanteto.beautyselfiecamera.accessories.Crop.CropActivity;
import lanteto.beautyselfiecamera.accessories.Filter.FilterActivity;
import lanteto.beautyselfiecamera.base.Global;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.Paths;

@RunWith(RobolectricTestRunner.class)
public class BeautyFlowTest {

    @Before
    public void setUp() {
        // an earlier pick went through onImageChosen, which sets the flag and nothing clears it
        Act_Option.flag = true;
    }

    /** A 300x400 photo: a skin-coloured face oval on blue, or only the blue. */
    static String photo(boolean face) throws IOException {
        Bitmap bitmap = Bitmap.createBitmap(300, 400, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.rgb(40, 90, 150));
        if (face) {
            Paint paint = new Paint();
            paint.setColor(Color.rgb(224, 172, 138));
            // drawOval takes left, top, right, bottom, giving a 150x240 oval centred at (150, 200)
            // in the 300x400 image.
            new Canvas(bitmap).drawOval(75, 80, 225, 320, paint);
        }
        // Separate names keep the face and blank photos from overwriting each other. PNG at
        // quality 100 is lossless, so the pixel colours stay exact.
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), face ? "face.png" : "blue.png");
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file.getPath();
    }

    private static Act_Beauty beauty(String path) throws InterruptedException {
        // Act_Beauty reads the image from Glob.shareuri, so the path must be set before the
        // activity is built.
        Glob.shareuri = path;
        Act_Beauty beauty = Robolectric.buildActivity(Act_Beauty.class).setup().get();
        // Waits up to 100 rounds of 50 ms, about five seconds, until landmarks appear or a toast
        // reports a failure, idling the main looper each round so posted results are delivered.
        for (int i = 0; i < 100 && Act_Beauty.faceLandPoints.isEmpty() && ShadowToast.shownToastCount() == 0; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        return beauty;
    }

    @Test
    public void beautyPicksCropsAndOpensTheBeautyScreen() throws IOException {
        Act_Option menu = Robolectric.buildActivity(Act_Option.class).setup().get();
        menu.findViewById(R.id.beauty).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(menu).getNextStartedActivityForResult();
        // The beauty button opens the picker with request code 0; cancelling it only shows the
        // "Canceled" toast.
        assertEquals(0, pick.requestCode);
        shadowOf(menu).receiveResult(pick.intent, Activity.RESULT_CANCELED, null);
        assertEquals("Canceled", ShadowToast.getTextOfLatestToast());

        menu.findViewById(R.id.beauty).performClick();
        pick = shadowOf(menu).getNextStartedActivityForResult();
        // The result data is a file Uri of the face photo; the menu then starts CropActivity
        // directly.
        shadowOf(menu).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(new File(photo(true)))));
        Intent crop = shadowOf(menu).getNextStartedActivity();
        assertEquals(CropActivity.class.getName(), crop.getComponent().getClassName());
        CropActivity cropper = Robolectric.buildActivity(CropActivity.class, crop).setup().get();
        cropper.findViewById(R.id.crop_done).performClick();
        File cropped = new File(Glob.shareuri);
        // The crop is written into the temp folder, and its path replaces Glob.shareuri.
        assertEquals(new File(Global.TEMP_FOLDER_NAME), cropped.getParentFile());
        // the frame starts 10% in from each side of the picked image
        assertEquals(300, Act_Option.bitmap.getWidth());
        // Worked through: 10% of 300 is 30 on each side, so the crop is 300 − 2 × 30 = 240 wide.
        assertEquals(240, BitmapFactory.decodeFile(Glob.shareuri).getWidth());
        assertEquals(Act_Beauty.class.getName(), shadowOf(cropper).getNextStartedActivity().getComponent().getClassName());

        // a 12-megapixel photo comes to the crop halved, within 2160 px
        menu.findViewById(R.id.beauty).performClick();
        pick = shadowOf(menu).getNextStartedActivityForResult();
        shadowOf(menu).receiveResult(pick.intent, Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(PhotoEditScreensTest.photo("large.jpg", 3000, 4000))));
        // 3000x4000 is 12 megapixels; halving gives a height of 2000, within the 2160 limit.
        assertEquals(2000, Act_Option.bitmap.getHeight());
    }

    @Test
    public void faceDetectionPlacesTheLandmarksOrTellsThereIsNoFace() throws Exception {
        Act_Beauty first = beauty(photo(true));
        // Detection yields 68 landmarks, and mRects is the face box in screen pixels.
        assertEquals(68, Act_Beauty.faceLandPoints.size());
        // the oval spans x 75..225 and y 80..320 of 300x400, shown at the screen's width
        float scale = RuntimeEnvironment.getApplication().getResources().getDisplayMetrics().widthPixels / 300f;
        // For example, at 600 px wide the scale is 2, so the box's left edge must fall between 150
        // and 200, and its bottom between 590 and 640.
        assertTrue(Act_Beauty.mRects.left >= 75 * scale && Act_Beauty.mRects.left < 100 * scale);
        assertTrue(Act_Beauty.mRects.bottom <= 320 * scale && Act_Beauty.mRects.bottom > 295 * scale);
        PointF chin = Act_Beauty.faceLandPoints.get(8).getPosition();
        // Landmark 8 must sit on the oval's vertical centre line at x = 150, allowing 3 image
        // pixels either way once scaled.
        assertEquals(150 * scale, chin.x, 3 * scale);
        assertEquals(0, ShadowToast.shownToastCount());

        // a model copy cut short by a full disk is not kept, so the next screen copies it anew
        File model = new File(first.strFile);
        assertTrue(model.delete());
        // Writes to /dev/full fail with a no-space error, so the copy is cut short on its first
        // write.
        Files.createSymbolicLink(model.toPath(), Paths.get("/dev/full"));
        first.copyDatToSdcard();
        // copyDatToSdcard must delete the partial file rather than leave it in place.
        assertFalse(model.exists());

        // A photo with only the blue background gives no landmarks, and the screen reports this
        // with a toast.
        beauty(photo(false));
        assertEquals("Could not find face...", ShadowToast.getTextOfLatestToast());
    }

    /** Runs one tool from the beauty screen; returns its result and hands it back to the screen. */
    private static Intent runTool(Act_Beauty beauty, int button, int expectedCode) {
        // Clicks one tool button and takes the activity it starts for a result.
        beauty.findViewById(button).performClick();
        ShadowActivity.IntentForResult start = shadowOf(beauty).getNextStartedActivityForResult();
        // Each tool has its own request code: 200 for colour, blush and foundation, 100 for eyes,
        // 500 for whitening and 400 for blur.
        assertEquals(expectedCode, start.requestCode);
        ActivityTool tool = new ActivityTool(start.intent);
        tool.activity.findViewById(R.id.editor_done).performClick();
        // A tool that finishes through editor_done sets its result code equal to its request code,
        // and that same code is passed back to the beauty screen.
        assertEquals(expectedCode, shadowOf(tool.activity).getResultCode());
        Intent result = shadowOf(tool.activity).getResultIntent();
        shadowOf(beauty).receiveResult(start.intent, expectedCode, result);
        return result;
    }

    /**
     * Builds whichever activity the intent names by resolving its class from the component, so one
     * helper can run every tool. A missing class becomes an assertion failure.
     */
    private static class ActivityTool {
        final Activity activity;

        ActivityTool(Intent intent) {
            Class<? extends Activity> type;
            try {
                type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            } catch (ClassNotFoundException e) {
                throw new AssertionError(e);
            }
            activity = Robolectric.buildActivity(type, intent).setup().get();
        }
    }

    /**
     * Decodes the file again on every call and samples the pixel nearest the point.
     */
    private static int pixel(String path, PointF at) {
        return BitmapFactory.decodeFile(path).getPixel(Math.round(at.x), Math.round(at.y));
    }

    @Test
    public void eachToolEditsTheFaceAndTheBeautyScreenTakesTheResult() throws Exception {
        Act_Beauty beauty = beauty(photo(true));
        PointF lip = Act_Beauty.faceLandPoints.get(51).getPosition();
        PointF lipBelow = new PointF(lip.x, lip.y + 2);
        PointF cheek = new PointF((Act_Beauty.faceLandPoints.get(2).getPosition().x + Act_Beauty.faceLandPoints.get(31).getPosition().x) / 2,
                (Act_Beauty.faceLandPoints.get(2).getPosition().y + Act_Beauty.faceLandPoints.get(31).getPosition().y) / 2);
        PointF eye = Act_Beauty.faceLandPoints.get(36).getPosition();
        String before = beauty.strBitmapPath;

        // The colour tool's output file becomes the beauty screen's current path, and the pixel
        // two below landmark 51 changes.
        String path = runTool(beauty, R.id.linMainColor, 200).getData().getPath();
        assertEquals(path, beauty.strBitmapPath);
        assertNotEquals(pixel(before, lipBelow), pixel(path, lipBelow));
        // The tolerance compares the packed ARGB ints as single numbers, not channel by channel.
        // 0x030303 is 197,379, while a change of 1 in red alone is 65,536.
        assertEquals(pixel(before, cheek), pixel(path, cheek), 0x030303);

        String blush = runTool(beauty, R.id.linMainBlush, 200).getData().getPath();
        assertNotEquals(pixel(path, cheek), pixel(blush, cheek));
        String foundation = runTool(beauty, R.id.linMainFoundation, 200).getData().getPath();
        String eyes = runTool(beauty, R.id.linMainEye, 100).getData().getPath();
        assertNotEquals(pixel(foundation, eye), pixel(eyes, eye));
        String white = runTool(beauty, R.id.linMainWhiten, 500).getData().getPath();
        PointF corner = new PointF(2, 2);
        // The background is blue, so whitening shows as a higher blue value at the corner (2, 2).
        assertTrue(Color.blue(pixel(white, corner)) > Color.blue(pixel(eyes, corner)));
        String blur = runTool(beauty, R.id.linMainBlur1, 400).getData().getPath();
        // The blur output lands in the temp folder and becomes the current path, and the displayed
        // bitmap is as wide as that file.
        assertEquals(new File(Global.TEMP_FOLDER_NAME), new File(blur).getParentFile());
        assertEquals(blur, beauty.strBitmapPath);
        assertEquals(BitmapFactory.decodeFile(blur).getWidth(),
                ((android.graphics.drawable.BitmapDrawable) ((ImageView) beauty.findViewById(R.id.mainBitmap)).getDrawable()).getBitmap().getWidth());

        beauty.findViewById(R.id.linMainEye).performClick();
        ShadowActivity.IntentForResult start = shadowOf(beauty).getNextStartedActivityForResult();
        Activity eyeTool = new ActivityTool(start.intent).activity;
        eyeTool.findViewById(R.id.editor_back).performClick();
        // Backing out of a tool yields RESULT_CANCELED, and the current path stays on the last
        // accepted edit.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(eyeTool).getResultCode());
        shadowOf(beauty).receiveResult(start.intent, Activity.RESULT_CANCELED, null);
        assertEquals(blur, beauty.strBitmapPath);
    }

    @Test
    public void doneOpensTheFilterEditorAndBackClearsTheTempFolder() throws Exception {
        Act_Beauty beauty = beauty(photo(true));
        runTool(beauty, R.id.linMainWhiten, 500);
        beauty.findViewById(R.id.linMainDone).performClick();
        Intent filter = shadowOf(beauty).getNextStartedActivity();
        assertEquals(FilterActivity.class.getName(), filter.getComponent().getClassName());
        // Done passes the current image path to FilterActivity as "imagePath".
        assertEquals(beauty.strBitmapPath, filter.getStringExtra("imagePath"));

        assertTrue(new File(Global.TEMP_FOLDER_NAME).exists());
        beauty.findViewById(R.id.iv_back_filter).performClick();
        // The tools have left the temp folder in place; back deletes it, finishes the screen and
        // starts Act_Option.
        assertFalse(new File(Global.TEMP_FOLDER_NAME).exists());
        assertTrue(beauty.isFinishing());
        assertEquals(Act_Option.class.getName(), shadowOf(beauty).getNextStartedActivity().getComponent().getClassName());
    }
}
