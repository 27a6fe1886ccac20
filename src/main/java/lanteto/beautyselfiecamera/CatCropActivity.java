/*
 * Lets the user frame a region of the shared static Act_Option.bitmapEdit with CropView, then
 * replaces that static with the crop before starting the sticker editor.
 */
package lanteto.beautyselfiecamera;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.obrinex.catface.CatFaceEditActivity;

import lanteto.beautyselfiecamera.accessories.Crop.CropView;
import lanteto.beautyselfiecamera.accessories.accessories.Act_Option;

/**
 * Crops Act_Option.bitmapEdit, puts the crop back there and opens the sticker editor on it.
 */
public class CatCropActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_crop);
        CropView cropView = findViewById(R.id.crop_view);
        cropView.setBitmap(Act_Option.bitmapEdit);
        findViewById(R.id.crop_back).setOnClickListener(v -> finish());
        findViewById(R.id.crop_done).setOnClickListener(v -> {
            // The static is replaced before open() runs, so anything reading it afterwards gets
            // the crop; finish() removes this screen, so Back from the editor skips it.
            Act_Option.bitmapEdit = cropView.getCroppedBitmap();
            CatFaceEditActivity.open(this, null);
            finish();
        });
    }
}
