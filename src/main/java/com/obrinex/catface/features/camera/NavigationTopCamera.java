/*
 * A camera screen's top bar holding close, flash, timer and switch-camera buttons, plus two
 * pop-out option panels: one for flash mode and one for capture delay. Tapping flash or timer
 * toggles its panel. Opening one panel hides the other, tints the pressed icon pink and grows the
 * panel from a shared collapsed width to its own expanded width. Picking an option collapses the
 * panel and fades it out. Choices reach the owner only through the ObserveNavigationTopCamera
 * given to setObserveNavigationTopCamera. Without one, taps still animate the panels but change no
 * icon and send no setting.
 */
package com.obrinex.catface.features.camera;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.PorterDuff;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.obrinex.cameracatface.utils.CLog;
import com.obrinex.catface.views.delayclick.DelayViewClick;
import com.github.florent37.viewanimator.ViewAnimator;

import lanteto.beautyselfiecamera.R;

public class NavigationTopCamera extends FrameLayout {

    /**
     * NavigationTopCamera_ViewBinding assigns these fields during init; they are null until
     * ButterKnife.bind runs. They are package-private so the binder can set them directly.
     */
    @BindView(R.id.bt_close)
    AppCompatImageView btClose;

    @BindView(R.id.bt_flash)
    AppCompatImageView btFlash;

    @BindView(R.id.bt_timer)
    AppCompatImageView btTimer;

    @BindView(R.id.bt_change_cam)
    AppCompatImageView btChangeCam;

    /**
     * The animators drive these panels' width and visibility. VISIBLE means open or still
     * collapsing; GONE means closed.
     */
    @BindView(R.id.cs_layout_camera_option_flash)
    ConstraintLayout csLayoutCameraOptionFlash;

    @BindView(R.id.cs_layout_camera_option_timer)
    ConstraintLayout csLayoutCameraOptionTimer;

    /**
     * Shows the chosen delay in place of btTimer, and is tapped the same way to reopen the timer
     * panel.
     */
    @BindView(R.id.tv_timer)
    AppCompatTextView tvTimer;

    /**
     * Each field holds the most recent expand or collapse animator for its panel, so the other
     * panel's show method can cancel it. Every animationIn and animationOut call replaces the
     * field.
     */
    private ValueAnimator valueAnimatorShowTimer;
    private ValueAnimator valueAnimatorShowFlash;
    private ObserveNavigationTopCamera observeNavigationTopCamera;

    /**
     * These pixel widths are read once in init: the timer and flash expanded widths, and the
     * collapsed width both panels start from and shrink back to.
     */
    private int dimensionPixelOffsetTimer;
    private int dimensionPixelOffsetFlash;
    private int dimensionPixelOffsetStart;

    /**
     * Null is accepted; every callback site checks for null, so without an observer the callbacks
     * become no-ops.
     */
    public void setObserveNavigationTopCamera(ObserveNavigationTopCamera observeNavigationTopCamera) {
        this.observeNavigationTopCamera = observeNavigationTopCamera;
    }

    /**
     * Dispatches the main bar buttons. tv_timer shares bt_timer's case, so the label and the icon
     * act as one toggle.
     */
    @OnClick({R.id.bt_flash, R.id.bt_timer, R.id.bt_change_cam, R.id.bt_close, R.id.tv_timer})
    public void onClickView(View v) {
        DelayViewClick.get().postDelayView(v);
        switch (v.getId()) {
            case R.id.bt_flash: {
                showFlash();
                break;
            }
            case R.id.tv_timer:
            case R.id.bt_timer: {
                showTimer();
                break;
            }
            case R.id.bt_change_cam: {
                // The start angle is fixed at 0, so each tap resets the icon to 0 and then spins
                // it to 180 degrees over 500 ms.
                ViewAnimator.animate(btChangeCam).rotation(0f, 180f).duration(500).start();
                if (observeNavigationTopCamera != null) {
                    observeNavigationTopCamera.observeNavigationChangeCamera();
                }
                break;
            }
            case R.id.bt_close: {
                if (observeNavigationTopCamera != null) {
                    observeNavigationTopCamera.observeNavigationClose();
                }
                break;
            }
        }
    }

