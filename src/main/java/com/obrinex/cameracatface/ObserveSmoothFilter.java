/*
 * Listener with two int callbacks: one for a position in the filter list, one for the seekbar.
 */
package com.obrinex.cameracatface;

public interface ObserveSmoothFilter {
    void observeSmoothRecyclerview(int position);

    void observeSeekbarFiler(int visiable);
}
