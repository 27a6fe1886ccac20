/*
 * Robolectric tests open CameraActivity from the Act_Option menu and check its permission request,
 * filter strip and swipe, beauty toggle, the flash, timer, switch and close buttons, and the saved
 * capture. setUp points RxJava's IO scheduler at the main thread, so IO work runs on the looper
 * the test drives. tearDown resets every RxJava hook, including the error handler one test
 * installs. Camera state is read from private fields by reflection, and opened camera ids through
 * ShadowCamera.
 */
package com.obrinex.catface.features.camera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.hardware.Camera;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obrinex.cameracatface.LoadFilterBitmap;
import com.obrinex.cameracatface.camera.CameraCatface;
import com.obrinex.catface.features.previewcameracatface.PreviewCameraActivity;

import butterknife.internal.DebouncingOnClickListener;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import lanteto.beautyselfiecamera.R;
import lanteto.beautyselfiecamera.accessories.accessories.Act_Option;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class CameraActivityTest {

    @Before
    public void setUp() {
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> AndroidSchedulers.mainThread());
        // ButterKnife's click debouncing is one static flag, re-armed by a post that an earlier
        // test's looper may not have run.
        ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true);
    }

    @After
    public void tearDown() {
        RxJavaPlugins.reset();
    }

    private static void grant() {
        // The permissions are granted on the application shadow, so any later permission check by
        // an activity sees all three as held.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /** Opens the camera from the main menu's camera button. */
    private CameraActivity open() {
        Act_Option menu = Robolectric.buildActivity(Act_Option.class).setup().get();
        menu.findViewById(R.id.camm).performClick();
        // The camera is built from the very intent the menu started, extras included, and the
        // looper is idled so that work posted during start-up runs first.
        Intent intent = shadowOf(menu).getNextStartedActivity();
        CameraActivity camera = Robolectric.buildActivity(CameraActivity.class, intent).setup().get();
        ShadowLooper.idleMainLooper();
        return camera;
    }

    /** A user's tap: the click, then the main thread runs on, as between two real taps. */
    private static void tap(CameraActivity camera, int id) {
        camera.findViewById(id).performClick();
        ShadowLooper.idleMainLooper();
    }

    private static CameraCatface catface(CameraActivity activity) {
        return ReflectionHelpers.getField(activity, "cameraCatface");
    }

    private static String shownFilterName(CameraActivity activity) {
        // The filter title is the first child of rlTitleFilter, a TextView.
        return ((TextView) activity.rlTitleFilter.getChildAt(0)).getText().toString();
    }

    @Test
    public void cameraButtonsOpenTheCameraWhichAsksForPermissionAndResumes() {
        Act_Option menu = Robolectric.buildActivity(Act_Option.class).setup().get();
        menu.findViewById(R.id.catface).performClick();
        // The catface button starts the camera too; open then uses the camm button.
        assertEquals(CameraActivity.class.getName(), shadowOf(menu).getNextStartedActivity().getComponent().getClassName());

        CameraActivity camera = open();
        // Opened without permissions, the camera asks for them with request code 123.
        assertEquals(123, shadowOf(camera).getLastRequestedPermission().requestCode);
        grant();
        // The result arrays are empty; camera 0 still opens, once the permissions are held at the
        // application.
        camera.onRequestPermissionsResult(123, new String[0], new int[0]);
        ShadowLooper.idleMainLooper();
        assertEquals(0, ShadowCamera.getLastOpenedCameraId());
    }

    @Test
    public void filterStripTapAndSwipeSwitchTheFilter() {
        // the thumbnails are ready before initViews goes on, as on a cold start
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        grant();
        CameraActivity camera = open();
        // Which strip is in use depends on the preview mode CameraCatface reports, so the test
        // takes the matching one.
        RecyclerView strip = catface(camera).getPreview() == CameraCatface.Preview.PREVIEW_1
                ? camera.recyclerviewFilter : camera.recyclerviewFilterHight;
        // All 11 filters are listed and the progress view is gone, because the thumbnails loaded
        // during start-up.
        assertEquals(11, strip.getAdapter().getItemCount());
        assertEquals(View.GONE, camera.progressFilter.getVisibility());

        // A RecyclerView makes view holders only on layout, so the strip is measured and laid out
        // at 1080x200 before position 1 is looked up.
        strip.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
        strip.layout(0, 0, 1080, 200);
        strip.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertEquals("Contrast", shownFilterName(camera));
        assertEquals(View.VISIBLE, camera.llLayoutValueFilter.getVisibility());
        ShadowLooper.idleMainLooper();
        // Progress follows the touch x across the slider's width: a down at the middle gives 50,
        // and a move to twice that, the right edge, gives 100; a 400-wide slider would read 50 at
        // x 200.
        float middle = camera.sliderFilter.getWidth() / 2f;
        long down = SystemClock.uptimeMillis();
        camera.sliderFilter.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, middle, 5, 0));
        assertEquals(50, catface(camera).getProgressAdjuster());
        camera.sliderFilter.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_MOVE, 2 * middle, 5, 0));
        assertEquals(100, catface(camera).getProgressAdjuster());

        long now = SystemClock.uptimeMillis();
        // A 400 px leftward swipe over 20 ms on the GL surface moves from filter 1 to filter 2,
        // Bright.
        camera.glSurfaceView.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 600, 500, 0));
        camera.glSurfaceView.dispatchTouchEvent(MotionEvent.obtain(now, now + 10, MotionEvent.ACTION_MOVE, 400, 500, 0));
        camera.glSurfaceView.dispatchTouchEvent(MotionEvent.obtain(now, now + 20, MotionEvent.ACTION_UP, 200, 500, 0));
        assertEquals(2, catface(camera).getPositionCurrent());
        assertEquals("Bright", shownFilterName(camera));
        // the new filter's slider is back at 50, its thumb too
        ShadowLooper.idleMainLooper();
        // The slider's private rect is its thumb; its centre back on the middle shows the new
        // filter starts at 50.
        assertEquals(middle, ((RectF) ReflectionHelpers.getField(camera.sliderFilter, "rect")).centerX(), 0.5f);

        // a filter applied with no photo to apply it to reaches the listener, not the crash handler
        List<Throwable> crashes = new ArrayList<>();
        // The handler collects anything that reaches RxJava's global error hook; printing the list
        // in the assertion shows any caught throwable if one gets through.
        RxJavaPlugins.setErrorHandler(crashes::add);
        ((LoadFilterBitmap) ReflectionHelpers.getField(camera, "loadFilterBitmap")).startLoadFilterBitmapFromPositionRx(1);
        ShadowLooper.idleMainLooper();
        assertEquals("[]", crashes.toString());
    }

    @Test
    public void magicTogglesTheBeautyFilterAndItsLevel() {
        grant();
        CameraActivity camera = open();
        tap(camera, R.id.ll_layout_magic);
        // The first tap turns the beauty filter on, shows its level row and recolours its label,
        // with the level starting at 0.4.
        assertTrue(catface(camera).isFilterMagic());
        assertEquals(View.VISIBLE, camera.llLayoutValueMagic.getVisibility());
        assertEquals(0xFFFF2D5F, camera.tvMagic.getCurrentTextColor());
        assertEquals(40, Math.round(catface(camera).getValueMagic() * 100));
        camera.sliderMagic.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(40, View.MeasureSpec.EXACTLY));
        camera.sliderMagic.layout(0, 0, 400, 40);
        long now = SystemClock.uptimeMillis();
        // On a slider measured and laid out at 400x40, a down at x 380 already sets the level to
        // 1.
        camera.sliderMagic.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 380, 20, 0));
        assertEquals(1f, catface(camera).getValueMagic(), 0.001f);

        // A second of main-looper time lets delayed posts from the first tap and the slider run
        // before the toggle is tapped again, which turns it off and hides the row.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        tap(camera, R.id.ll_layout_magic);
        assertEquals(false, catface(camera).isFilterMagic());
        assertEquals(View.GONE, camera.llLayoutValueMagic.getVisibility());
    }

    @Test
    @Config(qualifiers = "xxhdpi")
    public void topBarSetsFlashTimerCameraAndCloses() {
        grant();
        CameraActivity camera = open();
        tap(camera, R.id.bt_flash);
        assertEquals(View.VISIBLE, camera.findViewById(R.id.cs_layout_camera_option_flash).getVisibility());
        tap(camera, R.id.bt_flash_on);
        // Choosing a flash mode hides the options panel through delayed work, so two seconds pass
        // before the panel and the camera's parameters are read.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertEquals(View.GONE, camera.findViewById(R.id.cs_layout_camera_option_flash).getVisibility());
        // The Camera is reached through cameraCatface, then its cameraLoader, then that loader's
        // cameraInstance field.
        Camera device = ReflectionHelpers.getField(ReflectionHelpers.getField(catface(camera), "cameraLoader"), "cameraInstance");
        assertEquals("on", device.getParameters().getFlashMode());
        tap(camera, R.id.bt_flash);
        tap(camera, R.id.bt_flash_auto);
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertEquals("auto", device.getParameters().getFlashMode());

        tap(camera, R.id.bt_timer);
        tap(camera, R.id.bt_timer_3s);
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        TextView timer = camera.findViewById(R.id.tv_timer);
        assertEquals("3s", timer.getText().toString());
        // nothing is drawn over the countdown: the bar shows it as it draws on its own
        View bar = (View) timer.getParent();
        Bitmap whole = Bitmap.createBitmap(bar.getWidth(), bar.getHeight(), Bitmap.Config.ARGB_8888);
        bar.draw(new Canvas(whole));
        Bitmap alone = Bitmap.createBitmap(timer.getWidth(), timer.getHeight(), Bitmap.Config.ARGB_8888);
        timer.draw(new Canvas(alone));
        // The timer's left and top are relative to the bar, so the bar's pixels at that spot must
        // equal the timer drawn by itself.
        assertTrue(Bitmap.createBitmap(whole, timer.getLeft(), timer.getTop(), timer.getWidth(), timer.getHeight()).sameAs(alone));
        // With the 3s timer set, the shutter shows a countdown starting at 3 in the _36sdp size
        // and starts nothing yet; after five seconds the countdown is hidden and the preview
        // opens.
        camera.btnCapture.performClick();
        TextView count = (TextView) camera.rlCountdownCapture.getChildAt(0);
        assertEquals("3", count.getText().toString());
        assertEquals(camera.getResources().getDimensionPixelSize(R.dimen._36sdp), count.getTextSize(), 0.5f);
        assertEquals(null, shadowOf(camera).getNextStartedActivity());
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        assertEquals(View.GONE, camera.rlCountdownCapture.getVisibility());
        assertEquals(PreviewCameraActivity.class.getName(), shadowOf(camera).getNextStartedActivity().getComponent().getClassName());

        tap(camera, R.id.bt_change_cam);
        ShadowLooper.idleMainLooper();
        // Switching opens camera 1 once the main looper has run the switch.
        assertEquals(1, ShadowCamera.getLastOpenedCameraId());
        tap(camera, R.id.bt_close);
        assertTrue(camera.isFinishing());
    }

    @Test
    public void shutterSavesTheFilteredPhotoAndOpensThePreview() {
        grant();
        CameraActivity camera = open();
        camera.btnCapture.performClick();
        ShadowLooper.idleMainLooper();
        // The capture starts the preview with the saved file's path as the imagePath extra.
        Intent preview = shadowOf(camera).getNextStartedActivity();
        assertEquals(PreviewCameraActivity.class.getName(), preview.getComponent().getClassName());
        File photo = new File(preview.getStringExtra("imagePath"));
        // The file is over 10 KiB and its decoded bounds are upright 3:4: 480x640 gives 4 x 480 =
        // 1920 = 3 x 640.
        assertTrue(photo.length() > 10 * 1024);
        android.graphics.BitmapFactory.Options bounds = new android.graphics.BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        android.graphics.BitmapFactory.decodeFile(photo.getPath(), bounds);
        // the back camera's 640x480 picture, turned upright
        assertEquals(4 * bounds.outWidth, 3 * bounds.outHeight);
        assertTrue(photo.getParent().endsWith("/DCIM/CatfaceCamera"));
    }

    @Test
    public void tinyCapturesAreDroppedAndErrorsToasted() throws Exception {
        grant();
        CameraActivity camera = open();
        File tiny = new File(RuntimeEnvironment.getApplication().getCacheDir(), "tiny.jpg");
        // A file of exactly 10240 zero bytes is deleted by onComplete, and no preview is started.
        java.nio.file.Files.write(tiny.toPath(), new byte[1024 * 10]);
        camera.onComplete(tiny.getPath());
        ShadowLooper.idleMainLooper();
        assertTrue(!tiny.exists());
        assertEquals(null, shadowOf(camera).getNextStartedActivity());

        // onError toasts the error string.
        camera.onError("CameraLoader");
        ShadowLooper.idleMainLooper();
        assertEquals(camera.getString(R.string.error), ShadowToast.getTextOfLatestToast());
    }
}
