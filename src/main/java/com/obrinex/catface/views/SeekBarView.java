/*
 * A custom horizontal slider that draws a grey track, a filled part from the left end to a round
 * thumb, and the thumb itself. It reports progress from 0 to 100 to one listener. The thumb size
 * comes from the view's shorter side (minWidth), and the thumb's centre (progressPixel) can move
 * from half a thumb in from the left edge to half a thumb in from the right edge. Size changes and
 * setProgress turn progress into pixels; touches turn pixels back into progress and notify the
 * listener.
 */
package com.obrinex.catface.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.content.ContextCompat;

import lanteto.beautyselfiecamera.R;

public class SeekBarView extends View {

    public interface SeekBarListener {
        void onSeekBarChange(int progress);
    }

    private Paint backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private RectF rect = new RectF();

    private int backgroundTint = Color.BLACK;
    /**
     * Reads the colour from the context. This works because field initializers run after
     * super(context) has set it.
     */
    private int progressTint = ContextCompat.getColor(getContext(), R.color.black);
    private int progress = 50;

    private int minWidth = 0;
    private float progressPixel = 0;

    private SeekBarListener listener;

    public SeekBarView(Context context) {
        super(context);
        initAttribute(null);
    }

    public SeekBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttribute(attrs);
    }

    public SeekBarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttribute(attrs);
    }

    /**
     * Style values override the defaults only when attributes are given. With attrs null, the
     * colours are black and progress is 50.
     */
    private void initAttribute(AttributeSet attrs) {
        if (attrs != null) {
            TypedArray a = getContext().getTheme().obtainStyledAttributes(
                    attrs,
                    R.styleable.CustomSeekBar,
                    0, 0);
            backgroundTint = a.getColor(R.styleable.CustomSeekBar_backgroundTint, backgroundTint);
            progressTint = a.getColor(R.styleable.CustomSeekBar_progressTint, progressTint);
            progress = a.getInt(R.styleable.CustomSeekBar_progress, progress);
            a.recycle();
        }

        backgroundPaint.setColor(backgroundTint);
        progressPaint.setColor(progressTint);
        linePaint.setColor(Color.parseColor("#979797"));
    }

    public void addOnSeekBarChangeListener(SeekBarListener listener) {
        this.listener = listener;
    }

    /**
     * Stores the value, moves the thumb to it and redraws. The listener is not notified.
     */
    public void setProgress(int progress) {
        // The value is stored as given and is not clamped to 0..100. Before layout the width and
        // height are 0, so the thumb lands at 0 until onSizeChanged calls initCoordinates again
        // with the real size.
        this.progress = progress;
        initCoordinates();
        initRect();
        postInvalidate();
    }

    private void initCoordinates() {
        minWidth = Math.min(getWidth(), getHeight());
        // The thumb centre runs from half a thumb in from each edge, as in updateProgress. Progress
        // 50 on a width of 400 gives 20 + 180 = 200.
        progressPixel = minWidth / 2.0f + (progress * (getWidth() - minWidth)) / 100.0f;
    }

    /**
     * The thumb's box is minWidth wide and as tall as the view. updateProgress relies on
     * rect.width() being equal to minWidth.
     */
    private void initRect() {
        rect.top = 0;
        rect.left = progressPixel - minWidth / 2.0f;
        rect.right = progressPixel + minWidth / 2.0f;
        rect.bottom = getHeight();
    }

    private void initPaint() {
        backgroundPaint.setStrokeWidth(minWidth / 4.0f);
        backgroundPaint.setStyle(Paint.Style.STROKE);
        backgroundPaint.setStrokeCap(Paint.Cap.ROUND);

        progressPaint.setStrokeWidth(minWidth / 6.0f);
        progressPaint.setStyle(Paint.Style.FILL);
        progressPaint.setStrokeCap(Paint.Cap.ROUND);

        linePaint.setStrokeWidth(minWidth / 6.0f);
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeCap(Paint.Cap.ROUND);
    }

    @Override
    protected void onSizeChanged(int width, int height, int oldWidth, int oldHeight) {
        super.onSizeChanged(width, height, oldWidth, oldHeight);
        initCoordinates();
        initPaint();
        initRect();
        postInvalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // The track is drawn at y = minWidth/2, which is the vertical centre only when the view is
        // wider than it is tall. The grey full-length line is drawn first so the progress segment
        // and thumb paint over it.
        canvas.drawLine(minWidth / 2.0f, minWidth / 2.0f, this.getWidth() - (minWidth / 2.0f), minWidth / 2.0f, linePaint);
        canvas.drawLine(minWidth / 2.0f, minWidth / 2.0f, rect.centerX(), minWidth / 2.0f, progressPaint);

        canvas.drawCircle(rect.centerX(), rect.centerY(), minWidth / 3.0f, progressPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only down and move events change progress; up and cancel are ignored. Returning true for
        // every event keeps this view receiving the rest of the gesture.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                updateProgress(event.getX());
                break;
            default:
                break;
        }
        return true;
    }

    /**
     * Touch x is clamped to the thumb range and then turned back into a percentage. With width 400
     * and thumb 40, x = 200 gives (200 − 20) / 360 × 100 = 50, and any x at or above 380 gives
     * 100. The cast truncates toward zero, so a touch a fraction of a pixel short of a step rounds
     * down.
     */
    private void updateProgress(float x) {
        progressPixel = x;
        if (progressPixel >= this.getWidth() - rect.width() / 2.0f){
            progress = 100;
            progressPixel = this.getWidth() - rect.width() / 2.0f;
            updateRect();
        }
        else if (progressPixel <= rect.width() / 2.0f){
            progress = 0;
            progressPixel = rect.width() / 2.0f;
            updateRect();
        }
        else {
            progress = (int)(((progressPixel - rect.width() / 2.0f) / (getWidth() - rect.width())) * 100.0f);
            updateRect();
        }
    }

    private void updateRect() {
        // Called on every touch update, even when progress has not changed, so the listener may
        // receive the same value many times during a drag.
        if (listener != null) {
            listener.onSeekBarChange(progress);
        }

        rect.left = progressPixel - minWidth / 2.0f;
        rect.right = progressPixel + minWidth / 2.0f;
        postInvalidate();
    }


}
