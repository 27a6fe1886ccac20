/*
 * Drives a GPUImage camera preview on a GLSurfaceView for an Activity, choosing a preview layout
 * from the screen's height-to-width ratio and managing which filter chain is rendered. Camera work
 * goes to a CameraLoader that onResume creates lazily, so capture, pause, switch and flash calls
 * do nothing until the first onResume. Filter changes run through GPUImageFilterTools.applyFilter,
 * which receives this object as its listener, and onGpuImageFilterChosenListener hands a chosen
 * filter to switchFilterTo. switchFilterTo rebuilds a GPUImageFilterGroup of that filter plus,
 * when enabled, the beauty filter. CameraLoader reads the position, adjust progress, beauty level
 * and magic flag through the getters when a photo is saved.
 */
package com.obrinex.cameracatface.camera;

import android.app.Activity;
import android.opengl.GLSurfaceView;
import android.util.DisplayMetrics;
import android.view.View;

import com.obrinex.cameracatface.ObserveCamera;
import com.obrinex.cameracatface.ObserveSmoothFilter;
import com.obrinex.cameracatface.filter.GPUImageBeautyFilter;
import com.obrinex.cameracatface.filter.GPUImageFilterTools;
import com.obrinex.cameracatface.gpu.GPUError;
import com.obrinex.cameracatface.gpu.GPUImage;
import com.obrinex.cameracatface.utils.CLog;
import com.obrinex.cameracatface.utils.CameraHelper;

import jp.co.cyberagent.android.gpuimage.GPUImageFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageFilterGroup;

public class CameraCatface implements GPUImageFilterTools.OnGpuImageFilterChosenListener {

    private Activity activity;

    public enum Preview {PREVIEW_1, PREVIEW_2}

    private final double ratio16_9 = 1.7791666666666666;
    private final double ratio4_3 = 1.333333333333333;
    private final double ratio1_1 = 1.0d / 1.0d;

    private Preview preview;

    private GLSurfaceView glSurfaceView;

    private GPUImage mGPUImage;
    private CameraHelper mCameraHelper;

    private GPUImageFilter mFilter;
    private GPUImageBeautyFilter mFilterMagic;

    private GPUImageFilterTools.FilterAdjuster mFilterAdjuster;

    /**
     * Index of the filter shown. The stepping methods move it by one within
     * minpositionCurrent..maxpositionCurrent, while switchFilterToPosition sets it with no bounds
     * check.
     */
    private int positionCurrent = 0;

    /**
     * Upper bound for stepping forward; until onGpuImageFilterMinMaxPosition supplies bounds,
     * addFilterStartToEnd keeps advancing.
     */
    private int maxpositionCurrent = Integer.MAX_VALUE;
    private int minpositionCurrent = 0;

    private ObserveCamera observeCamera;
    private ObserveSmoothFilter observeSmoothFilter;

    /**
     * -1 means no adjuster value was set since the last switch to a non-null filter;
     * setFilterAdjuster stores each applied value so a capture can replay it.
     */
    private int progressAdjuster = -1;
    private boolean filterMagic = false;

    private CameraLoader cameraLoader;

    public CameraCatface(GLSurfaceView glSurfaceView, Activity activity) {
        this.glSurfaceView = glSurfaceView;
        this.activity = activity;
        // Both casts throw ClassCastException unless the Activity implements ObserveCamera and
        // ObserveSmoothFilter.
        observeCamera = (ObserveCamera) activity;
        observeSmoothFilter = (ObserveSmoothFilter) activity;
        initAll();
    }

    public void catureCamera() {
        if (cameraLoader != null)
            cameraLoader.catureCamera();
    }

    public int getProgressAdjuster() {
        return progressAdjuster;
    }

    public int getPositionCurrent() {
        return positionCurrent;
    }

    public boolean isFilterMagic() {
        return filterMagic;
    }

    public GPUImageFilter getmFilter() {
        return mFilter;
    }

    /**
     * With a null activity nothing is created, leaving mGPUImage, mCameraHelper, mFilterMagic and
     * preview null. A GPU error finishes the activity.
     */
    public void initAll() {
        if (activity != null) {
            DisplayMetrics displayMetrics = activity.getResources().getDisplayMetrics();
            int width = displayMetrics.widthPixels;
            int height = displayMetrics.heightPixels;

            mGPUImage = new GPUImage(activity);
            mGPUImage.setGpuError(new GPUError() {
                @Override
                public void onGPUError() {
                    if (activity != null)
                        activity.finish();
                }
            });

            mGPUImage.setGLSurfaceView(glSurfaceView);

            this.mCameraHelper = new CameraHelper(activity);

            mFilterMagic = new GPUImageBeautyFilter();

            // Height over width: 1920/1080 = 1.7778 stays at or below the threshold and gives
            // PREVIEW_1, while 2340/1080 = 2.1667 gives PREVIEW_2. A landscape screen, with a
            // ratio below 1, also gives PREVIEW_1.
            double xRatio = (double) height / (double) width;

            CLog.d("init: " + xRatio + "---" + width + "*" + height);

            if (xRatio <= ratio16_9) {
                preview = Preview.PREVIEW_1;
            } else {
                preview = Preview.PREVIEW_2;
            }
        }
    }

    private void createCameraLoader() {
        if (cameraLoader == null) {
            cameraLoader = CameraLoader.createCameraLoader(mCameraHelper, mGPUImage, activity, glSurfaceView).setCameraCatface(this).setObserveCamera(observeCamera);
        }
    }

