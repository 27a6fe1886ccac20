/*
 * A frame for sticker content that reports each touch-down to its listener and consumes every
 * touch event, so nothing beneath it receives them. Hiding the controls clears its background;
 * showing them draws a translucent white one.
 */
package com.obrinex.catface.NewStickerView;

import android.content.Context;
import android.view.MotionEvent;
import android.widget.FrameLayout;

/**
 * A sticker frame that tells its listener when it is touched; its controls can be hidden.
 */
public class DemoStickerView extends FrameLayout {
    private final OnTouchSticker onTouchSticker;

    public interface OnTouchSticker {
        void onTouchedSticker();
    }

    public DemoStickerView(Context context, OnTouchSticker onTouchSticker) {
        super(context);
        this.onTouchSticker = onTouchSticker;
    }

    public void setControlItemsHidden(boolean hidden) {
        setBackgroundColor(hidden ? 0 : 0x55FFFFFF);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN && onTouchSticker != null) {
            onTouchSticker.onTouchedSticker();
        }
        return true;
    }
}
