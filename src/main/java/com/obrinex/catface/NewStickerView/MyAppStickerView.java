/*
 * A movable sticker: the bitmap fills the frame inside a half-handle margin, with a white border
 * over it and two round handle-sized controls in opposite corners. setComponentInfo sizes and
 * places the view from the model, growing it by one handle so the controls fit. The touch handlers
 * then drag, scale and rotate it, and write the new state into that same model on finger-up. The
 * listener hears touch-down and touch-up, a tap without movement as an edit with the model's type,
 * and deletion after the view has left its parent.
 */
package com.obrinex.catface.NewStickerView;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.obrinex.catface.CatFaceEditActivity;

/**
 * A sticker on the photo: dragged by its body, scaled and rotated by the handle at its bottom
 * right, removed by the cross at its top left. The border and both controls show while it is
 * selected.
 */
public class MyAppStickerView extends FrameLayout {
    private final ImageView imageView;
    private final View border;
    private final TextView deleteControl;
    private final TextView scaleControl;
    /**
     * Handle size in pixels, 24dp. The controls are this size and the image is inset by half of it
     * on every side.
     */
    private final int handle;
    private MyAppComponentmodel componentInfo;
    private TouchEventListener listener;
    /**
     * Raw pointer position for dragging, plus the angle, distance, rotation and size captured when
     * the scale handle is pressed.
     */
    private float lastX, lastY, startAngle, startDistance, startRotation;
    private int startWidth, startHeight;
    private boolean moved;

    public interface TouchEventListener {
        void onTouchDown(View view);

        void onEdit(View view, String type);

        void onDelete();

        void onTouchUp(View view);
    }

    public MyAppStickerView(Context context) {
        super(context);
        handle = CatFaceEditActivity.dpToPx(context, 24);
        imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        addView(imageView, inner());
        border = new View(context);
        GradientDrawable frame = new GradientDrawable();
        // Stroke is a twelfth of the handle and at least 1px, e.g. 6px for a 72px handle.
        frame.setStroke(Math.max(1, handle / 12), Color.WHITE);
        border.setBackground(frame);
        addView(border, inner());
        deleteControl = control("X", Color.RED, Gravity.TOP | Gravity.START);
        deleteControl.setOnClickListener(v -> {
            ((ViewGroup) getParent()).removeView(this);
            if (listener != null) listener.onDelete();
        });
        scaleControl = control("\u21F2", Color.BLUE, Gravity.BOTTOM | Gravity.END);
        scaleControl.setOnTouchListener(this::onScaleTouch);
    }

    private LayoutParams inner() {
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        params.setMargins(handle / 2, handle / 2, handle / 2, handle / 2);
        return params;
    }

    private TextView control(String text, int color, int gravity) {
        TextView control = new TextView(getContext());
        control.setText(text);
        control.setTextColor(Color.WHITE);
        control.setGravity(Gravity.CENTER);
        GradientDrawable dot = new GradientDrawable();
        dot.setShape(GradientDrawable.OVAL);
        dot.setColor(color);
        control.setBackground(dot);
        addView(control, new LayoutParams(handle, handle, gravity));
        return control;
    }

    public void setComponentInfo(MyAppComponentmodel componentInfo) {
        this.componentInfo = componentInfo;
        imageView.setImageBitmap(componentInfo.getBITMAP());
        // A 200x150 model with a 72px handle gives a 272x222 view. X and Y then step back by half
        // a handle so the inset image lands at the model's position.
        setLayoutParams(new ViewGroup.LayoutParams(componentInfo.getWIDTH() + handle, componentInfo.getHEIGHT() + handle));
        setX(componentInfo.getPOS_X() - handle / 2f);
        setY(componentInfo.getPOS_Y() - handle / 2f);
        setRotation(componentInfo.getROTATION());
    }

    public MyAppComponentmodel getComponentInfo() {
        return componentInfo;
    }

    public void setOnTouchCallbackListener(TouchEventListener listener) {
        this.listener = listener;
    }

