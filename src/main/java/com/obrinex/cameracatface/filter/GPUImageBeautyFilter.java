/*
 * A GPUImage filter whose fragment shader samples a 5x5 grid of neighbours spaced two texels
 * apart. It weights each neighbour by how close its colour is to the centre pixel. It then mixes
 * that weighted mean back into the pixel by the beauty level. onInit looks up both uniform
 * locations, onOutputSizeChanged sets the per-texel step, and onInitialized re-sends the level
 * held in the field once the program exists.
 */
package com.obrinex.cameracatface.filter;

import android.opengl.GLES20;

import jp.co.cyberagent.android.gpuimage.GPUImageFilter;

/**
 * Smooths skin: each pixel is blended with the mean of its neighbours, weighted by how close
 * their colours are, so edges stay sharp. The beauty level, 0 to 1, sets how much smoothing shows.
 */
public class GPUImageBeautyFilter extends GPUImageFilter {
    /**
     * Weight example: a neighbour at colour distance 0.1 gets 1 - 0.4 = 0.6, and at 0.25 or more
     * it gets 0, so pixels across an edge drop out. The centre starts with weight 1 and is sampled
     * again at x = y = 0, so weights is at least 1 and the division is defined.
     */
    private static final String BEAUTY_FRAGMENT_SHADER = "" +
            "precision highp float;\n" +
            "varying highp vec2 textureCoordinate;\n" +
            "uniform sampler2D inputImageTexture;\n" +
            "uniform vec2 singleStepOffset;\n" +
            "uniform float beautyLevel;\n" +
            "void main() {\n" +
            "    vec4 centre = texture2D(inputImageTexture, textureCoordinate);\n" +
            "    vec3 sum = centre.rgb;\n" +
            "    float weights = 1.0;\n" +
            "    for (int x = -2; x <= 2; x++) {\n" +
            "        for (int y = -2; y <= 2; y++) {\n" +
            "            vec3 c = texture2D(inputImageTexture, textureCoordinate + vec2(float(x), float(y)) * singleStepOffset * 2.0).rgb;\n" +
            "            float w = 1.0 - min(distance(c, centre.rgb) * 4.0, 1.0);\n" +
            "            sum += c * w;\n" +
            "            weights += w;\n" +
            "        }\n" +
            "    }\n" +
            "    gl_FragColor = vec4(mix(centre.rgb, sum / weights, beautyLevel), centre.a);\n" +
            "}";

    /**
     * Default strength 0.4 gives 60% of the original pixel and 40% of the smoothed mean. 0 leaves
     * the image unchanged and 1 shows the full mean.
     */
    private float beautyLevel = 0.4f;
    private int beautyLevelLocation;
    private int singleStepOffsetLocation;

    public GPUImageBeautyFilter() {
        super(NO_FILTER_VERTEX_SHADER, BEAUTY_FRAGMENT_SHADER);
    }

    @Override
    public void onInit() {
        super.onInit();
        beautyLevelLocation = GLES20.glGetUniformLocation(getProgram(), "beautyLevel");
        singleStepOffsetLocation = GLES20.glGetUniformLocation(getProgram(), "singleStepOffset");
    }

    @Override
    public void onInitialized() {
        super.onInitialized();
        setBeautyLevel(beautyLevel);
    }

    @Override
    public void onOutputSizeChanged(int width, int height) {
        super.onOutputSizeChanged(width, height);
        // One texel in texture coordinates, e.g. 1/720 by 1/1280 for a 720x1280 output. The shader
        // doubles it per step, so samples reach 4 texels each way.
        setFloatVec2(singleStepOffsetLocation, new float[]{1.0f / width, 1.0f / height});
    }

    public void setBeautyLevel(float beautyLevel) {
        this.beautyLevel = beautyLevel;
        // Kept in the field as well as sent, so getBeautyLevel and onInitialized see the latest
        // value.
        setFloat(beautyLevelLocation, beautyLevel);
    }

    public float getBeautyLevel() {
        return beautyLevel;
    }
}
