/*
 * Callback fired when GPU rendering fails; it carries no details.
 */
package com.obrinex.cameracatface.gpu;

public interface GPUError {
    void onGPUError();
}
