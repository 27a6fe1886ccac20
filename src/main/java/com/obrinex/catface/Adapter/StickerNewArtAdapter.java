/*
 * A list adapter that shows one asset image per path in a 60dp square ImageView with 10% padding.
 * It decodes the file from the app's assets each time a view is requested, and uses the position
 * as the item id.
 */
package com.obrinex.catface.Adapter;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.obrinex.catface.CatFaceEditActivity;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

/**
 * Shows each image of a list of asset paths.
 */
public class StickerNewArtAdapter extends BaseAdapter {
    private final ArrayList<String> assetPaths;
    private final Context context;

    public StickerNewArtAdapter(ArrayList<String> assetPaths, Context context) {
        this.assetPaths = assetPaths;
        this.context = context;
    }

    @Override
    public int getCount() {
        return assetPaths.size();
    }

    @Override
    public Object getItem(int position) {
        return assetPaths.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // convertView is reused only when it is already an ImageView.
        ImageView imageView = convertView instanceof ImageView ? (ImageView) convertView : new ImageView(context);
        int size = CatFaceEditActivity.dpToPx(context, 60);
        imageView.setLayoutParams(new AbsListView.LayoutParams(size, size));
        imageView.setPadding(size / 10, size / 10, size / 10, size / 10);
        // If the asset cannot be opened or read, the stack trace is printed and the bitmap is left
        // as it was.
        try (InputStream in = context.getAssets().open(assetPaths.get(position))) {
            imageView.setImageBitmap(BitmapFactory.decodeStream(in));
        } catch (IOException e) {
            e.printStackTrace();
        }
        return imageView;
    }
}