    public Preview getPreview() {
        return preview;
    }

    /**
     * The loader is built once and wired to this object and the camera observer, then camera setup
     * is posted on each resume.
     */
    public void onResume() {
        if (cameraLoader == null) {
            createCameraLoader();
        }
        cameraLoader.onResumeCamera();
    }

    public void onPause() {
        if (cameraLoader != null) {
            cameraLoader.onPauseCamera();
        }
    }

    public void onSwitchCamera() {
        if (cameraLoader != null) {
            cameraLoader.switchCamera();
        }
    }

    public void setFlash(String stringFlash) {
        if (cameraLoader != null) {
            cameraLoader.setValueFlash(stringFlash);
        }
    }

    /**
     * A null filter keeps the current one, or a pass-through GPUImageFilter when none exists, and
     * leaves progressAdjuster as it was. A filter of the same class as the current one is dropped
     * and the existing instance is reused. Either way a new group and adjuster are built, so a
     * change of the magic flag takes effect even when the filter stays.
     */
    public void switchFilterTo(final GPUImageFilter filter, boolean isMagic) {

        filterMagic = isMagic;

        mFilterAdjuster = null;

        if (filter != null) {
            progressAdjuster = -1;
        }

        // Replace the current filter only when none is set yet or a filter of another type is given
        if (mFilter == null
                || (filter != null && !mFilter.getClass().equals(filter.getClass()))) {

            mFilter = filter == null ? new GPUImageFilter() : filter;
            GPUImageFilterGroup gpuImageFilterGroup = new GPUImageFilterGroup();
            gpuImageFilterGroup.addFilter(mFilter);

            if (isMagic) {
                // The beauty filter is added after mFilter, so it works on the output of the
                // selected filter.
                gpuImageFilterGroup.addFilter(mFilterMagic);
            }

            mGPUImage.setFilter(gpuImageFilterGroup);

            mFilterAdjuster = new GPUImageFilterTools.FilterAdjuster(mFilter);

        } else {
            GPUImageFilterGroup gpuImageFilterGroup = new GPUImageFilterGroup();
            gpuImageFilterGroup.addFilter(mFilter);
            if (isMagic) {
                gpuImageFilterGroup.addFilter(mFilterMagic);
            }
            mGPUImage.setFilter(gpuImageFilterGroup);
            mFilterAdjuster = new GPUImageFilterTools.FilterAdjuster(mFilter);
        }
    }

    /**
     * Needs switchFilterTo to have run at least once; before that mFilterAdjuster is null.
     */
    public boolean isCheckFilterAdjuster() {
        return mFilterAdjuster.getAdjuster() != null;
    }

    public void setFilterAdjuster(int progress) {
        CLog.d("" + progress);
        if (mFilterAdjuster != null) {
            progressAdjuster = progress;
            mFilterAdjuster.adjust(progress);
        }
    }

    public float getValueMagic() {
        if (mFilterMagic == null) {
            return 0.0f;
        } else {
            return mFilterMagic.getBeautyLevel();
        }
    }

    /**
     * Maps a 0-100 progress to the beauty level, e.g. 45 becomes 0.45.
     */
    public void setValueMagic(int progress) {
        if (mFilterMagic != null) {
            double valueMagic = (double) progress / 100;
            CLog.d("" + valueMagic);
            mFilterMagic.setBeautyLevel((float) valueMagic);
        }
    }


    /**
     * Moves one position forward unless already at maxpositionCurrent, tells the observer to
     * scroll before applying the filter, and returns "" when nothing moves or activity is null.
     */
    public String addFilterStartToEnd() {
        String name = "";
        if (activity != null && positionCurrent != maxpositionCurrent) {
            positionCurrent = positionCurrent + 1;
            if (observeSmoothFilter != null) {
                observeSmoothFilter.observeSmoothRecyclerview(positionCurrent);
            }
            name = GPUImageFilterTools.applyFilter(activity, this, positionCurrent);
        }
        return name;
    }

    public String addFilterEndToStart() {
        String name = "";
        if (activity != null && positionCurrent != minpositionCurrent) {
            positionCurrent = positionCurrent - 1;
            if (observeSmoothFilter != null) {
                observeSmoothFilter.observeSmoothRecyclerview(positionCurrent);
            }
            name = GPUImageFilterTools.applyFilter(activity, this, positionCurrent);
        }

        return name;
    }

    /**
     * Returns the filter name and a direction flag that is "false" when moving to a lower position
     * and "true" otherwise: from 3 to 1 gives "false", from 2 to 2 gives "true".
     */
    public String[] switchFilterToPosition(int position) {
        String direction = positionCurrent > position ? "false" : "true";
        positionCurrent = position;
        return new String[]{
                GPUImageFilterTools.applyFilter(activity, this, position),
                direction};
    }

    @Override
    public void onGpuImageFilterChosenListener(GPUImageFilter filter, String name) {
        // Keeps the current magic setting, and shows the seekbar only when the new adjuster has
        // something to adjust.
        switchFilterTo(filter, filterMagic);
        if (observeSmoothFilter != null) {
            observeSmoothFilter.observeSeekbarFiler(isCheckFilterAdjuster() ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void onGpuImageFilterMinMaxPosition(int maxPosition, int minPosition) {
        maxpositionCurrent = maxPosition;
        minpositionCurrent = minPosition;
    }
}
