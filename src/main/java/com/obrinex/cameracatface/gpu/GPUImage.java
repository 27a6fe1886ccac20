package com.obrinex.cameracatface.gpu;

import android.content.Context;

/**
 * GPUImage that also carries the handler to call when the GPU fails.
 */
public class GPUImage extends jp.co.cyberagent.android.gpuimage.GPUImage {
    private GPUError gpuError;

    public GPUImage(Context context) {
        super(context);
    }

    public void setGpuError(GPUError gpuError) {
        this.gpuError = gpuError;
    }
}
