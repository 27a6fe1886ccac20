/*
 * Renders GPUImage filter previews and applies a chosen filter at full size. The constructor
 * shrinks the input to a 64 px preview, or uses a bundled drawable. startLoadFilterBitmapRx
 * renders every filter from GPUImageFilterTools.createFilterList onto it on an io thread and hands
 * the list to the ObserveLoadBitmapFilter listener. stopLoadFilterBitmapRx clears the shared
 * runningRx flag to cut that loop short. startLoadFilterBitmapFromPositionRx applies one filter to
 * the bitmap given to setBitmapCurrent, which must be called first.
 */
package com.obrinex.cameracatface;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import com.obrinex.cameracatface.filter.GPUImageBeautyFilter;
import com.obrinex.cameracatface.filter.GPUImageFilterTools;
import com.obrinex.cameracatface.gpu.GPUImage;

import lanteto.beautyselfiecamera.R;

import io.reactivex.Single;
import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import jp.co.cyberagent.android.gpuimage.GPUImageFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageFilterGroup;

public class LoadFilterBitmap {
    private List<FilterBitmap> filterBitmaps;
    private Context context;
    private Bitmap bitmapPreview;
    private Bitmap bitmapCurrent;

    private WeakReference<Bitmap> bitmapWeakReference;

    private ObserveLoadBitmapFilter observeLoadBitmapFilter;
    /**
     * Written by start and stop on the caller's thread and read by the loop in create on the io
     * thread; volatile makes the write visible there between filters.
     */
    private volatile boolean runningRx = false;
    /**
     * Holds the Disposable of the latest full-list load only; a second start replaces it, so stop
     * then disposes only the newer load.
     */
    private AtomicReference<Disposable> subscribe = new AtomicReference<>();

    public LoadFilterBitmap(Context context, Bitmap... bitmapInput) {
        this.context = context;
        // With no input bitmap the preview comes from a bundled drawable, which must be a
        // BitmapDrawable or the cast fails.
        if (bitmapInput == null || bitmapInput.length == 0) {
            bitmapPreview =
                    ((BitmapDrawable) context.getResources().getDrawable(R.drawable.all_image_filter_pre)).getBitmap();
        } else {
            // Only the first input is used. A 4000x3000 photo gives ratio min(64/4000, 64/3000) =
            // 0.016, so the preview is 64x48.
            bitmapPreview = scaleDown(bitmapInput[0], 64, true);
        }
        filterBitmaps = new ArrayList<>();
    }

    public void setBitmapCurrent(Bitmap bitmapCurrentInput) {
        // Only the first non-null bitmap is kept; later calls leave it unchanged.
        if (bitmapCurrent == null) bitmapCurrent = bitmapCurrentInput;
    }

    public void setObserveLoadBitmapFilter(ObserveLoadBitmapFilter observeLoadBitmapFilter) {
        this.observeLoadBitmapFilter = observeLoadBitmapFilter;
    }

    public void startLoadFilterBitmapRx() {
        runningRx = true;
        // The listener is called inside Single.create, so it runs on the io thread, not the main
        // thread. observeOn only affects the subscriber, which has nothing left to do: the
        // listener has already heard of the result or the error.
        subscribe.set(createBitmapFilterRx().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(list -> { }, error -> { }));
    }

    public void stopLoadFilterBitmapRx() {
        // Clearing the flag stops create before its next filter; the filter already being rendered
        // still finishes.
        runningRx = false;
        if (subscribe != null) {
            Disposable disposable = subscribe.get();
            if (disposable != null) {
                disposable.dispose();
            }
        }
    }

    /**
     * The Disposable from this load is not stored, so stopLoadFilterBitmapRx cannot cancel it; the
     * result reaches the caller only through the listener.
     */
    public void startLoadFilterBitmapFromPositionRx(int position) {
        loadFilterRx(position).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(filterBitmap -> { }, error -> { });
    }

    private Single<List<FilterBitmap>> createBitmapFilterRx() {
        return Single.create(singleEmitter -> {
            try {
                // When a stop interrupts the loop, create returns the filters rendered so far, and
                // that partial list is still passed to observeLoadBitmapFilterComplete.
                List<FilterBitmap> list = create();
                if (observeLoadBitmapFilter != null) {
                    observeLoadBitmapFilter.observeLoadBitmapFilterComplete(list);
                }
                singleEmitter.onSuccess(list);
            } catch (Exception e) {
                e.printStackTrace();
                // After a stop has disposed the Single, the error goes to the listener alone.
                singleEmitter.tryOnError(e);
                if (observeLoadBitmapFilter != null) {
                    observeLoadBitmapFilter.observeLoadBitmapFilterError(e.toString());
                }
            }
        });
    }

    private Single<FilterBitmap> loadFilterRx(int position) {
        return Single.create(new SingleOnSubscribe<FilterBitmap>() {
            @Override
            public void subscribe(SingleEmitter<FilterBitmap> singleEmitter) {
                // A second OutOfMemoryError from loadFilter is an Error, not an Exception, so it
                // passes this catch and the listener's error callback is not called.
                try {
                    FilterBitmap filterBitmap = loadFilter(position, false);
                    if (observeLoadBitmapFilter != null) {
                        observeLoadBitmapFilter.observeApplyFilterToBitmapComplete(filterBitmap);
                    }
                    singleEmitter.onSuccess(filterBitmap);
                } catch (Exception e) {
                    e.printStackTrace();
                    singleEmitter.tryOnError(e);
                    if (observeLoadBitmapFilter != null) {
                        observeLoadBitmapFilter.observeApplyFilterToBitmapError(e.toString());
                    }
                }
            }
        });
    }

