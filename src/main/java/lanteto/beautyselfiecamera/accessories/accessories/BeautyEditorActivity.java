package lanteto.beautyselfiecamera.accessories.accessories;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Path;
import android.graphics.PointF;
import android.net.Uri;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.obrinex.cameracatface.file.SaveFile;

import lanteto.beautyselfiecamera.R;
import lanteto.beautyselfiecamera.base.Global;
import lanteto.beautyselfiecamera.base.ResizeImage;

import java.io.File;
import java.io.IOException;

/**
 * One beauty tool: it edits the photo at the "imagePath" extra, scaled like Act_Beauty's copy so
 * that Act_Beauty.faceLandPoints fall on it, with the choice the user taps. Done saves the edit
 * under Global.TEMP_FOLDER_NAME and returns its file Uri with the tool's result code; Back returns
 * RESULT_CANCELED.
 */
public abstract class BeautyEditorActivity extends AppCompatActivity {
    protected Bitmap source;
    private Bitmap edited;
    private ImageView imageView;

    /** The choices: colours, or strengths when choicesAreColours is false. */
    protected abstract int[] choices();

    protected boolean choicesAreColours() {
        return true;
    }

    /** Draws the edit for one choice onto a copy of the photo. */
    protected abstract void edit(Bitmap photo, int choice);

    protected abstract int resultCode();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_beauty_editor);
        imageView = findViewById(R.id.editor_image);
        source = new ResizeImage().getScaledBitamp(getIntent().getStringExtra("imagePath"),
                getResources().getDisplayMetrics().widthPixels);
        LinearLayout choicesView = findViewById(R.id.editor_choices);
        int size = Global.dpToPx(this, 40);
        for (int choice : choices()) {
            TextView swatch = new TextView(this);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
            params.setMargins(size / 4, 0, size / 4, 0);
            swatch.setGravity(android.view.Gravity.CENTER);
            swatch.setBackgroundColor(choicesAreColours() ? choice : Color.LTGRAY);
            swatch.setText(choicesAreColours() ? "" : String.valueOf(choice));
            swatch.setOnClickListener(v -> show(choice));
            choicesView.addView(swatch, params);
        }
        show(choices()[0]);
        findViewById(R.id.editor_back).setOnClickListener(v -> onBackPressed());
        findViewById(R.id.editor_done).setOnClickListener(v -> save());
    }

    private void show(int choice) {
        if (source == null) return;
        edited = source.copy(Bitmap.Config.ARGB_8888, true);
        edit(edited, choice);
        imageView.setImageBitmap(edited);
    }

    private void save() {
        if (edited == null) {
            onBackPressed();
            return;
        }
        File dir = new File(Global.TEMP_FOLDER_NAME);
        dir.mkdirs();
        File file = new File(dir, getClass().getSimpleName() + "_" + System.currentTimeMillis() + ".jpg");
        try {
            SaveFile.saveImage(edited, file.getPath());
        } catch (IOException e) {
            Toast.makeText(this, getString(R.string.error), Toast.LENGTH_SHORT).show();
            return;
        }
        setResult(resultCode(), new Intent().setData(Uri.fromFile(file)));
        finish();
    }

    @Override
    public void onBackPressed() {
        setResult(RESULT_CANCELED);
        finish();
    }

    /** True when Act_Beauty found a face, so its 68 landmarks can be read. */
    protected static boolean hasFace() {
        return Act_Beauty.faceLandPoints != null && Act_Beauty.faceLandPoints.size() >= 68;
    }

    protected static PointF point(int index) {
        return Act_Beauty.faceLandPoints.get(index).getPosition();
    }

    /** A closed polygon through the landmarks at the given indexes, in order. */
    protected static Path polygon(int... indexes) {
        Path path = new Path();
        path.moveTo(point(indexes[0]).x, point(indexes[0]).y);
        for (int index : indexes) {
            path.lineTo(point(index).x, point(index).y);
        }
        path.close();
        return path;
    }

    /** The indexes from, up to and not including to, in order. */
    protected static int[] range(int from, int to) {
        int[] indexes = new int[to - from];
        for (int i = 0; i < indexes.length; i++) indexes[i] = from + i;
        return indexes;
    }

    /** The face outline: the jaw line, then the brows from right to left. */
    protected static Path faceOutline() {
        int[] indexes = new int[27];
        for (int i = 0; i < 17; i++) indexes[i] = i;
        for (int i = 0; i < 10; i++) indexes[17 + i] = 26 - i;
        return polygon(indexes);
    }
}
