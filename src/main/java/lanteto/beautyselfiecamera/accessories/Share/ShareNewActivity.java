/*
 * Displays the file at Glob._url, which the saving screen sets before starting this one, and
 * shares either it or any file passed to the static share helper. share wraps the file in a
 * FileProvider content Uri under the authority "<package>.fileprovider", which has to match a
 * provider declared for the app, and grants read access to whichever app receives the chooser
 * intent.
 */
package lanteto.beautyselfiecamera.accessories.Share;

import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;

import lanteto.beautyselfiecamera.R;
import lanteto.beautyselfiecamera.SubFile.Glob;

import java.io.File;

/**
 * Shows the image just saved (Glob._url) and shares it.
 */
public class ShareNewActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share);
        ImageView imageView = findViewById(R.id.share_image);
        imageView.setImageBitmap(BitmapFactory.decodeFile(Glob._url));
        findViewById(R.id.share_back).setOnClickListener(v -> finish());
        findViewById(R.id.share_button).setOnClickListener(v -> share(this, new File(Glob._url)));
    }

    /**
     * Opens the share chooser for an image file, through a content Uri that the receiving app is
     * allowed to read.
     */
    public static void share(Activity activity, File file) {
        // FileProvider throws IllegalArgumentException when the file lies outside the provider's
        // configured paths.
        Uri uri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", file);
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("image/jpeg");
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        // The share text is Glob.app_name and a label, followed by Glob.app_link with the package
        // name appended.
        intent.putExtra(Intent.EXTRA_TEXT, Glob.app_name + " Created By : " + Glob.app_link + activity.getPackageName());
        // Without this flag the receiving app could not open the content Uri.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        activity.startActivity(Intent.createChooser(intent, "Share Image using"));
    }
}
