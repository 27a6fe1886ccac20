/*
 * Shows the image decoded from the "imagePath" extra inside a FrameLayout and stacks a
 * MyAppStickerView child on it for each sticker or text the user adds. Effects run in
 * EffectActivity, with the path going in and the result coming back through the filtercommom
 * singleton instead of extras. Selection borders are cleared before adding, on a tap of the frame,
 * when a sticker is touched and before saving, so the saved render shows none. Saving draws the
 * whole frame into a bitmap, writes it as a JPEG, stores its path in Glob._url, passes it to
 * ScanFile and starts ShareNewActivity.
 */
package lanteto.beautyselfiecamera.accessories.Filter;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Environment;
import android.text.Layout;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.martin.ads.omoshiroilib.filtercommom;
import com.obrinex.cameracatface.file.SaveFile;
import com.obrinex.catface.CatFaceEditActivity;
import com.obrinex.catface.NewStickerView.MyAppComponentmodel;
import com.obrinex.catface.NewStickerView.MyAppStickerView;

import lanteto.beautyselfiecamera.R;
import lanteto.beautyselfiecamera.SubFile.Glob;
import lanteto.beautyselfiecamera.accessories.Filter.Adapter.StickerAdapter;
import lanteto.beautyselfiecamera.accessories.Filter.TextDemo_New.CustomShaderSpan;
import lanteto.beautyselfiecamera.accessories.Filter.TextDemo_New.CustomShadowSpan;
import lanteto.beautyselfiecamera.accessories.Filter.TextDemo_New.FontFace;
import lanteto.beautyselfiecamera.accessories.Filter.TextDemo_New.FontList_Adapter;
import lanteto.beautyselfiecamera.accessories.Filter.TextDemo_New.OnTouch;
import lanteto.beautyselfiecamera.accessories.Share.ShareNewActivity;
import lanteto.beautyselfiecamera.accessories.accessories.ScanFile;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;

/**
 * Final editor of the beauty flow: effects on the photo at "imagePath", stickers and text laid on
 * it, then Save writes the whole frame into Pictures/Selfie Beauty Camera and opens the share
 * screen.
 */
