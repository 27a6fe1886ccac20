/*
 * Pairs display names with filter types in one fixed order and builds a GPUImage filter with a
 * preset strength for a type. It also maps a 0..100 slider onto each adjustable filter's
 * parameter. applyFilter rebuilds the list on every call, picks the entry at a position, and
 * reports the filter, its name and the index bounds to a listener. FilterAdjuster picks its
 * behaviour from the filter instance's class, so it works on any such filter, not only ones made
 * here.
 */
package com.obrinex.cameracatface.filter;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import jp.co.cyberagent.android.gpuimage.GPUImageBrightnessFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageContrastFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageExposureFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageGammaFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageGrayscaleFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageHueFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageSaturationFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageSepiaFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageSharpenFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageVignetteFilter;

/**
 * The camera's filter list, in strip order, with the slider that each adjustable filter takes.
 */
public class GPUImageFilterTools {

    public enum FilterType {
        NORMAL, CONTRAST, BRIGHTNESS, SATURATION, EXPOSURE, SEPIA, GRAYSCALE, HUE, GAMMA, SHARPEN, VIGNETTE
    }

    public interface OnGpuImageFilterChosenListener {
        void onGpuImageFilterChosenListener(GPUImageFilter filter, String name);

        void onGpuImageFilterMinMaxPosition(int maxPosition, int minPosition);
    }

    /**
     * Two parallel lists kept in step by addFilter: index i of names labels index i of filters.
     */
    public static class FilterList {
        public final List<String> names = new ArrayList<>();
        public final List<FilterType> filters = new ArrayList<>();

        public void addFilter(String name, FilterType filter) {
            names.add(name);
            filters.add(filter);
        }
    }

    /**
     * Returns a fresh list on each call with 11 entries, NORMAL at 0 and VIGNETTE at 10, so
     * applyFilter reports 10 as the highest position.
     */
    public static FilterList createFilterList() {
        FilterList list = new FilterList();
        list.addFilter("Normal", FilterType.NORMAL);
        list.addFilter("Contrast", FilterType.CONTRAST);
        list.addFilter("Bright", FilterType.BRIGHTNESS);
        list.addFilter("Vivid", FilterType.SATURATION);
        list.addFilter("Exposure", FilterType.EXPOSURE);
        list.addFilter("Sepia", FilterType.SEPIA);
        list.addFilter("Mono", FilterType.GRAYSCALE);
        list.addFilter("Hue", FilterType.HUE);
        list.addFilter("Gamma", FilterType.GAMMA);
        list.addFilter("Sharp", FilterType.SHARPEN);
        list.addFilter("Vignette", FilterType.VIGNETTE);
        return list;
    }

    public static GPUImageFilter createFilterForType(Context context, FilterType type) {
        // Presets lie inside the FilterAdjuster ranges: contrast 2.0 is slider 50 of 0..4,
        // brightness 0.2 is slider 60 of -1..1, and hue 90 is slider 25 of 0..360. A slider move
        // replaces the preset outright. NORMAL and any enum value without a case fall to the plain
        // GPUImageFilter.
        switch (type) {
            case CONTRAST:
                return new GPUImageContrastFilter(2.0f);
            case BRIGHTNESS:
                return new GPUImageBrightnessFilter(0.2f);
            case SATURATION:
                return new GPUImageSaturationFilter(1.6f);
            case EXPOSURE:
                return new GPUImageExposureFilter(0.5f);
            case SEPIA:
                return new GPUImageSepiaFilter();
            case GRAYSCALE:
                return new GPUImageGrayscaleFilter();
            case HUE:
                return new GPUImageHueFilter(90.0f);
            case GAMMA:
                return new GPUImageGammaFilter(2.0f);
            case SHARPEN:
                return new GPUImageSharpenFilter(1.0f);
            case VIGNETTE:
                return new GPUImageVignetteFilter();
            default:
                return new GPUImageFilter();
        }
    }

    /**
     * Builds the filter at position, hands it and its name to the listener with the list's
     * bounds, and returns the name.
     */
    public static String applyFilter(Context context, OnGpuImageFilterChosenListener listener, int position) {
        FilterList list = createFilterList();
        // A position outside 0..10 throws IndexOutOfBoundsException from List.get before the
        // listener hears anything.
        GPUImageFilter filter = createFilterForType(context, list.filters.get(position));
        String name = list.names.get(position);
        listener.onGpuImageFilterChosenListener(filter, name);
        // The filter is reported first, then the bounds. The max is size - 1, which is 10 for the
        // current list, and the min is always 0.
        listener.onGpuImageFilterMinMaxPosition(list.filters.size() - 1, 0);
        return name;
    }

    /**
     * Maps a slider's 0..100 onto the filter's own range; getAdjuster is null for a filter that
     * takes no slider.
     */
    public static class FilterAdjuster {
        /**
         * Chosen once in the constructor from the filter's runtime class. It is null for
         * grayscale, vignette and the plain filter, which have no branch.
         */
        private final Adjuster adjuster;

        public FilterAdjuster(GPUImageFilter filter) {
            if (filter instanceof GPUImageContrastFilter) {
                // Each lambda captures the filter, so every later adjust call changes that same
                // instance.
                adjuster = p -> ((GPUImageContrastFilter) filter).setContrast(range(p, 0.0f, 4.0f));
            } else if (filter instanceof GPUImageBrightnessFilter) {
                adjuster = p -> ((GPUImageBrightnessFilter) filter).setBrightness(range(p, -1.0f, 1.0f));
            } else if (filter instanceof GPUImageSaturationFilter) {
                adjuster = p -> ((GPUImageSaturationFilter) filter).setSaturation(range(p, 0.0f, 2.0f));
            } else if (filter instanceof GPUImageExposureFilter) {
                adjuster = p -> ((GPUImageExposureFilter) filter).setExposure(range(p, -2.0f, 2.0f));
            } else if (filter instanceof GPUImageSepiaFilter) {
                adjuster = p -> ((GPUImageSepiaFilter) filter).setIntensity(range(p, 0.0f, 2.0f));
            } else if (filter instanceof GPUImageHueFilter) {
                adjuster = p -> ((GPUImageHueFilter) filter).setHue(range(p, 0.0f, 360.0f));
            } else if (filter instanceof GPUImageGammaFilter) {
                adjuster = p -> ((GPUImageGammaFilter) filter).setGamma(range(p, 0.0f, 3.0f));
            } else if (filter instanceof GPUImageSharpenFilter) {
                adjuster = p -> ((GPUImageSharpenFilter) filter).setSharpness(range(p, -4.0f, 4.0f));
            } else {
                adjuster = null;
            }
        }

        public Adjuster getAdjuster() {
            return adjuster;
        }

        /**
         * Does nothing for filters without an adjuster, so callers need not check getAdjuster
         * first.
         */
        public void adjust(int percentage) {
            if (adjuster != null) {
                adjuster.adjust(percentage);
            }
        }

        private static float range(int percentage, float start, float end) {
            // Linear map: percentage 25 on -4..4 gives 8 * 25 / 100 - 4 = -2. Input outside 0..100
            // is not clamped and extrapolates past the range.
            return (end - start) * percentage / 100.0f + start;
        }

        public interface Adjuster {
            void adjust(int percentage);
        }
    }
}