    /**
     * Handles a flash mode choice. The collapse starts first; then the bar icon and the observer
     * receive the matching mode string "auto", "off" or "on". The icon changes only when an
     * observer is set.
     */
    @OnClick({R.id.bt_flash_on, R.id.bt_flash_off, R.id.bt_flash_auto})
    public void onClickFlashView(View v) {
        DelayViewClick.get().postDelayView(v);
        animationOutFlash(csLayoutCameraOptionFlash.getLayoutParams());
        switch (v.getId()) {
            case R.id.bt_flash_auto: {
                if (observeNavigationTopCamera != null) {
                    btFlash.setImageResource(R.drawable.all_ic_flash_auto);
                    observeNavigationTopCamera.observeNavigationChangeFlashCamera("auto");
                }
                break;
            }
            case R.id.bt_flash_off: {
                if (observeNavigationTopCamera != null) {
                    btFlash.setImageResource(R.drawable.all_ic_flash_off);
                    observeNavigationTopCamera.observeNavigationChangeFlashCamera("off");
                }
                break;
            }
            case R.id.bt_flash_on: {
                if (observeNavigationTopCamera != null) {
                    btFlash.setImageResource(R.drawable.all_ic_flash_on);
                    observeNavigationTopCamera.observeNavigationChangeFlashCamera("on");
                }
                break;
            }
        }
    }

    /**
     * Handles a delay choice. The panel collapses, then the label and the observer receive the
     * seconds value: for example, bt_timer_5s shows "5s", hides the icon and passes 5.
     */
    @OnClick({R.id.bt_timer_off, R.id.bt_timer_10s, R.id.bt_timer_5s, R.id.bt_timer_3s})
    public void onClickTimeView(View view) {
        DelayViewClick.get().postDelayView(view);
        animationOutTimer(csLayoutCameraOptionTimer.getLayoutParams());
        switch (view.getId()) {
            // Zero delay restores the plain icon and removes the label with GONE. The other cases
            // make the icon INVISIBLE, so it keeps its layout space under the label.
            case R.id.bt_timer_off: {
                if (observeNavigationTopCamera != null) {
                    tvTimer.setText("0s");
                    btTimer.setVisibility(View.VISIBLE);
                    tvTimer.setVisibility(View.GONE);
                    observeNavigationTopCamera.observeNavigationChangeTimeDelayCaptureCamera(0);
                }
                break;
            }
            case R.id.bt_timer_3s: {
                if (observeNavigationTopCamera != null) {
                    tvTimer.setText("3s");
                    tvTimer.setVisibility(View.VISIBLE);
                    btTimer.setVisibility(View.INVISIBLE);
                    observeNavigationTopCamera.observeNavigationChangeTimeDelayCaptureCamera(3);
                }
                break;
            }
            case R.id.bt_timer_5s: {
                if (observeNavigationTopCamera != null) {
                    tvTimer.setText("5s");
                    tvTimer.setVisibility(View.VISIBLE);
                    btTimer.setVisibility(View.INVISIBLE);
                    observeNavigationTopCamera.observeNavigationChangeTimeDelayCaptureCamera(5);
                }
                break;
            }
            case R.id.bt_timer_10s: {
                if (observeNavigationTopCamera != null) {
                    tvTimer.setText("10s");
                    tvTimer.setVisibility(View.VISIBLE);
                    btTimer.setVisibility(View.INVISIBLE);
                    observeNavigationTopCamera.observeNavigationChangeTimeDelayCaptureCamera(10);
                }
                break;
            }

        }
    }

    /**
     * All three constructors end in init, so inflation and binding happen whether the view is
     * created in code or from XML.
     */
    public NavigationTopCamera(@NonNull Context context) {
        super(context);
        init();
    }

