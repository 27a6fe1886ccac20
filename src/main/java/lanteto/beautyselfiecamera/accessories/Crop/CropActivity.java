/*
 * Loads the source image, lets the user frame it with CropView and, on Done, writes the cropped
 * bitmap as a JPEG in a temp folder, stores its path in Glob.shareuri and hands over to
 * Act_Beauty.
 */
package lanteto.beautyselfiecamera.accessories.Crop;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.obrinex.cameracatface.file.SaveFile;

import lanteto.beautyselfiecamera.R;
import lanteto.beautyselfiecamera.SubFile.Glob;
import lanteto.beautyselfiecamera.accessories.accessories.Act_Beauty;
import lanteto.beautyselfiecamera.accessories.accessories.Act_Option;
import lanteto.beautyselfiecamera.base.Global;

import java.io.File;
import java.io.IOException;

/**
 * Crops the picked photo (the image at the "imagePath" extra when there is one, else
 * Act_Option.bitmap), saves the crop under Global.TEMP_FOLDER_NAME and opens the beauty screen on
 * it.
 */
public class CropActivity extends AppCompatActivity {
    private CropView cropView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_crop);
        cropView = findViewById(R.id.crop_view);
        String path = getIntent().getStringExtra("imagePath");
        // Act_Option.bitmap is the fallback; a path extra, when present, replaces it.
        Bitmap source = Act_Option.bitmap;
        try {
            if (path != null) source = Act_Option.decodePicked(this, Uri.fromFile(new File(path)));
        } catch (IOException e) {
            // A decode failure is treated like a missing image and falls into the error branch
            // below.
            source = null;
        }
        // Null here means neither the extra nor the static gave an image, so the screen closes
        // instead of showing an empty CropView.
        if (source == null) {
            Toast.makeText(this, getString(R.string.error), Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        cropView.setBitmap(source);
        findViewById(R.id.crop_done).setOnClickListener(v -> done());
        findViewById(R.id.crop_back).setOnClickListener(v -> finish());
    }

    private void done() {
        File dir = new File(Global.TEMP_FOLDER_NAME);
        dir.mkdirs();
        // The millisecond timestamp gives each crop its own name, so repeated crops don't
        // overwrite each other.
        File file = new File(dir, "crop_" + System.currentTimeMillis() + ".jpg");
        try {
            SaveFile.saveImage(cropView.getCroppedBitmap(), file.getPath());
        } catch (IOException e) {
            Toast.makeText(this, getString(R.string.error), Toast.LENGTH_SHORT).show();
            return;
        }
        // The new path goes into this static before Act_Beauty starts; no extra is attached to the
        // Intent.
        Glob.shareuri = file.getAbsolutePath();
        startActivity(new Intent(this, Act_Beauty.class));
        finish();
    }
}
