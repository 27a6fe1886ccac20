/*
 * Robolectric tests drive the photo screens: the camera preview, the gallery pick through the crop
 * screen into the sticker editor, sticker editing and saving, and the share screen. Helpers write
 * solid-colour JPEGs into the cache directory as inputs, count files in the Pictures save folder,
 * and block that folder with a plain file so that one save fails and the next succeeds once the
 * file is deleted. Screens hand data through static fields (Act_Option.bitmapEdit,
 * Act_Option.idedit, Glob._url) that outlive a test, so setUp or the test sets them before a
 * screen is built.
 */
package com.obrinex.catface;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;

import com.obrinex.catface.Adapter.HorizontalListView;
import com.obrinex.catface.NewStickerView.MyAppStickerView;
import com.obrinex.catface.features.previewcameracatface.PreviewCameraActivity;

import butterknife.internal.DebouncingOnClickListener;

import lanteto.beautyselfiecamera.CatCropActivity;
import lanteto.beautyselfiecamera.R;
import lanteto.beautyselfiecamera.SubFile.Glob;
import lanteto.beautyselfiecamera.accessories.Share.ShareNewActivity;
import lanteto.beautyselfiecamera.accessories.accessories.Act_Option;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

@RunWith(RobolectricTestRunner.class)
public class PhotoEditScreensTest {