public class FilterActivity extends AppCompatActivity implements OnTouch, MyAppStickerView.TouchEventListener {
    /**
     * Request code that onActivityResult matches to pick up the effect result.
     */
    private static final int REQUEST_EFFECT = 300;
    private FrameLayout frame;
    private ImageView imageView;
    private GridView stickerList;
    private View textPanel;
    /**
     * Drawable ids in grid order; a tapped position indexes this list directly.
     */
    private final ArrayList<Integer> stickers = new ArrayList<>(Arrays.asList(
            R.drawable.sticker_heart, R.drawable.sticker_star, R.drawable.sticker_hat));
    /**
     * Filled in onCreate in the same order as the font list rows, so a row position picks its
     * Typeface.
     */
    private final ArrayList<Typeface> fonts = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_filter);
        frame = findViewById(R.id.filter_frame);
        imageView = findViewById(R.id.filter_image);
        stickerList = findViewById(R.id.filter_sticker_list);
        textPanel = findViewById(R.id.filter_text_panel);
        String path = getIntent().getStringExtra("imagePath");
        // decodeFile gives null when the file can't be decoded, which leaves the image empty.
        imageView.setImageBitmap(BitmapFactory.decodeFile(path));
        frame.setOnClickListener(v -> removeBorder());

        findViewById(R.id.filter_effect).setOnClickListener(v -> {
            // The bitmap is cleared first, so onActivityResult can't mistake an earlier run's
            // result for a new one.
            filtercommom.getInstance().path = path;
            filtercommom.getInstance().bitmap = null;
            startActivityForResult(new Intent(this, EffectActivity.class), REQUEST_EFFECT);
        });

        stickerList.setAdapter(new StickerAdapter(this, stickers));
        stickerList.setOnItemClickListener((parent, view, position, id) ->
                addToPhoto(BitmapFactory.decodeResource(getResources(), stickers.get(position)), "STICKER"));
        findViewById(R.id.filter_sticker).setOnClickListener(v -> toggle(stickerList, textPanel));

        fonts.addAll(Arrays.asList(FontFace.f1(this), FontFace.f2(this), FontFace.f3(this), FontFace.f4(this),
                FontFace.f5(this), FontFace.f6(this), FontFace.f7(this), FontFace.f8(this), FontFace.f9(this),
                FontFace.f10(this), FontFace.f11(this), FontFace.f12(this), FontFace.f13(this), FontFace.f14(this),
                FontFace.f15(this), FontFace.f16(this), FontFace.f17(this), FontFace.f18(this)));
        EditText text = findViewById(R.id.filter_text);
        ListView fontList = findViewById(R.id.filter_font_list);
        fontList.setAdapter(new FontList_Adapter(this, fonts, "Aa Bb Cc"));
        fontList.setOnItemClickListener((parent, view, position, id) -> {
            // Empty input would only give a 16 px wide picture of padding, so the user is asked to
            // type first.
            if (text.getText().length() == 0) {
                Toast.makeText(this, "Type your text first", Toast.LENGTH_SHORT).show();
                return;
            }
            addToPhoto(textBitmap(text.getText().toString(), fonts.get(position)), "TEXT");
            textPanel.setVisibility(View.GONE);
        });
        findViewById(R.id.filter_add_text).setOnClickListener(v -> toggle(textPanel, stickerList));

        findViewById(R.id.filter_save).setOnClickListener(v -> {
            // Borders go off first so no selection outline is drawn into the saved image.
            removeBorder();
            save();
        });
    }

    /**
     * At most one panel is open: the other is always hidden, and tapping the same button again
     * closes its own panel.
     */
    private static void toggle(View show, View hide) {
        hide.setVisibility(View.GONE);
        show.setVisibility(show.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any resultCode is accepted; the image changes only when EffectActivity left a bitmap in
        // the singleton, which was nulled before it started.
        if (requestCode == REQUEST_EFFECT && filtercommom.getInstance().bitmap != null) {
            imageView.setImageBitmap(filtercommom.getInstance().bitmap);
        }
    }

    /** The text in the font, with a shadow and a pink to orange gradient. */
    private Bitmap textBitmap(String text, Typeface typeface) {
        TextPaint paint = new TextPaint(TextPaint.ANTI_ALIAS_FLAG);
        paint.setTypeface(typeface);
        paint.setTextSize(CatFaceEditActivity.dpToPx(this, 40));
        // Width is the measured text plus 16 px of slack; the gradient runs over exactly this
        // width, so its end colour lands at the right edge.
        int width = (int) Math.ceil(paint.measureText(text)) + 16;
        SpannableString spannable = new SpannableString(text);
        spannable.setSpan(new CustomShadowSpan(4, 3, 3, Color.BLACK), 0, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannable.setSpan(new CustomShaderSpan(new LinearGradient(0, 0, width, 0, Color.parseColor("#FF2D5F"),
                Color.parseColor("#FF9800"), Shader.TileMode.CLAMP)), 0, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // The layout width equals the bitmap width, and that width was measured to fit the text,
        // so the text fits across it.
        StaticLayout layout = new StaticLayout(spannable, paint, width, Layout.Alignment.ALIGN_CENTER, 1, 0, false);
        // 8 extra px of height together with the 4 px shift down leave 4 px of room above and
        // below the text.
        Bitmap bitmap = Bitmap.createBitmap(width, layout.getHeight() + 8, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.translate(0, 4);
        layout.draw(canvas);
        return bitmap;
    }

    /** Lays a bitmap on the centre of the photo as a sticker that can be moved, scaled and turned. */
    private void addToPhoto(Bitmap bitmap, String type) {
        removeBorder();
        int width = CatFaceEditActivity.dpToPx(this, 140);
        // Height keeps the bitmap's aspect ratio at the fixed width: a 200x100 sticker at 420 px
        // wide gives 420*100/200 = 210; max(1, …) stops a very wide bitmap from rounding to zero
        // height.
        int height = Math.max(1, width * bitmap.getHeight() / bitmap.getWidth());
        MyAppComponentmodel info = new MyAppComponentmodel();
        // Centred on the frame's current size, so the frame must already be laid out.
        info.setPOS_X((frame.getWidth() - width) / 2f);
        info.setPOS_Y((frame.getHeight() - height) / 2f);
        info.setWIDTH(width);
        info.setHEIGHT(height);
        info.setBITMAP(bitmap);
        info.setCOLORTYPE("white");
        info.setTYPE(type);
        MyAppStickerView stickerView = new MyAppStickerView(this);
        stickerView.setComponentInfo(info);
        stickerView.setOnTouchCallbackListener(this);
        frame.addView(stickerView);
        // The new sticker is the only one with a border, as removeBorder ran at the start.
        stickerView.setBorderVisibility(true);
        // The sticker grid closes even when a text was added.
        stickerList.setVisibility(View.GONE);
    }

    @Override
    public void removeBorder() {
        // Only MyAppStickerView children are changed; other children are skipped.
        for (int i = 0; i < frame.getChildCount(); i++) {
            if (frame.getChildAt(i) instanceof MyAppStickerView) {
                ((MyAppStickerView) frame.getChildAt(i)).setBorderVisibility(false);
            }
        }
    }

    private void save() {
        // The frame is rendered at its on-screen size, so the saved image has the view's
        // resolution, not the photo's.
        Bitmap bitmap = Bitmap.createBitmap(frame.getWidth(), frame.getHeight(), Bitmap.Config.ARGB_8888);
        frame.draw(new Canvas(bitmap));
        File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), Glob.Edit_Folder_name);
        dir.mkdirs();
        File file = new File(dir, new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date()) + ".jpeg");
        try {
            SaveFile.saveImage(bitmap, file.getPath());
        } catch (IOException e) {
            Toast.makeText(this, getString(R.string.error), Toast.LENGTH_SHORT).show();
            return;
        }
        // ShareNewActivity reads Glob._url in onCreate, so it must be set before startActivity.
        Glob._url = file.getAbsolutePath();
        new ScanFile().refreshAlbum(this, Glob._url, android.os.Build.VERSION.SDK_INT);
        // This activity is not finished, so Back from the share screen returns to the editor.
        startActivity(new Intent(this, ShareNewActivity.class));
    }

    @Override
    public void onTouchDown(View view) {
        // Clears every border when a sticker touch starts.
        removeBorder();
    }

    @Override
    public void onEdit(View view, String type) {
    }

    @Override
    public void onDelete() {
    }

    @Override
    public void onTouchUp(View view) {
    }
}
