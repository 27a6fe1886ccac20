/*
 * Covers the filter editor FilterActivity and the effects screen EffectActivity it opens. The
 * filtercommom singleton is their shared state: the editor stores the image path there before
 * starting the effects screen, the effects screen stores its capture there on Done, and the editor
 * displays that bitmap when the result comes back. The second test also adds sticker and text
 * overlays to the editor's frame and saves into the Pictures edit folder before ShareNewActivity
 * opens.
 */
package lanteto.beautyselfiecamera.accessories.Filter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.martin.ads.omoshiroilib.filter.helper.FilterType;
import com.martin.ads.omoshiroilib.filtercommom;
import com.obrinex.catface.NewStickerView.MyAppStickerView;

import lanteto.beautyselfiecamera.R;
import lanteto.beautyselfiecamera.SubFile.Glob;
import lanteto.beautyselfiecamera.accessories.Share.ShareNewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

@RunWith(RobolectricTestRunner.class)
public class FilterEditorTest {

    /**
     * Writes a 240x320 reddish JPEG to the cache directory. The file name is fixed, so each call
     * overwrites the previous photo.
     */
    private static String photo() throws IOException {
        Bitmap bitmap = Bitmap.createBitmap(240, 320, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.rgb(200, 60, 60));
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "beauty.jpg");
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 95, out);
        }
        return file.getPath();
    }

    /**
     * The editor reads the image to open from the "imagePath" extra.
     */
    private static FilterActivity editor(String path) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FilterActivity.class).putExtra("imagePath", path);
        return Robolectric.buildActivity(FilterActivity.class, intent).setup().get();
    }

    /**
     * Assumes the view holds a BitmapDrawable; any other drawable makes the cast throw.
     */
    private static Bitmap shown(ImageView view) {
        return ((BitmapDrawable) view.getDrawable()).getBitmap();
    }

    /**
     * Runs the effects screen as opened by the editor, taps the filter at position, then Done, and
     * waits for the screen to close.
     */
    private static EffectActivity effects(Intent intent, int position) throws InterruptedException {
        EffectActivity effect = Robolectric.buildActivity(EffectActivity.class, intent).setup().get();
        RecyclerView strip = effect.findViewById(R.id.filter_list);
        // findViewHolderForAdapterPosition returns null for a row that is not laid out, so
        // position must be among the rows visible after setup.
        strip.findViewHolderForAdapterPosition(position).itemView.performClick();
        effect.findViewById(R.id.btndone).performClick();
        // the screen stays until the capture is handed over
        assertTrue(!effect.isFinishing() || filtercommom.getInstance().bitmap != null);
        // Polls up to 100 times at 20 ms each, about two seconds. Every round gives work outside
        // the main looper time to finish and then runs anything it posted, until the screen
        // finishes.
        for (int i = 0; i < 100 && !effect.isFinishing(); i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        return effect;
    }

    @Test
    public void effectsShowTheImageSwitchFiltersAndHandTheViewBack() throws Exception {
        // The capture is cleared first so a bitmap left by another test cannot satisfy the checks
        // below.
        filtercommom.getInstance().path = photo();
        filtercommom.getInstance().bitmap = null;
        // The strip holds one more entry than FilterType has values, and tapping position 2
        // selects GRAYSCALE.
        EffectActivity effect = effects(new Intent(), 2);
        assertEquals(FilterType.values().length + 1, ((RecyclerView) effect.findViewById(R.id.filter_list)).getAdapter().getItemCount());
        assertEquals(FilterType.GRAYSCALE, effect.glWrapper.getFilterType());
        Bitmap captured = filtercommom.getInstance().bitmap;
        assertEquals(effect.glRootView.getWidth(), captured.getWidth());
        // the 240x320 photo keeps its 3:4 shape
        assertEquals(4 * captured.getWidth(), 3 * captured.getHeight(), 4);
        int centre = captured.getPixel(captured.getWidth() / 2, captured.getHeight() / 2);
        // The source is red 200 and blue 60, so a centre pixel with red and blue within 3 of each
        // other shows the grayscale filter was applied.
        assertEquals(Color.red(centre), Color.blue(centre), 3);
        assertTrue(effect.isFinishing());
    }

    @Test
    public void editorAppliesEffectsStickersAndTextThenSaves() throws Exception {
        String path = photo();
        FilterActivity editor = editor(path);
        ImageView image = editor.findViewById(R.id.filter_image);
        // The photo is displayed at its own width of 240, not rescaled.
        assertEquals(240, shown(image).getWidth());

        editor.findViewById(R.id.filter_effect).performClick();
        ShadowActivity.IntentForResult started = shadowOf(editor).getNextStartedActivityForResult();
        assertEquals(EffectActivity.class.getName(), started.intent.getComponent().getClassName());
        // Pressing the effect button stores the editor's image path in filtercommom before it
        // starts EffectActivity.
        assertEquals(path, filtercommom.getInstance().path);
        effects(started.intent, 1);
        // Even with RESULT_CANCELED, the editor then displays the very bitmap the effects screen
        // captured.
        shadowOf(editor).receiveResult(started.intent, Activity.RESULT_CANCELED, null);
        assertSame(filtercommom.getInstance().bitmap, shown(image));

        FrameLayout frame = editor.findViewById(R.id.filter_frame);
        editor.findViewById(R.id.filter_sticker).performClick();
        GridView stickers = editor.findViewById(R.id.filter_sticker_list);
        // Choosing the sticker at position 1 adds it to the frame at child index 1, with its
        // border shown as the selected overlay.
        stickers.performItemClick(null, 1, 1);
        MyAppStickerView sticker = (MyAppStickerView) frame.getChildAt(1);
        assertTrue(sticker.isBorderVisible());

        editor.findViewById(R.id.filter_add_text).performClick();
        ListView fonts = editor.findViewById(R.id.filter_font_list);
        // The font list has 18 entries; the last, at 17, renders its sample with a typeface set.
        assertEquals(18, fonts.getAdapter().getCount());
        TextView sample = (TextView) fonts.getAdapter().getView(17, null, fonts);
        assertNotNull(sample.getTypeface());
        ((EditText) editor.findViewById(R.id.filter_text)).setText("Hello");
        fonts.performItemClick(null, 17, 17);
        MyAppStickerView text = (MyAppStickerView) frame.getChildAt(2);
        // The text overlay is tagged "TEXT", and its rendered "Hello" bitmap is wider than it is
        // tall.
        assertEquals("TEXT", text.getComponentInfo().getTYPE());
        Bitmap lettering = text.getComponentInfo().getBITMAP();
        assertTrue(lettering.getWidth() > lettering.getHeight());
        // Adding the text moves the border from the sticker to the new overlay, so only the newest
        // overlay is selected.
        assertFalse(sticker.isBorderVisible());
        assertTrue(text.isBorderVisible());

        // removeBorder hides the border on the overlay checked here. Saving also hides a border
        // turned back on, so no overlay is left selected after the save.
        editor.removeBorder();
        assertFalse(text.isBorderVisible());
        text.setBorderVisibility(true);
        editor.findViewById(R.id.filter_save).performClick();
        assertFalse(text.isBorderVisible());
        // Glob._url holds the saved file. It must sit in the edit folder under the public Pictures
        // directory and be non-empty, and ShareNewActivity is started next.
        File saved = new File(Glob._url);
        assertEquals(new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), Glob.Edit_Folder_name),
                saved.getParentFile());
        assertTrue(saved.length() > 0);
        assertEquals(ShareNewActivity.class.getName(), shadowOf(editor).getNextStartedActivity().getComponent().getClassName());
    }
}
