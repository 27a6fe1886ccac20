/*
 * Shows a photo and lets the user place stickers from asset folders over it, then flattens the
 * result into a JPEG and opens the share screen. The photo comes from Act_Option.bitmapEdit when
 * Act_Option.idedit is 1, and otherwise Glide loads it from the path passed by open(). A
 * horizontal category strip swaps the asset list behind the sticker grid. Tapping a grid item
 * decodes that asset and adds a centred MyAppStickerView to mainframe. Saving hides every sticker
 * border first, because getbitmap draws mainframe exactly as it is on screen, then writes the file
 * through saveImage.
 */
package com.obrinex.catface;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.obrinex.catface.Adapter.HorizontalListView;
import com.obrinex.catface.Adapter.StickerNewArtAdapter;
import com.obrinex.catface.NewStickerView.DemoStickerView;
import com.obrinex.catface.NewStickerView.MyAppComponentmodel;
import com.obrinex.catface.NewStickerView.MyAppStickerView;
import com.obrinex.catface.NewStickerView.StickerImageView;

import lanteto.beautyselfiecamera.R;
import lanteto.beautyselfiecamera.SubFile.Glob;
import lanteto.beautyselfiecamera.accessories.Share.ShareNewActivity;
import lanteto.beautyselfiecamera.accessories.accessories.Act_Option;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class CatFaceEditActivity extends AppCompatActivity implements MyAppStickerView.TouchEventListener {
    public static int idcropimg = 0;
    /**
     * Static, so the value outlives this activity; each save click sets it to 1 and nothing here
     * sets it back.
     */
    public static int idsaveimg = 0;
    /**
     * Static and overwritten on every creation from the intent extra, so it holds the path of the
     * most recently opened photo.
     */
    public static String imagePath;
    StickerNewArtAdapter stickerNewArtAdapter;
    private GridView all_str_list;
    private LinearLayout animstick;
    private LinearLayout clickanim_all;

    private TextView save;
    /**
     * Bitmap of the most recently tapped sticker; the same object goes to both the
     * StickerImageView and the component model.
     */
    public Bitmap btnfinalsticker;
    private FrameLayout mainframe;
    private StickerImageView sticker;
    private HorizontalListView stickerslist;

    /**
     * Last sticker view reported by the touch callbacks; compared by reference to tell when a
     * different sticker is touched.
     */
    public View tempstickerview;
    private ImageView setcamimg;



    /**
     * Puts the path under Const.IMAGE_PATH; finds() reads it back, and Glide uses it unless
     * Act_Option.idedit is 1.
     */
    public static void open(Activity activity, String imagePath_) {
        Intent intent = new Intent(activity, CatFaceEditActivity.class);
        intent.putExtra(Const.IMAGE_PATH, imagePath_);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cat_face_edit);
        // Must follow setContentView, because finds() looks up every view in that layout.
        finds();
    }

    private void finds() {
        mainframe = findViewById(R.id.mainframe);
        imagePath = getIntent().getStringExtra(Const.IMAGE_PATH);
        setcamimg = findViewById(R.id.setcamimg);
        all_str_list = findViewById(R.id.all_str_list);
        save = findViewById(R.id.save);
        animstick = findViewById(R.id.animstick);

        AnimationUtils.loadAnimation(getApplicationContext(), R.anim.bottom_top);
        AnimationUtils.loadAnimation(getApplicationContext(), R.anim.top_bottom);



        save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Borders are hidden before the frame is rendered so that sticker controls do not
                // show up in the saved image.
                idsaveimg = 1;
                removeImageViewControll();
                removeBorder();
                // Stored in Glob before writing, so the field holds the flattened image even if
                // the write then fails.
                Glob.bmpFinalSaveEdit = getbitmap(mainframe);
                // On failure the user sees a toast and stays here; the share screen opens only
                // after the file was written.
                if (!saveImage(Glob.bmpFinalSaveEdit)) {
                    Toast.makeText(CatFaceEditActivity.this, R.string.error, Toast.LENGTH_SHORT).show();
                    return;
                }

                Intent intent = new Intent(CatFaceEditActivity.this, ShareNewActivity.class);
                startActivity(intent);


            }
        });


        // Tapping the frame outside any sticker deselects all stickers.
        mainframe.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                removeImageViewControll();
                removeBorder();


            }
        });

        if (Act_Option.idedit==1){
            setcamimg.setImageBitmap(Act_Option.bitmapEdit);
        }else {
            // DiskCacheStrategy.NONE means Glide keeps no disk-cache copy of the photo.
            Glide.with(this).asBitmap().load(imagePath).diskCacheStrategy(DiskCacheStrategy.NONE).into(setcamimg);
        }

        // The grid first shows the "acrown" folder from Sticker_listPath2; Sticker_listPath3 stays
        // empty until a category is tapped, and the grid click handler depends on that.
        stickerslistview2("acrown");
        stickerNewArtAdapter = new StickerNewArtAdapter(Sticker_listPath2, CatFaceEditActivity.this);
        all_str_list.setAdapter(stickerNewArtAdapter);

        stickerslist = findViewById(R.id.stickerslist);
        // Each strip position maps to a fixed folder name in the branches below, not to the tapped
        // file, so the menu entries must keep the same order as those branches.
        stickerslistview1("menustichker");
        StickerNewArtAdapter adapter1 = new StickerNewArtAdapter(Sticker_listPath1, CatFaceEditActivity.this);
        stickerslist.setAdapter(adapter1);
        stickerslist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {

                // The grid is shown for any tap; for a position above 7 no branch runs and the
                // previous list stays.
                all_str_list.setVisibility(View.VISIBLE);
                if (position == 0) {
                    stickerslistview3("acrown");
                    StickerNewArtAdapter adapter = new StickerNewArtAdapter(Sticker_listPath3, CatFaceEditActivity.this);
                    all_str_list.setAdapter(adapter);
                } else if (position == 1) {
                    stickerslistview3("butterfly");
                    StickerNewArtAdapter adapter = new StickerNewArtAdapter(Sticker_listPath3, CatFaceEditActivity.this);
                    all_str_list.setAdapter(adapter);

                } else if (position == 2) {
                    stickerslistview3("covid19");
                    StickerNewArtAdapter adapter = new StickerNewArtAdapter(Sticker_listPath3, CatFaceEditActivity.this);
                    all_str_list.setAdapter(adapter);
                } else if (position == 3) {
                    stickerslistview3("eye_glasses");
                    StickerNewArtAdapter adapter = new StickerNewArtAdapter(Sticker_listPath3, CatFaceEditActivity.this);
                    all_str_list.setAdapter(adapter);
                } else if (position == 4) {
                    stickerslistview3("face01");
                    StickerNewArtAdapter adapter = new StickerNewArtAdapter(Sticker_listPath3, CatFaceEditActivity.this);
                    all_str_list.setAdapter(adapter);
                } else if (position == 5) {
                    stickerslistview3("face");
                    StickerNewArtAdapter adapter = new StickerNewArtAdapter(Sticker_listPath3, CatFaceEditActivity.this);
                    all_str_list.setAdapter(adapter);
                } else if (position == 6) {
                    stickerslistview3("flower_crown");
                    StickerNewArtAdapter adapter = new StickerNewArtAdapter(Sticker_listPath3, CatFaceEditActivity.this);
                    all_str_list.setAdapter(adapter);
                } else if (position == 7) {
                    stickerslistview3("freckles");
                    StickerNewArtAdapter adapter = new StickerNewArtAdapter(Sticker_listPath3, CatFaceEditActivity.this);
                    all_str_list.setAdapter(adapter);
                }
            }
        });


        all_str_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                InputStream open;
                AssetManager assets = CatFaceEditActivity.this.getAssets();
                // before a category is picked the grid still shows the initial list
                ArrayList<String> paths = Sticker_listPath3.isEmpty() ? Sticker_listPath2 : Sticker_listPath3;
                try {
                    // The position indexes the same list the current grid adapter was built from;
                    // a mismatch would open the wrong asset or throw IndexOutOfBoundsException.
                    open = assets.open(paths.get(position));
                    btnfinalsticker = BitmapFactory.decodeStream(open);
                    open.close();
                    sticker = new StickerImageView(CatFaceEditActivity.this, onTouchSticker);
                    sticker.setImageBitmap(btnfinalsticker);

                    MyAppComponentmodel componentInfo = new MyAppComponentmodel();
                    // Centres a 140dp square: for a 1080x1440 px frame at density 3, 70dp is 210
                    // px, so x = 540 - 210 = 330, y = 720 - 210 = 510, and the size is 420 px.
                    componentInfo.setPOS_X((mainframe.getWidth() / 2) - dpToPx(CatFaceEditActivity.this, 70));
                    componentInfo.setPOS_Y((mainframe.getHeight() / 2) - dpToPx(CatFaceEditActivity.this, 70));
                    componentInfo.setWIDTH(dpToPx(CatFaceEditActivity.this, 140));
                    componentInfo.setHEIGHT(dpToPx(CatFaceEditActivity.this, 140));
                    componentInfo.setROTATION(0.0f);
                    componentInfo.setRES_ID(0);
                    componentInfo.setBITMAP(btnfinalsticker);
                    // visibleIs() later reads this value back through getColorType().
                    componentInfo.setCOLORTYPE("white");
                    componentInfo.setTYPE("STICKER");
                    MyAppStickerView myAppStickerView = new MyAppStickerView(CatFaceEditActivity.this);
                    myAppStickerView.setComponentInfo(componentInfo);
                    mainframe.addView(myAppStickerView);
                    // Makes this activity receive the sticker's onTouchDown, onEdit and onTouchUp
                    // events.
                    myAppStickerView.setOnTouchCallbackListener(CatFaceEditActivity.this);
                    // The new sticker shows its border; borders on earlier stickers are not
                    // cleared at this point.
                    myAppStickerView.setBorderVisibility(true);

                } catch (IOException e) {
                    e.printStackTrace();
                }

            }
        });

    }



    public ArrayList<String> Sticker_listPath1 = new ArrayList<>();
    public ArrayList<String> Sticker_listPath2 = new ArrayList<>();
    public ArrayList<String> Sticker_listPath3 = new ArrayList<>();



    /**
     * When a StickerImageView is touched, the controls of all registered stickers are hidden.
     */
    private DemoStickerView.OnTouchSticker onTouchSticker = new DemoStickerView.OnTouchSticker() {
        @Override
        public void onTouchedSticker() {
            removeBorder();
        }
    };

    /**
     * Looks up each id in stickerviewId inside mainframe and hides controls only on
     * StickerImageView matches; ids not found or of another type are skipped, and an empty list
     * does nothing.
     */
    private void removeBorder() {
        for (int i = 0; i < stickerviewId.size(); i++) {
            View view = mainframe.findViewById(stickerviewId.get(i));
            if (view instanceof StickerImageView) {
                ((StickerImageView) view).setControlItemsHidden(true);
            }

        }
    }

    /**
     * Uses the system display density and truncates the result: at density 2.75, 70dp gives 192.5,
     * stored as 192.
     */
    public static int dpToPx(Context context, int dp) {
        return (int) (Resources.getSystem().getDisplayMetrics().density * dp);
    }

    /**
     * View ids that removeBorder() looks up in mainframe.
     */
    ArrayList<Integer> stickerviewId = new ArrayList<>();



    /**
     * Writes the image to Pictures/<Glob.Edit_Folder_name>/yyyyMMdd_HHmmss.jpeg at quality 100.
     * Two saves within the same second get the same name, and the second overwrites the first.
     * Returns false, after printing the exception, when the file cannot be written.
     */
    private boolean saveImage(Bitmap image) {
        Log.v("TAG", "saveImageInCache is called");
        File pictureFileDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);


        // The result of mkdirs is not checked; if the folder cannot be made, FileOutputStream
        // throws and the method returns false.
        File dir = new File(pictureFileDir.getAbsolutePath() + "/" + Glob.Edit_Folder_name);
        dir.mkdirs();
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMdd_HHmmss");
        String date = simpleDateFormat.format(new Date());
        String name = date + ".jpeg";

        File file = new File(dir, name);

        file.renameTo(file);
        String cacheUri = "file://" + pictureFileDir.getAbsolutePath() + "/" + Glob.Edit_Folder_name + "/" + name;  // cache url
        // Set to the plain file path before writing; the scan callback later replaces it with the
        // path the scanner reports.
        Glob._url = "" + pictureFileDir.getAbsolutePath() + "/" + Glob.Edit_Folder_name + "/" + name;
        Log.d("cache uri=", cacheUri);


        try {
            // Try-with-resources closes the stream even when compress or flush throws.
            try (OutputStream fOut = new FileOutputStream(file)) {
                image.compress(Bitmap.CompressFormat.JPEG, 100, fOut); // saving the Bitmap to a file as a JPEG with quality 100
                fOut.flush();
            }


            // for image scan in gallery
            sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));


            // The scan runs asynchronously, so its callback may run after this method has returned
            // and the share screen has started.
            MediaScannerConnection.scanFile(this, new String[]{Glob._url}, null, new MediaScannerConnection.MediaScannerConnectionClient() {

                @Override
                public void onMediaScannerConnected() {

                }

                @Override
                public void onScanCompleted(String s, Uri uri) {
                    Glob._url = s;
                    Glob.testuri = uri;

                }
            });

            sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));

            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Draws the view and all its children, stickers included, at the view's current pixel size; a
     * view not yet laid out has width or height 0, and createBitmap then throws
     * IllegalArgumentException.
     */
    private Bitmap getbitmap(View v) {
        Bitmap returnedBitmap = Bitmap.createBitmap(v.getWidth(),
                v.getHeight(), Bitmap.Config.ARGB_8888);

        Canvas c = new Canvas(returnedBitmap);
        v.draw(c);

        return returnedBitmap;
    }

    /**
     * Stores each entry of the asset folder as "folder/name", the form AssetManager.open expects;
     * an IOException leaves the list empty.
     */
    private void stickerslistview1(String strdetail) {
        Sticker_listPath1 = new ArrayList<>();
        Sticker_listPath1.clear();
        AssetManager assetManager = getResources().getAssets();
        try {
            String[] str_path = assetManager.list(strdetail);
            if (str_path != null) {
                for (String file_name : str_path) {
                    Sticker_listPath1.add(strdetail + "/" + file_name);
                }
            }
        } catch (IOException exception) {
            exception.printStackTrace();
        }
    }


    /**
     * Same listing as stickerslistview1, but fills Sticker_listPath2, the initial grid list.
     */
    private void stickerslistview2(String strdetail) {
        Sticker_listPath2 = new ArrayList<>();
        Sticker_listPath2.clear();
        AssetManager assetManager = getResources().getAssets();
        try {
            String[] str_path = assetManager.list(strdetail);
            if (str_path != null) {
                for (String file_name : str_path) {
                    Sticker_listPath2.add(strdetail + "/" + file_name);
                }
            }
        } catch (IOException exception) {
            exception.printStackTrace();
        }
    }


    /**
     * Same listing again, filling Sticker_listPath3, which replaces the grid's list on each
     * category tap.
     */
    private void stickerslistview3(String strdetail) {
        Sticker_listPath3 = new ArrayList<>();
        Sticker_listPath3.clear();
        AssetManager assetManager = getResources().getAssets();
        try {
            String[] str_path = assetManager.list(strdetail);
            if (str_path != null) {
                for (String file_name : str_path) {
                    Sticker_listPath3.add(strdetail + "/" + file_name);
                }
            }
        } catch (IOException exception) {
            exception.printStackTrace();
        }
    }




    /**
     * Touching a different sticker hides every border and records that sticker; touching the
     * current one again changes nothing.
     */
    @Override
    public void onTouchDown(View view) {
        if (view != tempstickerview) {
            removeImageViewControll();
            tempstickerview = view;
        }

    }

    @Override
    public void onEdit(View view, String strType) {

        if (!strType.equals("gone")) {
            visibleIs();
        } else {
            if (view != tempstickerview) {
                tempstickerview = view;
            }
        }
    }

    @Override
    public void onDelete() {
    }

    /**
     * Only MyAppStickerView children are changed; the photo and any other child views are left as
     * they are.
     */
    public void removeImageViewControll() {
        int childCount = mainframe.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View childAt = mainframe.getChildAt(i);
            if (childAt instanceof MyAppStickerView) {
                ((MyAppStickerView) childAt).setBorderVisibility(false);
            }

        }
    }
    @Override
    public void onTouchUp(View view) {
        visibleIs();
    }

    /**
     * Only a MyAppStickerView as the current sticker gets past this check.
     */
    private void visibleIs() {
        if (tempstickerview instanceof MyAppStickerView) {
            if (((MyAppStickerView) tempstickerview).getColorType().equals("white")) {
            } else {
            }
        }
    }


}
