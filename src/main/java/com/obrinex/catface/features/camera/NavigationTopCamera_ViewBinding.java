/*
 * Connects NavigationTopCamera's ButterKnife annotations to real views. The constructor looks up
 * each annotated id in the source view and assigns the seven view fields. It also attaches a
 * debouncing click listener to each of the twelve clickable views, forwarding the click to
 * onClickView, onClickFlashView or onClickTimeView. The clickable views are kept here so unbind
 * can detach their listeners. unbind clears the target's fields and listeners and may run only
 * once.
 */
package com.obrinex.catface.features.camera;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import lanteto.beautyselfiecamera.R;

public class NavigationTopCamera_ViewBinding implements Unbinder {
  /**
   * Becomes null after unbind; that null is how a second unbind call is detected.
   */
  private NavigationTopCamera target;

  private View btChangeCamView;

  private View btCloseView;

  private View btFlashView;

  private View btTimerView;

  private View tvTimerView;

  /**
   * The target has no fields for the option buttons, so these references exist only to let unbind
   * remove their listeners.
   */
  private View btFlashOffView;

  private View btFlashOnView;

  private View btFlashAutoView;

  private View btTimerOffView;

  private View btTimer3sView;

  private View btTimer5sView;

  private View btTimer10sView;

  /**
   * Binds against the target's own view hierarchy.
   */
  @UiThread
  public NavigationTopCamera_ViewBinding(NavigationTopCamera target) {
    this(target, target);
  }

  /**
   * This form takes a separate source view, as init does with its inflated child. findRequiredView
   * throws if an id is missing from source, and castView throws if a view has another type, so a
   * layout without any of these ids fails at construction.
   */
  @UiThread
  public NavigationTopCamera_ViewBinding(final NavigationTopCamera target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.bt_change_cam, "field 'btChangeCam' and method 'onClickView'");
    target.btChangeCam = Utils.castView(view, R.id.bt_change_cam, "field 'btChangeCam'", AppCompatImageView.class);
    btChangeCamView = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks. doClick passes the clicked view to
    // the target's handler, which switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_close, "field 'btClose' and method 'onClickView'");
    target.btClose = Utils.castView(view, R.id.bt_close, "field 'btClose'", AppCompatImageView.class);
    btCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_flash, "field 'btFlash' and method 'onClickView'");
    target.btFlash = Utils.castView(view, R.id.bt_flash, "field 'btFlash'", AppCompatImageView.class);
    btFlashView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_timer, "field 'btTimer' and method 'onClickView'");
    target.btTimer = Utils.castView(view, R.id.bt_timer, "field 'btTimer'", AppCompatImageView.class);
    btTimerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    // The panels take no clicks, so the typed lookup assigns them directly and no view reference
    // is kept.
    target.csLayoutCameraOptionFlash = Utils.findRequiredViewAsType(source, R.id.cs_layout_camera_option_flash, "field 'csLayoutCameraOptionFlash'", ConstraintLayout.class);
    target.csLayoutCameraOptionTimer = Utils.findRequiredViewAsType(source, R.id.cs_layout_camera_option_timer, "field 'csLayoutCameraOptionTimer'", ConstraintLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_timer, "field 'tvTimer' and method 'onClickView'");
    target.tvTimer = Utils.castView(view, R.id.tv_timer, "field 'tvTimer'", AppCompatTextView.class);
    tvTimerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    // From here on, the ids map only to handler methods, so only the view reference is saved.
    view = Utils.findRequiredView(source, R.id.bt_flash_off, "method 'onClickFlashView'");
    btFlashOffView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickFlashView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_flash_on, "method 'onClickFlashView'");
    btFlashOnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickFlashView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_flash_auto, "method 'onClickFlashView'");
    btFlashAutoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickFlashView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_timer_off, "method 'onClickTimeView'");
    btTimerOffView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickTimeView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_timer_3s, "method 'onClickTimeView'");
    btTimer3sView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickTimeView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_timer_5s, "method 'onClickTimeView'");
    btTimer5sView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickTimeView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_timer_10s, "method 'onClickTimeView'");
    btTimer10sView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickTimeView(p0);
      }
    });
  }

  /**
   * Overrides must call this implementation. It reads and clears target first, so a second call
   * throws instead of touching fields that are already null.
   */
  @Override
  @CallSuper
  public void unbind() {
    NavigationTopCamera target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops the target's view references, then detaches all twelve listeners so later clicks reach
    // no handler.
    target.btChangeCam = null;
    target.btClose = null;
    target.btFlash = null;
    target.btTimer = null;
    target.csLayoutCameraOptionFlash = null;
    target.csLayoutCameraOptionTimer = null;
    target.tvTimer = null;

    btChangeCamView.setOnClickListener(null);
    btChangeCamView = null;
    btCloseView.setOnClickListener(null);
    btCloseView = null;
    btFlashView.setOnClickListener(null);
    btFlashView = null;
    btTimerView.setOnClickListener(null);
    btTimerView = null;
    tvTimerView.setOnClickListener(null);
    tvTimerView = null;
    btFlashOffView.setOnClickListener(null);
    btFlashOffView = null;
    btFlashOnView.setOnClickListener(null);
    btFlashOnView = null;
    btFlashAutoView.setOnClickListener(null);
    btFlashAutoView = null;
    btTimerOffView.setOnClickListener(null);
    btTimerOffView = null;
    btTimer3sView.setOnClickListener(null);
    btTimer3sView = null;
    btTimer5sView.setOnClickListener(null);
    btTimer5sView = null;
    btTimer10sView.setOnClickListener(null);
    btTimer10sView = null;
  }
}
