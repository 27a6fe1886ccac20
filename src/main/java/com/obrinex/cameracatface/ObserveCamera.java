/*
 * Callbacks for the outcome of a camera job: an error message, a progress message, or a finished
 * path.
 */
package com.obrinex.cameracatface;

public interface ObserveCamera {
    void onError(String message);

    void onProcessImage(String message);

    void onComplete(String path);
}
