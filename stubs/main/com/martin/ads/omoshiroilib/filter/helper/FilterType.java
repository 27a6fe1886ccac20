// Stand-in for the omoshiroi GL filter library (not served here): the filters the plain renderer
// offers, each a colour matrix (null: the image as it is).
package com.martin.ads.omoshiroilib.filter.helper;

import android.graphics.ColorMatrix;

public enum FilterType {
    NONE(null),
    GRAYSCALE(new float[]{.3f, .59f, .11f, 0, 0, .3f, .59f, .11f, 0, 0, .3f, .59f, .11f, 0, 0, 0, 0, 0, 1, 0}),
    SEPIA(new float[]{.393f, .769f, .189f, 0, 0, .349f, .686f, .168f, 0, 0, .272f, .534f, .131f, 0, 0, 0, 0, 0, 1, 0}),
    INVERT(new float[]{-1, 0, 0, 0, 255, 0, -1, 0, 0, 255, 0, 0, -1, 0, 255, 0, 0, 0, 1, 0}),
    WARM(new float[]{1.2f, 0, 0, 0, 0, 0, 1, 0, 0, 0, 0, 0, .8f, 0, 0, 0, 0, 0, 1, 0});

    private final float[] matrix;

    FilterType(float[] matrix) {
        this.matrix = matrix;
    }

    public ColorMatrix getColorMatrix() {
        return matrix == null ? null : new ColorMatrix(matrix);
    }
}
