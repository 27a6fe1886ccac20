/*
 * Lists the .jpeg and .jpg files in the app's Pictures folder as thumbnails in a grid, showing an
 * empty message when there are none, and shares the tapped file through ShareNewActivity.share.
 * The order is reverse File order, which compares path names; since FilterActivity names its saves
 * yyyyMMdd_HHmmss, later saves sort first.
 */
package lanteto.beautyselfiecamera.accessories.My_Creation;

import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import lanteto.beautyselfiecamera.R;
import lanteto.beautyselfiecamera.SubFile.Glob;
import lanteto.beautyselfiecamera.accessories.Share.ShareNewActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Lists the images saved in Pictures/Selfie Beauty Camera, newest first; a tap shares one.
 */
public class MyCreationActivity extends AppCompatActivity {
    private final List<File> files = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_creation);
        File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), Glob.Edit_Folder_name);
        // listFiles returns null when the folder doesn't exist or can't be read, which the check
        // below covers.
        File[] saved = dir.listFiles((folder, name) -> name.endsWith(".jpeg") || name.endsWith(".jpg"));
        if (saved != null) {
            files.addAll(Arrays.asList(saved));
            // File compares path names as strings, so reverse order puts the later timestamp names
            // first.
            Collections.sort(files, Collections.reverseOrder());
        }
        // The empty message also shows for a missing folder, because files then stays empty.
        findViewById(R.id.creation_empty).setVisibility(files.isEmpty() ? View.VISIBLE : View.GONE);
        GridView grid = findViewById(R.id.creation_grid);
        grid.setAdapter(new BaseAdapter() {
            @Override
            public int getCount() {
                return files.size();
            }

            @Override
            public Object getItem(int position) {
                return files.get(position);
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // A recycled view is reused only when it is an ImageView.
                ImageView imageView = convertView instanceof ImageView ? (ImageView) convertView : new ImageView(MyCreationActivity.this);
                // Cell height is a third of the grid width: 360 px for a 1080 px wide grid.
                int size = parent.getWidth() / 3;
                imageView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, size));
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                BitmapFactory.Options options = new BitmapFactory.Options();
                // Decodes at a quarter of each side (a sixteenth of the pixels) to keep thumbnails
                // small; the decode runs again on every getView call, with no cache.
                options.inSampleSize = 4;
                imageView.setImageBitmap(BitmapFactory.decodeFile(files.get(position).getPath(), options));
                return imageView;
            }
        });
        // The tapped position indexes the same sorted list the adapter shows.
        grid.setOnItemClickListener((parent, view, position, id) -> ShareNewActivity.share(this, files.get(position)));
        findViewById(R.id.creation_back).setOnClickListener(v -> finish());
    }
}
