/*
 * Factory for analytics events. Each call builds a new Event named by a Constants key with its own
 * empty Bundle, so parameters added by one caller never appear on another event.
 */
package com.obrinex.catface.utils;

import android.os.Bundle;

import com.obrinex.catface.views.Constants;
import com.zendaria.tracker.analystic.Event;

/**
 * The analytics events of the camera and preview screens, named by Constants.
 */
public class ManagerEvents {
    private static Event event(String name) {
        return new Event(name, new Bundle());
    }

    public static Event cameraFilter() {
        return event(Constants.MAIN_SCR_TRY_NOW_FILTER_CLICKED);
    }

    public static Event cameraCapture() {
        return event(Constants.CAMERA_TAKE_PHOTO_CLICK);
    }

    public static Event cameraBeauty() {
        return event(Constants.MAIN_SCR_TRY_NOW_BRUSH_CLICKED);
    }

    public static Event previewShow() {
        return event(Constants.DETAIL_SHOW);
    }

    public static Event previewBack() {
        return event(Constants.DETAIL_BACK_CLICK);
    }
}