    @Before
    public void setUp() {
        // ButterKnife's click debouncing is one static flag; turning it on lets each test's first
        // click through, whatever an earlier test left.
        ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true);
        // idedit is static, so each test starts it from 0.
        Act_Option.idedit = 0;
    }

    public static File photo(String name, int width, int height) throws IOException {
        // A second call with the same name overwrites the same cache file.
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(0xFF3366CC);
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file;
    }

    static File[] savedImages() {
        // listFiles gives null when the folder is missing or is a plain file, as after
        // blockSaveFolder; the empty array lets a count be asserted either way.
        File[] files = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
                Glob.Edit_Folder_name).listFiles();
        return files == null ? new File[0] : files;
    }

    /** A file where the save folder should be, so nothing can be written there. */
    static File blockSaveFolder() throws IOException {
        File folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), Glob.Edit_Folder_name);
        // Only the parent Pictures chain is created; createNewFile then puts a file under the save
        // folder's name, and the assert fails if anything already sits there.
        folder.getParentFile().mkdirs();
        assertTrue(folder.createNewFile());
        return folder;
    }

    /** The view's drawable once Glide's background load has reached it. */
    private static android.graphics.drawable.Drawable loaded(ImageView view) throws InterruptedException {
        // Polls up to 50 times, 100 ms apart, about five seconds in all; each idle runs
        // main-thread callbacks a finished load posts, and null comes back if none arrives.
        for (int i = 0; i < 50 && view.getDrawable() == null; i++) {
            Thread.sleep(100);
            ShadowLooper.idleMainLooper();
        }
        return view.getDrawable();
    }

    private static void touch(View view, int action, float x, float y) {
        // Down time and event time are both now, and meta state is 0; x and y reach the view
        // exactly as given.
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
    }

    @Test
    public void previewShowsThePhotoAndGoesBackEditsOrSaves() throws Exception {
        // A 300x400 photo reaches the preview as the imagePath extra, and it must be drawn before
        // the buttons are tried.
        String path = photo("shot.jpg", 300, 400).getPath();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PreviewCameraActivity.class).putExtra("imagePath", path);
        PreviewCameraActivity preview = Robolectric.buildActivity(PreviewCameraActivity.class, intent).setup().get();
        assertNotNull(loaded(preview.findViewById(R.id.id_preview)));

        preview.findViewById(R.id.ll_layout_edit).performClick();
        Intent edit = shadowOf(preview).getNextStartedActivity();
        assertEquals(CatFaceEditActivity.class.getName(), edit.getComponent().getClassName());
        // The editor gets the same path, but under Const.IMAGE_PATH rather than imagePath.
        assertEquals(path, edit.getStringExtra(Const.IMAGE_PATH));

        // With a file where the save folder belongs, the first save toasts the error string;
        // deleting it lets the second save write exactly one file with the success toast.
        File blocked = blockSaveFolder();
        preview.findViewById(R.id.saveimgcam).performClick();
        assertEquals(preview.getString(R.string.error), ShadowToast.getTextOfLatestToast());
        assertTrue(blocked.delete());
        preview.findViewById(R.id.saveimgcam).performClick();
        assertEquals(1, savedImages().length);
        assertEquals("Image Save To Your Gallery", ShadowToast.getTextOfLatestToast());
        // Pending main-thread posts from the save run before back is clicked, as between two real
        // taps.
        ShadowLooper.idleMainLooper();
        preview.findViewById(R.id.ll_layout_back).performClick();
        assertTrue(preview.isFinishing());
    }

    @Test
    public void galleryEditCropsThePickedPhotoIntoTheStickerEditor() throws Exception {
        Act_Option menu = Robolectric.buildActivity(Act_Option.class).setup().get();
        // face_edit asks the external media store for an image with ACTION_PICK; the result comes
        // back as a file URI to a 400x300 photo, and the menu then starts the crop screen.
        menu.findViewById(R.id.face_edit).performClick();
        Intent pick = shadowOf(menu).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, pick.getData());
        shadowOf(menu).receiveResult(pick, Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(photo("picked.jpg", 400, 300))));
        Intent crop = shadowOf(menu).getNextStartedActivity();
        assertEquals(CatCropActivity.class.getName(), crop.getComponent().getClassName());

        CatCropActivity cropper = Robolectric.buildActivity(CatCropActivity.class, crop).setup().get();
        View frame = cropper.findViewById(R.id.crop_view);
        // The crop view is drawn once into an offscreen canvas of its own size before getFrame is
        // read, so the touches below aim at the frame the view draws.
        frame.draw(new android.graphics.Canvas(Bitmap.createBitmap(frame.getWidth(), frame.getHeight(), Bitmap.Config.ARGB_8888)));
        android.graphics.RectF box = ((lanteto.beautyselfiecamera.accessories.Crop.CropView) frame).getFrame();
        // The uncropped bitmap is kept, since finishing the crop replaces the static
        // Act_Option.bitmapEdit.
        Bitmap picked = Act_Option.bitmapEdit;
        // Dragging the bottom-right corner left by half the frame's width leaves the height alone;
        // a 400x300 bitmap would become 160x240.
        touch(frame, MotionEvent.ACTION_DOWN, box.right, box.bottom);
        touch(frame, MotionEvent.ACTION_MOVE, box.right - box.width() / 2, box.bottom);
        cropper.findViewById(R.id.crop_done).performClick();
        // the frame starts at 80% of each side; its corner was dragged in by half its width
        assertEquals(Math.round(picked.getWidth() * 0.4f), Act_Option.bitmapEdit.getWidth());
        assertEquals(Math.round(picked.getHeight() * 0.8f), Act_Option.bitmapEdit.getHeight());

        Intent editor = shadowOf(cropper).getNextStartedActivity();
        CatFaceEditActivity edit = Robolectric.buildActivity(CatFaceEditActivity.class, editor).setup().get();
        assertEquals(Act_Option.bitmapEdit, ((android.graphics.drawable.BitmapDrawable)
                ((ImageView) edit.findViewById(R.id.setcamimg)).getDrawable()).getBitmap());

        // then the camera, from the same menu: its photo, not the old crop, opens in the editor
        menu.findViewById(R.id.camm).performClick();
        // The editor is built straight from an intent carrying a fresh photo's path, while
        // bitmapEdit still holds the crop.
        Intent shot = new Intent(menu, CatFaceEditActivity.class).putExtra(Const.IMAGE_PATH, photo("shot.jpg", 300, 400).getPath());
        ImageView shown = Robolectric.buildActivity(CatFaceEditActivity.class, shot).setup().get().findViewById(R.id.setcamimg);
        // assertNotSame shows the path's image, loaded by Glide, is what appears, not the static
        // bitmap left by the earlier crop.
        assertNotSame(Act_Option.bitmapEdit, ((android.graphics.drawable.BitmapDrawable) loaded(shown)).getBitmap());
    }

    @Test
    public void stickersAreAddedMovedScaledDeletedAndSaved() throws IOException {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CatFaceEditActivity.class)
                .putExtra(Const.IMAGE_PATH, photo("edit.jpg", 300, 400).getPath());
        CatFaceEditActivity edit = Robolectric.buildActivity(CatFaceEditActivity.class, intent).setup().get();
        HorizontalListView categories = edit.findViewById(R.id.stickerslist);
        assertEquals(8, categories.getAdapter().getCount());
        View butterfly = categories.getChildAt(1);
        // The category is chosen by a down and up pair sent to the list itself, five pixels inside
        // the second child's left edge, which opens the grid of that category's asset paths.
        touch(categories, MotionEvent.ACTION_DOWN, butterfly.getLeft() + 5, 5);
        touch(categories, MotionEvent.ACTION_UP, butterfly.getLeft() + 5, 5);
        GridView grid = edit.findViewById(R.id.all_str_list);
        assertEquals(View.VISIBLE, grid.getVisibility());
        assertEquals("butterfly/butterfly1.png", grid.getAdapter().getItem(0));

        // Clicking the first grid item adds a sticker as the frame's second child with its border
        // shown; the looper is idled before the sticker is dragged.
        grid.performItemClick(null, 0, 0);
        FrameLayout frame = edit.findViewById(R.id.mainframe);
        MyAppStickerView sticker = (MyAppStickerView) frame.getChildAt(1);
        assertTrue(sticker.isBorderVisible());
        ShadowLooper.idleMainLooper();
        float x = sticker.getX();
        // A 30 by 20 drag in the sticker's own coordinates moves it 30 px along x, within half a
        // pixel, and makes it the editor's tempstickerview.
        touch(sticker, MotionEvent.ACTION_DOWN, 50, 50);
        touch(sticker, MotionEvent.ACTION_MOVE, 80, 70);
        touch(sticker, MotionEvent.ACTION_UP, 80, 70);
        assertEquals(x + 30, sticker.getX(), 0.5f);
        assertEquals(sticker, edit.tempstickerview);

        // Child 3 is the handle that scales and turns the sticker; cx, cy is the sticker's centre
        // on screen, and hx, hy points from it to five pixels inside the handle's corner.
        View handle = sticker.getChildAt(3);
        int[] at = new int[2], origin = new int[2];
        handle.getLocationOnScreen(at);
        frame.getLocationOnScreen(origin);
        float cx = origin[0] + sticker.getX() + sticker.getWidth() / 2f, cy = origin[1] + sticker.getY() + sticker.getHeight() / 2f;
        float hx = at[0] + 5 - cx, hy = at[1] + 5 - cy;
        int width = sticker.getWidth();
        touch(handle, MotionEvent.ACTION_DOWN, cx + hx, cy + hy);
        // twice as far from the centre, a quarter turn on
        touch(handle, MotionEvent.ACTION_MOVE, cx - 2 * hy, cy + 2 * hx);
        // (hx, hy) becomes (-2hy, 2hx): for (10, -20) that is (40, 20), twice the length and 90
        // degrees on, so the width doubles within 2 px and the rotation reads 90.
        touch(handle, MotionEvent.ACTION_UP, cx - 2 * hy, cy + 2 * hx);
        assertEquals(2 * width, sticker.getLayoutParams().width, 2);
        assertEquals(90, sticker.getRotation(), 0.5f);

        // Clicking the frame hides the sticker's border before the save.
        frame.performClick();
        assertFalse(sticker.isBorderVisible());

        // As in the preview test, a blocked folder gives the error toast and starts nothing; once
        // it is freed, one file is written and the share screen opens.
        File blocked = blockSaveFolder();
        edit.findViewById(R.id.save).performClick();
        assertEquals(edit.getString(R.string.error), ShadowToast.getTextOfLatestToast());
        assertEquals(null, shadowOf(edit).getNextStartedActivity());
        assertTrue(blocked.delete());
        edit.findViewById(R.id.save).performClick();
        assertEquals(1, savedImages().length);
        assertEquals(ShareNewActivity.class.getName(), shadowOf(edit).getNextStartedActivity().getComponent().getClassName());

        // The border is shown again first; child 2 then removes the sticker, leaving only the
        // frame's first child.
        sticker.setBorderVisibility(true);
        sticker.getChildAt(2).performClick();
        assertEquals(1, frame.getChildCount());
    }

    @Test
    public void shareShowsTheSavedImageAndSharesIt() throws IOException {
        // Glob._url is static and is read by the share screen, so it is set before the activity is
        // built.
        Glob._url = photo("saved.jpeg", 120, 90).getPath();
        ShareNewActivity share = Robolectric.buildActivity(ShareNewActivity.class).setup().get();
        assertNotNull(((ImageView) share.findViewById(R.id.share_image)).getDrawable());
        share.findViewById(R.id.share_button).performClick();
        // The share button starts a chooser wrapping a send intent; its stream is a content URI
        // from the app's file provider authority, and read permission is granted to the receiver.
        Intent chooser = shadowOf(share).getNextStartedActivity();
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("lanteto.beautyselfiecamera.fileprovider", uri.getAuthority());
        assertNotEquals(0, send.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION);
    }
}
