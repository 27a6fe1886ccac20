/*
 * Runs the android.hardware.Camera lifecycle behind a GPUImage preview and the still-photo
 * pipeline. onResumeCamera, onPauseCamera and switchCamera post setUpCamera and releaseCamera to a
 * Handler, so they run one after another in the order posted. setUpCamera opens a camera through
 * CameraHelper, picks roughly 4:3 picture and preview sizes, applies focus and the remembered
 * flash mode, and attaches the camera to GPUImage. catureCamera takes a JPEG whose bytes saveFile
 * decodes, rotates, filters with settings read from CameraCatface and writes to storage on an io
 * thread. Progress, completion and errors are reported through ObserveCamera.
 */
package com.obrinex.cameracatface.camera;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.hardware.Camera;
import android.opengl.GLSurfaceView;
import android.os.Handler;
import android.os.Looper;

import com.obrinex.cameracatface.LoadFilterBitmap;
import com.obrinex.cameracatface.ObserveCamera;
import com.obrinex.cameracatface.file.CreateFile;
import com.obrinex.cameracatface.file.SaveFile;
import com.obrinex.cameracatface.gpu.GPUImage;
import com.obrinex.cameracatface.utils.CLog;
import com.obrinex.cameracatface.utils.CameraHelper;

import io.reactivex.Single;
import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class CameraLoader {

    private Context context;
    private GPUImage gpuImage;
    private GLSurfaceView glSurfaceView;

    private CameraHelper cameraHelper;

    /**
     * Holds 0 or 1. getCameraId toggles it, and setUpCamera passes rotation 90 for id 0 and 270
     * with the first flag set for any other id.
     */
    private int currentCameraId = 0;
    private Camera cameraInstance = null;
    private String valueFlash = Camera.Parameters.FLASH_MODE_OFF;

    private boolean isPreviewing = false;

    /**
     * Holds the rotated capture on the io thread so the fallback filter attempt and the cleanup
     * can reach it.
     */
    private Bitmap saveBitmap = null;

    private String imgPathMagic;

    /**
     * Bound to the looper of the constructing thread, so posted setups and releases run there in
     * posting order.
     */
    private Handler handler = new Handler(Looper.myLooper());

    private CameraCatface cameraCatface;

    private ObserveCamera observeCamera;

    public CameraLoader(CameraHelper cameraHelper, GPUImage gpuImage, Context context, GLSurfaceView glSurfaceView) {
        this.cameraHelper = cameraHelper;
        this.gpuImage = gpuImage;
        this.context = context;
        this.glSurfaceView = glSurfaceView;
    }

    public static CameraLoader createCameraLoader(CameraHelper cameraHelper, GPUImage gpuImage, Context context, GLSurfaceView glSurfaceView) {
        return new CameraLoader(cameraHelper, gpuImage, context, glSurfaceView);
    }

    public CameraLoader setCameraCatface(CameraCatface cameraCatface) {
        this.cameraCatface = cameraCatface;
        return this;
    }

    public CameraLoader setObserveCamera(ObserveCamera observeCamera) {
        this.observeCamera = observeCamera;
        return this;
    }

    public void onResumeCamera() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                setUpCamera(currentCameraId);
            }
        });
    }

    public void onPauseCamera() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                releaseCamera();
            }
        });
    }

    /**
     * currentCameraId changes before either posted runnable runs, and the resume runnable reads
     * the field when it runs. So the old camera is released first and the setup opens the new id.
     */
    public void switchCamera() {
        if (cameraHelper.hasCameraFromId(getCameraId())) {
            onPauseCamera();
            currentCameraId = getCameraId();
            CLog.d("Currentcameraid" + currentCameraId);
            onResumeCamera();
        } else {
            observeCameraError();
        }
    }

    private int getCameraId() {
        // Toggles between 0 and 1; any other value maps to 0.
        return currentCameraId == 0 ? 1 : 0;
    }

    public void setValueFlash(String stringFlash) {
        valueFlash = stringFlash;
        setFlash(valueFlash);
    }

    /**
     * Releasing first keeps a repeated resume from leaving an earlier camera open. When opening
     * fails, cameraInstance stays null and the error observer is told.
     */
    private void setUpCamera(final int id) {
        releaseCamera();
        this.cameraInstance = getCameraInstance(id);
        if (cameraInstance == null) {
            observeCameraError();
            return;
        }
        Camera.Parameters parameters = cameraInstance.getParameters();
        if (parameters.getSupportedFocusModes().contains(
                Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
            parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
        }
        Camera.Size bestSizePicture = bestSizePicture(parameters);
        Camera.Size bestSizePreview = bestSizePreview(parameters);
        // valueFlash may hold a mode chosen while no camera was open; it is applied only on
        // devices listing FLASH_MODE_ON.
        if (hasFlash(parameters)) {
            parameters.setFlashMode(valueFlash);
        }
        parameters.setPictureSize(bestSizePicture.width, bestSizePicture.height);
        parameters.setPreviewSize(bestSizePreview.width, bestSizePreview.height);
        cameraInstance.setParameters(parameters);

        // releaseCamera at the top clears the flag for any camera that was open, so each
        // successful setup reaches this call once.
        if (!isPreviewing) {
            isPreviewing = true;
            gpuImage.setUpCamera(cameraInstance, id == 0 ? 90 : 270, id > 0, false);
        }
    }

    /**
     * Keeps sizes in 4:3 in either orientation, using integer division. 1280x960 passes since
     * 1280*3/4 = 960, and portrait 960x1280 passes since 1280/4*3 = 960. 1920x1080 fails since
     * 1440 ≠ 1080, while 1281x960 passes because 3843/4 truncates to 960. One candidate is used as
     * is, with two or more the second in the camera's order is taken, and with none the first
     * listed size stays. The scan starts at index 1, so the first listed size is only the
     * fallback.
     */
    private Camera.Size bestSizePreview(Camera.Parameters parameters) {
        List<Camera.Size> sizeCameras = parameters.getSupportedPreviewSizes();
        List<Camera.Size> optionsSize = new ArrayList<>();
        Camera.Size bestSize = sizeCameras.get(0);
        for (int i = 1; i < sizeCameras.size(); i++) {
            Camera.Size pS = sizeCameras.get(i);
            if (pS.width > pS.height && pS.width * 3 / 4 == pS.height) {
                optionsSize.add(pS);
            }
            if (pS.width < pS.height && pS.width == (pS.height / 4 * 3)) {
                optionsSize.add(pS);
            }
        }

        if (!optionsSize.isEmpty()) {
            if (optionsSize.size() == 1) {
                bestSize = optionsSize.get(0);
            }

            if (optionsSize.size() >= 2) {
                bestSize = optionsSize.get(1);
            }
        }
        CLog.d("bestSizePreview: " + bestSize.width + "*" + bestSize.height);
        return bestSize;
    }

    /**
     * Uses the same 4:3 test and choice as bestSizePreview over the picture sizes, but the scan
     * starts at index 0, so the first size can also be a candidate.
     */
    private Camera.Size bestSizePicture(Camera.Parameters parameters) {
        List<Camera.Size> sizeCameras = parameters.getSupportedPictureSizes();
        List<Camera.Size> optionsSize = new ArrayList<>();
        Camera.Size bestSize = sizeCameras.get(0);
        for (int i = 0; i < sizeCameras.size(); i++) {
            Camera.Size pS = sizeCameras.get(i);
            if (pS.width > pS.height && pS.width * 3 / 4 == pS.height) {
                optionsSize.add(pS);
                CLog.d("bestSizePictureOption: " + pS.width + "*" + pS.height);
            }
            if (pS.width < pS.height && pS.width == (pS.height / 4 * 3)) {
                optionsSize.add(pS);
                CLog.d("bestSizePictureOption: " + pS.width + "*" + pS.height);
            }
        }
        if (!optionsSize.isEmpty()) {

            if (optionsSize.size() == 1) {
                bestSize = optionsSize.get(0);
            }

            if (optionsSize.size() >= 2) {
                bestSize = optionsSize.get(1);
            }
        }
        CLog.d("bestSizePicture: " + bestSize.width + "*" + bestSize.height);
        return bestSize;
    }

    /**
     * Any exception from opening is printed and turned into null, which setUpCamera reports as an
     * error.
     */
    private Camera getCameraInstance(final int id) {
        if (cameraHelper == null) return null;
        try {
            return cameraHelper.openCamera(id);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Clears the GPUImage image even when no camera is open. The preview callback is removed
     * before stopping and releasing, and the field is nulled so a second call skips the camera
     * steps.
     */
    public void releaseCamera() {
        if (gpuImage != null)
            gpuImage.deleteImage();
        if (cameraInstance != null) {
            isPreviewing = false;
            cameraInstance.setPreviewCallback(null);
            cameraInstance.stopPreview();
            cameraInstance.release();
            cameraInstance = null;
        }
    }

    /**
     * The mode is stored even with no open camera, so the next setUpCamera applies it. With an
     * open camera it is pushed only when hasFlash passes.
     */
    public void setFlash(String stringFlash) {
        valueFlash = stringFlash;
        if (cameraInstance != null) {
            Camera.Parameters parameters = cameraInstance.getParameters();
            if (parameters == null) {
                return;
            }
            if (!hasFlash(parameters)) {
                return;
            }
            parameters.setFlashMode(valueFlash);
            cameraInstance.setParameters(parameters);
        }
    }

    /**
     * Treats the camera as flash-capable only when FLASH_MODE_ON is listed. A null list, which the
     * Camera API returns for a camera without flash, gives false.
     */
    private boolean hasFlash(Camera.Parameters parameters) {
        List<String> flashModes = parameters.getSupportedFlashModes();
        if (flashModes == null) {
            return false;
        }
        for (String flashMode : flashModes) {
            if (Camera.Parameters.FLASH_MODE_ON.equals(flashMode)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Processing is announced before the null check, so a missing camera reports processing and
     * then an error. Only the JPEG callback is passed, and a failing takePicture call is reported
     * as an error instead of being thrown.
     */
    public void catureCamera() {
        observeProcessImage();

        if (cameraInstance == null) {
            observeCameraError();
            return;
        }
        try {
            cameraInstance.takePicture(null, null, new Camera.PictureCallback() {
                @Override
                public void onPictureTaken(byte[] data, Camera camera) {
                    saveFile(data);
                }
            });
        } catch (Exception exception) {
            observeCameraError();
        }
    }


    private void saveFile(byte[] data) {
        if (glSurfaceView != null) {
            // Rendering pauses while the photo is saved; continuous mode comes back when the save
            // ends, whether it succeeded or failed.
            glSurfaceView.setRenderMode(GLSurfaceView.RENDERMODE_WHEN_DIRTY);
            // Nothing is consumed from the subscription. The Single reports through ObserveCamera
            // from the io thread, and its emitted bitmap is dropped.
            bitmapSingle(data).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe();
        }
    }

    /**
     * The camera id, filter position, magic flag, beauty level and adjust progress are read when
     * the Single runs, not when the shutter fired.
     */
    private Single<Bitmap> bitmapSingle(final byte[] data) {
        return Single.create(new SingleOnSubscribe<Bitmap>() {
            @Override
            public void subscribe(SingleEmitter<Bitmap> singleEmitter) throws Exception {
                try {
                    try {
                        Bitmap bitmapDecoded = BitmapFactory.decodeByteArray(data, 0, data.length);
                        Bitmap bitmapTakePicture = CameraUtil.getInstance().setTakePicktrueOrientation(currentCameraId, bitmapDecoded);
                        saveBitmap = bitmapTakePicture;
                        if (bitmapTakePicture == null) {
                            observeCameraError();
                            return;
                        }

                        // A null result leads to a second attempt on the same rotated bitmap with
                        // the last argument true.
                        Bitmap bitmapFilter = LoadFilterBitmap.applyFilterIntoBitmap(context, bitmapTakePicture, cameraCatface.isFilterMagic(), cameraCatface.getPositionCurrent(), cameraCatface.getValueMagic(), cameraCatface.getProgressAdjuster(),false);

                        if (bitmapFilter == null) {
                            bitmapFilter = LoadFilterBitmap.applyFilterIntoBitmap(context, saveBitmap, cameraCatface.isFilterMagic(), cameraCatface.getPositionCurrent(), cameraCatface.getValueMagic(), cameraCatface.getProgressAdjuster(),true);
                        }

                        // Both attempts failed, so the rotated bitmap is freed and the save ends
                        // without writing a file.
                        if (bitmapFilter == null) {
                            observeCameraError();

                            if (saveBitmap != null && !saveBitmap.isRecycled()) {
                                saveBitmap.recycle();
                            }
                            saveBitmap = null;

                            return;
                        }

                        imgPathMagic = CreateFile.getFilename(context);

                        // onComplete receives the path SaveFile returns, not imgPathMagic itself.
                        String savedPath = SaveFile.saveImage(bitmapFilter, imgPathMagic);

                        if (gpuImage != null)
                            gpuImage.deleteImage();

                        observeComplete(savedPath);

                        // The decoded and rotated bitmaps are freed only after saving, while
                        // bitmapFilter is kept because it is emitted.
                        if (bitmapDecoded != null && !bitmapDecoded.isRecycled()) {
                            bitmapDecoded.recycle();
                        }

                        if (saveBitmap != null && !saveBitmap.isRecycled()) {
                            saveBitmap.recycle();
                        }
                        saveBitmap = null;

                        singleEmitter.onSuccess(bitmapFilter);

                    } catch (Exception e) {
                        e.printStackTrace();
                        observeCameraError();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    // This runs on every exit, including the early returns, and posts to the
                    // view's thread to resume continuous rendering.
                    glSurfaceView.post(new Runnable() {
                        @Override
                        public void run() {
                            glSurfaceView.setRenderMode(GLSurfaceView.RENDERMODE_CONTINUOUSLY);
                        }
                    });
                }
            }
        });
    }

    /**
     * When called from the save pipeline, this and the other observer callbacks run on the io
     * thread.
     */
    private void observeComplete(String path) {
        if (observeCamera != null) {
            observeCamera.onComplete(path);
        }
    }

    private void observeProcessImage() {
        if (observeCamera != null)
            observeCamera.onProcessImage(getClass().getSimpleName() + "---The image is being processed");
    }

    private void observeCameraError() {
        if (observeCamera != null)
            observeCamera.onError(getClass().getSimpleName());
    }
}