    public NavigationTopCamera(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public NavigationTopCamera(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // The layout is inflated without a parent, so its root's own layout params are not
        // applied; addView then gives it FrameLayout's default params. Binding runs on this
        // inflated child, which holds every bound id.
        View view = inflate(getContext(), R.layout.camera_layout_option, null);
        addView(view);
        ButterKnife.bind(this, view);

        // These widths come from dimension resources, so the pixel values depend on the device.
        dimensionPixelOffsetTimer = getContext().getResources().getDimensionPixelOffset(R.dimen._220sdp);
        dimensionPixelOffsetFlash = getContext().getResources().getDimensionPixelOffset(R.dimen._140sdp);
        dimensionPixelOffsetStart = getContext().getResources().getDimensionPixelOffset(R.dimen._34sdp);

    }

    /**
     * Cancelling the timer animator first stops a pending timer expand, which waits 300 ms before
     * starting, from resizing the timer panel after this call hides it.
     */
    public void showFlash() {
        if (valueAnimatorShowTimer != null) {
            valueAnimatorShowTimer.cancel();
        }
        ViewGroup.LayoutParams layoutParams = csLayoutCameraOptionFlash.getLayoutParams();
        // VISIBLE covers both the open state and the middle of a collapse, because a panel is set
        // GONE only when its fade-out ends. In both cases this branch starts a collapse.
        if (csLayoutCameraOptionFlash.getVisibility() == View.VISIBLE) {
            animationOutFlash(layoutParams);
        } else {
            setTinitColor(btFlash, R.color.pink);
            setTinitColor(btTimer, R.color.black);
            animationInFlash(layoutParams);
        }
    }

    /**
     * Mirrors showFlash with the roles of the two panels and icons swapped.
     */
    public void showTimer() {
        if (valueAnimatorShowFlash != null) {
            valueAnimatorShowFlash.cancel();
        }
        ViewGroup.LayoutParams layoutParams = csLayoutCameraOptionTimer.getLayoutParams();
        if (csLayoutCameraOptionTimer.getVisibility() == View.VISIBLE) {
            animationOutTimer(layoutParams);
        } else {
            setTinitColor(btTimer, R.color.pink);
            setTinitColor(btFlash, R.color.black);
            animationInTimer(layoutParams);
        }
    }

    /**
     * Hides the timer panel and snaps this panel to the collapsed width. It then fades in and
     * slides down 30 px over 350 ms, while after a 300 ms delay the width grows to the flash width
     * over 500 ms. Setting the timer panel GONE also makes any running timer animator cancel
     * itself on its next frame.
     */
    private void animationInFlash(ViewGroup.LayoutParams layoutParams) {

        csLayoutCameraOptionFlash.setVisibility(View.VISIBLE);
        csLayoutCameraOptionTimer.setVisibility(View.GONE);
        layoutParams.width = dimensionPixelOffsetStart;
        csLayoutCameraOptionFlash.setLayoutParams(layoutParams);
        ViewAnimator.animate(csLayoutCameraOptionFlash)
                .translationY(-30, 0)
                .duration(350)
                .alpha(0f, 1f)
                .start();
        valueAnimatorShowFlash = ValueAnimator.ofInt(dimensionPixelOffsetStart, dimensionPixelOffsetFlash);
        valueAnimatorShowFlash.addUpdateListener(valueAnimator -> {
            // If the panel was closed in the meantime, for example hidden by animationInTimer, the
            // widening stops so a hidden panel is not resized.
            if (csLayoutCameraOptionFlash.getVisibility() == View.GONE) {
                valueAnimatorShowFlash.cancel();
                return;
            }
            // The same params object is changed and set again on each frame; setLayoutParams
            // requests the relayout that shows the new width.
            layoutParams.width = (int) valueAnimator.getAnimatedValue();
            csLayoutCameraOptionFlash.setLayoutParams(layoutParams);
        });

        valueAnimatorShowFlash.setDuration(500);
        valueAnimatorShowFlash.setStartDelay(300);
        valueAnimatorShowFlash.start();
    }

    /**
     * Untints the icon and shrinks the panel from the full flash width to the collapsed width over
     * 500 ms, with no delay. It starts from the full width even if the panel was still expanding.
     */
    private void animationOutFlash(ViewGroup.LayoutParams layoutParams) {
        setTinitColor(btFlash, R.color.black);
        valueAnimatorShowFlash = ValueAnimator.ofInt(dimensionPixelOffsetFlash, dimensionPixelOffsetStart);
        valueAnimatorShowFlash.addUpdateListener(valueAnimator -> {
            if (csLayoutCameraOptionFlash.getVisibility() == View.GONE) {
                valueAnimatorShowFlash.cancel();
                return;
            }
            int width = (int) valueAnimator.getAnimatedValue();
            layoutParams.width = width;
            csLayoutCameraOptionFlash.setLayoutParams(layoutParams);
            // The fade-out starts from the frame whose width equals the collapsed value. The panel
            // becomes GONE only when that 350 ms fade stops.
            if (width == dimensionPixelOffsetStart) {
                ViewAnimator.animate(csLayoutCameraOptionFlash)
                        .alpha(1f, 0f)
                        .translationY(0, -30)
                        .duration(350)
                        .onStop(() -> csLayoutCameraOptionFlash.setVisibility(View.GONE))
                        .start();
            }
        });
        valueAnimatorShowFlash.setDuration(500);
        valueAnimatorShowFlash.start();
    }


    /**
     * Same sequence as animationInFlash, but widening to the timer width and hiding the flash
     * panel.
     */
    private void animationInTimer(ViewGroup.LayoutParams layoutParams) {
        csLayoutCameraOptionTimer.setVisibility(View.VISIBLE);
        csLayoutCameraOptionFlash.setVisibility(View.GONE);
        layoutParams.width = dimensionPixelOffsetStart;
        csLayoutCameraOptionTimer.setLayoutParams(layoutParams);
        ViewAnimator.animate(csLayoutCameraOptionTimer)
                .translationY(-30, 0)
                .duration(350)
                .alpha(0f, 1f)
                .start();
        valueAnimatorShowTimer = ValueAnimator.ofInt(dimensionPixelOffsetStart, dimensionPixelOffsetTimer);
        valueAnimatorShowTimer.addUpdateListener(valueAnimator -> {
            if (csLayoutCameraOptionTimer.getVisibility() == View.GONE) {
                valueAnimatorShowTimer.cancel();
                return;
            }
            layoutParams.width = (int) valueAnimator.getAnimatedValue();
            csLayoutCameraOptionTimer.setLayoutParams(layoutParams);
        });
        valueAnimatorShowTimer.setDuration(500);
        valueAnimatorShowTimer.setStartDelay(300);
        valueAnimatorShowTimer.start();
    }

    /**
     * Same sequence as animationOutFlash, shrinking from the timer width to the collapsed width.
     */
    private void animationOutTimer(ViewGroup.LayoutParams layoutParams) {
        setTinitColor(btTimer, R.color.black);
        valueAnimatorShowTimer = ValueAnimator.ofInt(dimensionPixelOffsetTimer, dimensionPixelOffsetStart);
        valueAnimatorShowTimer.addUpdateListener(valueAnimator -> {
            if (csLayoutCameraOptionTimer.getVisibility() == View.GONE) {
                valueAnimatorShowTimer.cancel();
                return;
            }
            int width = (int) valueAnimator.getAnimatedValue();
            layoutParams.width = width;
            csLayoutCameraOptionTimer.setLayoutParams(layoutParams);
            if (width == dimensionPixelOffsetStart) {
                ViewAnimator.animate(csLayoutCameraOptionTimer)
                        .alpha(1f, 0f)
                        .translationY(0, -30)
                        .duration(350)
                        .onStop(() -> csLayoutCameraOptionTimer.setVisibility(View.GONE))
                        .start();
            }
        });
        valueAnimatorShowTimer.setDuration(500);
        valueAnimatorShowTimer.start();

    }

    /**
     * SRC_IN paints the icon entirely in the given color while keeping its transparency shape.
     * colorRes must be a color resource id, resolved against this view's context.
     */
    public void setTinitColor(AppCompatImageView imageView, int colorRes) {
        CLog.d("setTinitColor");
        imageView.setColorFilter(ContextCompat.getColor(getContext(), colorRes), PorterDuff.Mode.SRC_IN);
    }
}
