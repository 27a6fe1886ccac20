/*
 * Tests Act_Option's menu handlers: the creation gallery with its permission flow, and the image
 * chooser callbacks onImageChosen and onError that feed CropActivity. When permissions are
 * missing, the menu requests them with code 555 and answers a denial with a dialog that can lead
 * to the app's settings page.
 */
package lanteto.beautyselfiecamera.accessories.accessories;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.widget.GridView;

import com.kbeanie.imagechooser.api.ChosenImage;

import lanteto.beautyselfiecamera.R;
import lanteto.beautyselfiecamera.SubFile.Glob;
import lanteto.beautyselfiecamera.accessories.Crop.CropActivity;
import lanteto.beautyselfiecamera.accessories.My_Creation.MyCreationActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

@RunWith(RobolectricTestRunner.class)
public class MainMenuHandlersTest {
    /**
     * The three permissions the menu asks for; the result arrays passed below follow this order.
     */
    private static final String[] PERMISSIONS = {Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA};

    private Act_Option menu() {
        return Robolectric.buildActivity(Act_Option.class).setup().get();
    }

    /**
     * Creates the parent directories first so nested paths under Pictures can be written, then
     * stores a 60x40 JPEG there.
     */
    static File jpeg(File file) throws IOException {
        file.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file;
    }

    @Test
    public void creationListsTheSavedImagesAndSharesOne() throws IOException {
        // Permissions are granted up front so Creation opens the gallery instead of asking for
        // them.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PERMISSIONS);
        File saved = jpeg(new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
                Glob.Edit_Folder_name + "/20260101_101010.jpeg"));
        Act_Option menu = menu();
        menu.findViewById(R.id.creation).performClick();
        Intent intent = shadowOf(menu).getNextStartedActivity();
        assertEquals(MyCreationActivity.class.getName(), intent.getComponent().getClassName());

        MyCreationActivity creations = Robolectric.buildActivity(MyCreationActivity.class, intent).setup().get();
        GridView grid = creations.findViewById(R.id.creation_grid);
        // The grid lists exactly the one saved file, with the File itself as item 0.
        assertEquals(1, grid.getAdapter().getCount());
        assertEquals(saved, grid.getAdapter().getItem(0));
        // Tapping an item shares it through a chooser.
        grid.performItemClick(null, 0, 0);
        Intent chooser = shadowOf(creations).getNextStartedActivity();
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        Uri uri = share.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", uri.getScheme());
        // The stream is a content Uri with read permission granted, so the receiving app can open
        // it without storage access.
        assertTrue((share.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
    }

    @Test
    public void creationAsksForPermissionsAndADenialLeadsToTheSettings() {
        Act_Option menu = menu();
        // Creation is called directly with a null view. Without grants, it asks for permissions
        // through the system request activity, using request code 555.
        menu.Creation(null);
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadowOf(menu).getNextStartedActivity().getAction());
        assertEquals(555, shadowOf(menu).getLastRequestedPermission().requestCode);

        // -1 is PERMISSION_DENIED and 0 is PERMISSION_GRANTED. With all three denied a dialog
        // appears, and Later dismisses it.
        menu.onRequestPermissionsResult(555, PERMISSIONS, new int[]{-1, -1, -1});
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.btnLater).performClick();
        assertFalse(dialog.isShowing());

        // A single denial is enough to show the dialog again. Its Done button opens this package's
        // app details settings and shows a toast.
        menu.onRequestPermissionsResult(555, PERMISSIONS, new int[]{-1, 0, 0});
        Dialog again = ShadowDialog.getLatestDialog();
        again.findViewById(R.id.btnDone).performClick();
        Intent settings = shadowOf(menu).getNextStartedActivity();
        assertEquals("android.settings.APPLICATION_DETAILS_SETTINGS", settings.getAction());
        assertEquals("package:" + menu.getPackageName(), settings.getData().toString());
        assertEquals("Please Give Permission First !!!", ShadowToast.getTextOfLatestToast());
    }

    /**
     * Builds a ChosenImage with only the original path set, then idles the main looper so anything
     * the callback posted runs before the assertions.
     */
    private void choose(Act_Option menu, String path) {
        ChosenImage image = new ChosenImage();
        image.setFilePathOriginal(path);
        menu.onImageChosen(image);
        // Without this idle, the toasts and crop start checked by the tests would not have run
        // yet.
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void aReadablePickedImageOpensTheCrop() throws IOException {
        Act_Option menu = menu();
        String path = jpeg(new File(RuntimeEnvironment.getApplication().getCacheDir(), "picked.jpg")).getPath();
        choose(menu, path);
        Intent intent = shadowOf(menu).getNextStartedActivity();
        assertEquals(CropActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(path, intent.getStringExtra("imagePath"));
        // onImageChosen sets the static flag, which stays set for later tests in the same process.
        assertTrue(Act_Option.flag);
        assertNotNull(Robolectric.buildActivity(CropActivity.class, intent).setup().get()
                .<lanteto.beautyselfiecamera.accessories.Crop.CropView>findViewById(R.id.crop_view).getCroppedBitmap());
    }

    @Test
    public void aPickedJpgThatIsNoImageClosesTheCropWithAnError() throws IOException {
        Act_Option menu = menu();
        File broken = new File(RuntimeEnvironment.getApplication().getCacheDir(), "broken.jpg");
        // Three bytes under a .jpg name get past the pick step but cannot be decoded, so
        // CropActivity shows the error string and finishes.
        java.nio.file.Files.write(broken.toPath(), new byte[]{1, 2, 3});
        choose(menu, broken.getPath());
        CropActivity crop = Robolectric.buildActivity(CropActivity.class, shadowOf(menu).getNextStartedActivity()).setup().get();
        assertEquals(menu.getString(R.string.error), ShadowToast.getTextOfLatestToast());
        assertTrue(crop.isFinishing());
    }

    @Test
    public void badPickedImagesAndChooserErrorsAreToldOrDropped() {
        Act_Option menu = menu();
        // A null path shows "Image format not supported..", and the next onError then shows
        // "Please select the image".
        choose(menu, null);
        assertEquals("Image format not supported..", ShadowToast.getTextOfLatestToast());
        menu.onError("failed");
        ShadowLooper.idleMainLooper();
        // After a .gif path the toast count reaches 3, and onError changes its message to "Image
        // not supported", so onError's text depends on the preceding pick.
        assertEquals("Please select the image", ShadowToast.getTextOfLatestToast());

        choose(menu, "/sdcard/anim.gif");
        // Counting the toasts: null path 1, onError 2, gif 3, and the following onError 4.
        assertEquals(3, ShadowToast.shownToastCount());
        assertEquals("Image format not supported..", ShadowToast.getTextOfLatestToast());
        menu.onError("failed");
        ShadowLooper.idleMainLooper();
        assertEquals("Image not supported", ShadowToast.getTextOfLatestToast());

        // A .jpg path that does not exist starts nothing and adds no toast, keeping the count at
        // 4, yet selectBitmapPath is still set.
        choose(menu, "/sdcard/missing.jpg");
        assertNull(shadowOf(menu).getNextStartedActivity());
        assertEquals(4, ShadowToast.shownToastCount());
        assertNotNull(menu.selectBitmapPath);
    }
}
