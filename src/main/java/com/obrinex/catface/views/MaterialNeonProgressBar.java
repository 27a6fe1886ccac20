package com.obrinex.catface.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/**
 * The spinner shown while a photo is captured and processed.
 */
public class MaterialNeonProgressBar extends ProgressBar {
    public MaterialNeonProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setIndeterminate(true);
    }
}
