// Stand-in for the omoshiroi GL filter library (not served here): a plain renderer that applies
// the chosen filter's colour matrix to the image in software and shows it in the GLRootView.
package com.martin.ads.omoshiroilib.imgeditor.gl;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;

import com.martin.ads.omoshiroilib.filter.helper.FilterType;
import com.martin.ads.omoshiroilib.glessential.GLRootView;
import com.martin.ads.omoshiroilib.util.BitmapUtils;

/**
 * Renders in software: loading a file or switching the filter redraws the decoded source through
 * the filter's colour matrix into a new bitmap for the GLRootView. Nothing shows until the view
 * and a decodable file are both set.
 */
public class GLWrapper {
    private GLRootView glRootView;
    private Context context;
    private Bitmap source;
    private FilterType filterType = FilterType.NONE;

    public static GLWrapper newInstance() {
        return new GLWrapper();
    }

    public GLWrapper setGlImageView(GLRootView glRootView) {
        this.glRootView = glRootView;
        return this;
    }

    public GLWrapper setContext(Context context) {
        this.context = context;
        return this;
    }

    public GLWrapper init() {
        return this;
    }

    public void setFilePath(String path) {
        source = BitmapUtils.loadBitmapFromFile(path);
        render();
    }

    public void switchLastFilterOfCustomizedFilters(FilterType filterType) {
        this.filterType = filterType;
        render();
    }

    public FilterType getFilterType() {
        return filterType;
    }

    private void render() {
        if (source == null || glRootView == null) return;
        Bitmap out = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
        ColorMatrix matrix = filterType.getColorMatrix();
        if (matrix != null) paint.setColorFilter(new ColorMatrixColorFilter(matrix));
        new Canvas(out).drawBitmap(source, 0, 0, paint);
        glRootView.setImage(out);
    }
}