    public void setBorderVisibility(boolean visible) {
        int visibility = visible ? View.VISIBLE : View.GONE;
        border.setVisibility(visibility);
        deleteControl.setVisibility(visibility);
        scaleControl.setVisibility(visibility);
    }

    public boolean isBorderVisible() {
        return border.getVisibility() == View.VISIBLE;
    }

    public String getColorType() {
        return componentInfo.getCOLORTYPE();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // bringToFront draws this sticker above its siblings. Raw screen coordinates keep
                // the delta unaffected by the view's own movement and rotation.
                if (listener != null) listener.onTouchDown(this);
                setBorderVisibility(true);
                bringToFront();
                lastX = event.getRawX();
                lastY = event.getRawY();
                moved = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                setX(getX() + event.getRawX() - lastX);
                setY(getY() + event.getRawY() - lastY);
                // Any change in raw position marks a drag. A down and up with no change counts as
                // a tap and is sent as an edit on up.
                moved |= event.getRawX() != lastX || event.getRawY() != lastY;
                lastX = event.getRawX();
                lastY = event.getRawY();
                return true;
            case MotionEvent.ACTION_UP:
                // Adding back half a handle stores the image's corner, the inverse of
                // setComponentInfo. The model must have been set, since it is written here.
                componentInfo.setPOS_X(getX() + handle / 2f);
                componentInfo.setPOS_Y(getY() + handle / 2f);
                if (listener != null) {
                    if (!moved) listener.onEdit(this, componentInfo.getTYPE());
                    listener.onTouchUp(this);
                }
                return true;
            default:
                return true;
        }
    }

    /**
     * Dragging the handle turns the sticker about its centre by the angle the finger sweeps, and
     * scales it by the change of the finger's distance from the centre.
     */
    private boolean onScaleTouch(View v, MotionEvent event) {
        // The centre comes from the parent's screen origin and the view's current x, y and size.
        // The move step sets x and y from it, so scaling grows the view around that centre.
        int[] origin = new int[2];
        ((View) getParent()).getLocationOnScreen(origin);
        float centreX = origin[0] + getX() + getWidth() / 2f, centreY = origin[1] + getY() + getHeight() / 2f;
        float dx = event.getRawX() - centreX, dy = event.getRawY() - centreY;
        // atan2 gives -180..180. A sweep across that seam makes the difference jump by 360, which
        // leaves the drawn rotation the same.
        float angle = (float) Math.toDegrees(Math.atan2(dy, dx));
        float distance = (float) Math.hypot(dx, dy);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (listener != null) listener.onTouchDown(this);
                setBorderVisibility(true);
                startAngle = angle;
                // Kept at least 1 so a press on the exact centre cannot divide by zero in the move
                // step.
                startDistance = Math.max(1, distance);
                startRotation = getRotation();
                startWidth = getWidth();
                startHeight = getHeight();
                return true;
            case MotionEvent.ACTION_MOVE:
                // Scale is the ratio of distances, floored so the smaller side stays at least two
                // handles. For example, 300x200 with a 72px handle floors at 0.72, giving 216x144.
                // A finger going from 150px to 225px from the centre gives 1.5, or 450x300.
                float scale = Math.max(2f * handle / Math.min(startWidth, startHeight), distance / startDistance);
                ViewGroup.LayoutParams params = getLayoutParams();
                params.width = Math.round(startWidth * scale);
                params.height = Math.round(startHeight * scale);
                setX(centreX - origin[0] - params.width / 2f);
                setY(centreY - origin[1] - params.height / 2f);
                setLayoutParams(params);
                // Rotation is relative to the press: starting at 30 degrees and sweeping 45 gives
                // 75.
                setRotation(startRotation + angle - startAngle);
                return true;
            case MotionEvent.ACTION_UP:
                // The handle margin is subtracted again, so the model holds the image size, not
                // the view size.
                componentInfo.setWIDTH(getLayoutParams().width - handle);
                componentInfo.setHEIGHT(getLayoutParams().height - handle);
                componentInfo.setROTATION(getRotation());
                if (listener != null) listener.onTouchUp(this);
                return true;
            default:
                return true;
        }
    }
}