    private List<FilterBitmap> create() {
        GPUImageFilterTools.FilterList filters = GPUImageFilterTools.createFilterList();
        List<FilterBitmap> list = new ArrayList<>();

        // Index i pairs filters.filters with filters.names, so both lists must share order and
        // length.
        for (int i = 0; i < filters.filters.size(); i++) {
            if (!runningRx) {
                filterBitmaps.clear();
                return list;
            }
            GPUImage gpuImage = new GPUImage(context);
            gpuImage.deleteImage();
            gpuImage.setImage(bitmapPreview);
            GPUImageFilter filter =
                    GPUImageFilterTools.createFilterForType(context, filters.filters.get(i));
            gpuImage.setFilter(filter);
            Bitmap bitmap = gpuImage.getBitmapWithFilterApplied();
            FilterBitmap filterBitmap = new FilterBitmap();
            filterBitmap.bitmap = bitmap;
            filterBitmap.nameFilter = filters.names.get(i);
            list.add(filterBitmap);
        }
        return list;
    }

    /**
     * position must be a valid index into the filter list; an IndexOutOfBoundsException escapes
     * this method and reaches the listener through loadFilterRx.
     */
    private FilterBitmap loadFilter(int position, boolean isBig) {
        try {
            GPUImageFilterTools.FilterList filters = GPUImageFilterTools.createFilterList();

            GPUImage gpuImage = new GPUImage(context);
            gpuImage.deleteImage();
            Bitmap bitmap = isBig ? scaleDown(bitmapCurrent, 540, true) : bitmapCurrent;
            gpuImage.setImage(bitmap);
            GPUImageFilter filter =
                    GPUImageFilterTools.createFilterForType(context, filters.filters.get(position));
            gpuImage.setFilter(filter);
            bitmap = gpuImage.getBitmapWithFilterApplied();
            FilterBitmap filterBitmap = new FilterBitmap();
            filterBitmap.bitmap = bitmap;
            filterBitmap.nameFilter = filters.names.get(position);
            return filterBitmap;
        } catch (OutOfMemoryError e) {
            // After an OutOfMemoryError the same filter is tried once again, on a copy scaled so
            // its longer side is 540 px.
            if (isBig) throw e;
            return loadFilter(position, true);
        }
    }

    public static Bitmap applyFilterIntoBitmap(Context context, Bitmap bitmapInput, boolean isBrightness, int position,
                                               float progressBright, int progressAdjust, boolean fastImage) {
        // scaleDown also enlarges. With fastImage, a 500x400 input gives ratio min(2.16, 2.7) =
        // 2.16, so 1080x864, and a 4000x3000 input gives 1080x810.
        Bitmap bitmap = fastImage ? scaleDown(bitmapInput, 1080, true) : scaleDown(bitmapInput, 2160, true);
        // The 540 px fallback is taken only when the first scaled bitmap is null.
        bitmap = bitmap == null ? scaleDown(bitmapInput, 540, true) : bitmap;
        GPUImageFilterTools.FilterList filters = GPUImageFilterTools.createFilterList();

        GPUImage gpuImage = new GPUImage(context);
        gpuImage.deleteImage();
        gpuImage.setImage(bitmap);
        GPUImageFilterGroup group = new GPUImageFilterGroup();
        GPUImageFilter filter = GPUImageFilterTools.createFilterForType(context, filters.filters.get(position));
        GPUImageFilterTools.FilterAdjuster adjuster = new GPUImageFilterTools.FilterAdjuster(filter);
        // Only filters that have an adjuster take a strength, and -1 in progressAdjust keeps the
        // filter's default.
        if (adjuster.getAdjuster() != null) {
            if (progressAdjust != -1) {
                adjuster.adjust(progressAdjust);
            }
        }
        group.addFilter(filter);

        // GPUImageFilterGroup runs filters in the order added, so the beauty filter works on the
        // output of the chosen filter.
        if (isBrightness) {
            GPUImageBeautyFilter brightnessFilter = new GPUImageBeautyFilter();
            brightnessFilter.setBeautyLevel(progressBright);
            group.addFilter(brightnessFilter);
        }

        gpuImage.setFilter(group);
        try {
            bitmap = gpuImage.getBitmapWithFilterApplied();
        } catch (OutOfMemoryError ignore) {
            bitmap = null;
        }
        return bitmap;
    }

    /**
     * Taking the smaller ratio keeps the aspect ratio. One side becomes maxImageSize and the other
     * fits within it, and filter is passed to createScaledBitmap to choose bilinear filtering.
     */
    public static Bitmap scaleDown(Bitmap realImage, float maxImageSize, boolean filter) {
        float ratio = Math.min(maxImageSize / realImage.getWidth(), maxImageSize / realImage.getHeight());
        int width = Math.round(ratio * realImage.getWidth());
        int height = Math.round(ratio * realImage.getHeight());

        return Bitmap.createScaledBitmap(realImage, width, height, filter);
    }

    /**
     * Callbacks run on the io thread that did the work. The first pair reports the preview list,
     * the second a single filter applied to bitmapCurrent, and errors arrive as the exception's
     * toString text.
     */
    public interface ObserveLoadBitmapFilter {
        void observeLoadBitmapFilterComplete(List<FilterBitmap> filterBitmaps);

        void observeLoadBitmapFilterError(String error);

        void observeApplyFilterToBitmapComplete(FilterBitmap bitmap);

        void observeApplyFilterToBitmapError(String error);
    }

    /**
     * One rendered result: the filtered bitmap and the matching entry from FilterList.names.
     */
    public static class FilterBitmap {
        public Bitmap bitmap;
        public String nameFilter;
    }
}
