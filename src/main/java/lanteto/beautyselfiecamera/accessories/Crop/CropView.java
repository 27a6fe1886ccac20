/*
 * Draws the bitmap scaled to fit and centred in the view (imageRect), dims the area outside the
 * crop frame, and turns drags into moves or resizes of the frame. setBitmap and onSizeChanged only
 * null the frame; fit() then rebuilds imageRect and a fresh frame lazily on the next draw, touch
 * or crop. getCroppedBitmap maps the frame from view coordinates back to bitmap pixels.
 */
package lanteto.beautyselfiecamera.accessories.Crop;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Shows a bitmap with a crop frame. Dragging inside the frame moves it; dragging near a corner
 * resizes it. The frame always stays on the image.
 */
public class CropView extends View {
    private final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint shadePaint = new Paint();
    private Bitmap bitmap;
    private final RectF imageRect = new RectF();
    /**
     * Null means the layout must be recomputed; fit() rebuilds it, and each method that uses it
     * bails out while it stays null.
     */
    private RectF frame;
    /**
     * Index of the corner being dragged, from cornerAt; -1 means the drag moves the whole frame.
     */
    private int corner = -1;
    /**
     * Previous touch point; each move is applied as the delta from it.
     */
    private float lastX, lastY;

    public CropView(Context context, AttributeSet attrs) {
        super(context, attrs);
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setStrokeWidth(4 * getResources().getDisplayMetrics().density);
        framePaint.setColor(Color.WHITE);
        // Half-transparent black for the dimmed area outside the frame.
        shadePaint.setColor(0x88000000);
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        frame = null;
        requestLayout();
        invalidate();
    }

    public RectF getFrame() {
        return frame;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        frame = null;
    }

    private void fit() {
        if (bitmap == null || getWidth() == 0 || frame != null) return;
        // Uniform scale to fit inside the view: a 2000x1000 bitmap in a 1000x1000 view gives
        // min(0.5, 1) = 0.5, so it draws at 1000x500, centred with 250 px above and below.
        float scale = Math.min((float) getWidth() / bitmap.getWidth(), (float) getHeight() / bitmap.getHeight());
        float w = bitmap.getWidth() * scale, h = bitmap.getHeight() * scale;
        imageRect.set((getWidth() - w) / 2, (getHeight() - h) / 2, (getWidth() + w) / 2, (getHeight() + h) / 2);
        frame = new RectF(imageRect);
        // The starting frame is inset a tenth of the image size on each side: 100 px left and
        // right and 50 px top and bottom for the 1000x500 image.
        frame.inset(w / 10, h / 10);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        fit();
        if (frame == null) return;
        canvas.drawBitmap(bitmap, null, imageRect, null);
        // Four shade bands: full-width strips above and below the frame, then side strips only
        // between frame.top and frame.bottom, so no area is darkened twice.
        canvas.drawRect(imageRect.left, imageRect.top, imageRect.right, frame.top, shadePaint);
        canvas.drawRect(imageRect.left, frame.bottom, imageRect.right, imageRect.bottom, shadePaint);
        canvas.drawRect(imageRect.left, frame.top, frame.left, frame.bottom, shadePaint);
        canvas.drawRect(frame.right, frame.top, imageRect.right, frame.bottom, shadePaint);
        canvas.drawRect(frame, framePaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        fit();
        // Returning false before any layout lets the touch go to other views.
        if (frame == null) return false;
        float x = event.getX(), y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                corner = cornerAt(x, y);
                lastX = x;
                lastY = y;
                // Returning true on down is what makes the view receive the following move events.
                return true;
            case MotionEvent.ACTION_MOVE:
                float dx = x - lastX, dy = y - lastY;
                float min = 48 * getResources().getDisplayMetrics().density;
                if (corner < 0) {
                    // A move is clamped so the frame can't leave imageRect: with the frame 20 px
                    // from the image's right edge, a dx of 50 becomes 20.
                    dx = Math.max(imageRect.left - frame.left, Math.min(imageRect.right - frame.right, dx));
                    dy = Math.max(imageRect.top - frame.top, Math.min(imageRect.bottom - frame.bottom, dy));
                    frame.offset(dx, dy);
                } else {
                    // Corners 0 and 3 own the left edge, 1 and 2 the right; each edge stays inside
                    // imageRect and at least min (48 dp) from the opposite edge.
                    if (corner == 0 || corner == 3) frame.left = clamp(frame.left + dx, imageRect.left, frame.right - min);
                    else frame.right = clamp(frame.right + dx, frame.left + min, imageRect.right);
                    // Corners 0 and 1 own the top edge, 2 and 3 the bottom, under the same limits.
                    if (corner < 2) frame.top = clamp(frame.top + dy, imageRect.top, frame.bottom - min);
                    else frame.bottom = clamp(frame.bottom + dy, frame.top + min, imageRect.bottom);
                }
                // Deltas come from the raw finger position, so motion lost to clamping is not
                // recovered when the finger turns back.
                lastX = x;
                lastY = y;
                invalidate();
                return true;
            default:
                return true;
        }
    }

    private static float clamp(float value, float min, float max) {
        return Math.max(min, Math.min(max, value));
    }

    /** 0 top left, 1 top right, 2 bottom right, 3 bottom left, -1 none. */
    private int cornerAt(float x, float y) {
        // A touch within 32 dp of a corner picks it; corners are checked in order, so when they
        // overlap on a small frame the lowest index wins.
        float reach = 32 * getResources().getDisplayMetrics().density;
        float[][] corners = {{frame.left, frame.top}, {frame.right, frame.top}, {frame.right, frame.bottom}, {frame.left, frame.bottom}};
        for (int i = 0; i < 4; i++) {
            if (Math.hypot(x - corners[i][0], y - corners[i][1]) < reach) return i;
        }
        return -1;
    }

    /** The part of the bitmap inside the frame, at the bitmap's own resolution. */
    public Bitmap getCroppedBitmap() {
        fit();
        if (frame == null) return bitmap;
        // One factor serves both axes because fit() scaled uniformly: a 2000 px bitmap shown 1000
        // px wide gives 2, so a frame edge 100 px into imageRect maps to bitmap x 200.
        float scale = bitmap.getWidth() / imageRect.width();
        Rect crop = new Rect(Math.round((frame.left - imageRect.left) * scale), Math.round((frame.top - imageRect.top) * scale),
                Math.round((frame.right - imageRect.left) * scale), Math.round((frame.bottom - imageRect.top) * scale));
        // Rounding can push an edge a pixel past the bitmap; intersecting keeps createBitmap's
        // bounds inside it.
        crop.intersect(0, 0, bitmap.getWidth(), bitmap.getHeight());
        return Bitmap.createBitmap(bitmap, crop.left, crop.top, crop.width(), crop.height());
    }
}
