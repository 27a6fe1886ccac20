/*
 * Connects CameraActivity's view fields to the views in its layout and wires three of them to the
 * activity's onClick. The constructor looks up each view by resource id and assigns it to the
 * matching field, failing at once if one is missing or of another type. unbind reverses this by
 * clearing those fields and detaching the listeners. The binding keeps the activity and the three
 * clickable views so unbind can reach them, and it can be unbound only once.
 */
package com.obrinex.catface.features.camera;

import android.opengl.GLSurfaceView;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obrinex.catface.views.MaterialNeonProgressBar;
import com.obrinex.catface.views.SeekBarView;

import lanteto.beautyselfiecamera.R;

public class CameraActivity_ViewBinding implements Unbinder {
  /**
   * Cleared in unbind; a null value marks the binding as already released.
   */
  private CameraActivity target;

  /**
   * Kept only so unbind can remove the capture button's click listener.
   */
  private View view7f0900a5;

  /**
   * The view bound to llLayoutFilter, kept so its listener can be removed.
   */
  private View view7f090216;

  /**
   * The view bound to llLayoutMagic, kept for the same listener cleanup.
   */
  private View view7f090218;

  /**
   * Binds against the window's decor view, so any view in the activity's content can be found by
   * id; the layout must already be set on the window.
   */
  public CameraActivity_ViewBinding(CameraActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CameraActivity_ViewBinding(final CameraActivity target, View source) {
    this.target = target;

    View view;
    // Each findRequired call throws if the id is absent from source, and the quoted text names the
    // field in that error message.
    target.btMagic = Utils.findRequiredViewAsType(source, R.id.bt_magic, "field 'btMagic'", AppCompatImageView.class);
    // Views that also take clicks are first found as a plain View and then cast, so the same
    // instance both fills the field and receives the listener.
    view = Utils.findRequiredView(source, R.id.btnCapture, "field 'btnCapture' and method 'onClick'");
    target.btnCapture = Utils.castView(view, R.id.btnCapture, "field 'btnCapture'", AppCompatImageView.class);
    view7f0900a5 = view;
    // The debouncing listener drops a repeat click that arrives before the main thread runs again,
    // so a rapid double tap on capture reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.csHdSwipe = Utils.findRequiredViewAsType(source, R.id.cs_hd_swipe, "field 'csHdSwipe'", ConstraintLayout.class);
    target.csLayoutAll = Utils.findRequiredViewAsType(source, R.id.cs_layout_all, "field 'csLayoutAll'", ConstraintLayout.class);
    target.csLayoutBottom = Utils.findRequiredViewAsType(source, R.id.cs_layout_bottom, "field 'csLayoutBottom'", ConstraintLayout.class);
    target.glSurfaceView = Utils.findRequiredViewAsType(source, R.id.surfaceView, "field 'glSurfaceView'", GLSurfaceView.class);
    // The filter and magic panels share the capture button's onClick, so that method must tell the
    // three apart by view id.
    view = Utils.findRequiredView(source, R.id.ll_layout_filter, "field 'llLayoutFilter' and method 'onClick'");
    target.llLayoutFilter = Utils.castView(view, R.id.ll_layout_filter, "field 'llLayoutFilter'", LinearLayoutCompat.class);
    view7f090216 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_layout_magic, "field 'llLayoutMagic' and method 'onClick'");
    target.llLayoutMagic = Utils.castView(view, R.id.ll_layout_magic, "field 'llLayoutMagic'", LinearLayoutCompat.class);
    view7f090218 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.llLayoutValueFilter = Utils.findRequiredViewAsType(source, R.id.ll_layout_value_filter, "field 'llLayoutValueFilter'", LinearLayoutCompat.class);
    target.llLayoutValueMagic = Utils.findRequiredViewAsType(source, R.id.ll_layout_value_magic, "field 'llLayoutValueMagic'", LinearLayoutCompat.class);
    target.navigationTopCamera = Utils.findRequiredViewAsType(source, R.id.navigation_top_camera, "field 'navigationTopCamera'", NavigationTopCamera.class);
    target.progressBarCapture = Utils.findRequiredViewAsType(source, R.id.progress_bar_capture, "field 'progressBarCapture'", MaterialNeonProgressBar.class);
    target.progressFilter = Utils.findRequiredViewAsType(source, R.id.progress_filter, "field 'progressFilter'", ProgressBar.class);
    target.recyclerviewFilter = Utils.findRequiredViewAsType(source, R.id.recyclerviewFilterShort, "field 'recyclerviewFilter'", RecyclerView.class);
    target.recyclerviewFilterHight = Utils.findRequiredViewAsType(source, R.id.recyclerviewFilterHight, "field 'recyclerviewFilterHight'", RecyclerView.class);
    target.rlCountdownCapture = Utils.findRequiredViewAsType(source, R.id.rl_countdown_capture, "field 'rlCountdownCapture'", RelativeLayout.class);
    target.rlFilterHight = Utils.findRequiredViewAsType(source, R.id.rl_filter_hight, "field 'rlFilterHight'", RelativeLayout.class);
    target.rlTitleFilter = Utils.findRequiredViewAsType(source, R.id.rl_title_filter, "field 'rlTitleFilter'", RelativeLayout.class);
    target.sliderFilter = Utils.findRequiredViewAsType(source, R.id.sliderFilter, "field 'sliderFilter'", SeekBarView.class);
    target.sliderMagic = Utils.findRequiredViewAsType(source, R.id.sliderMagic, "field 'sliderMagic'", SeekBarView.class);
    target.tvFilter = Utils.findRequiredViewAsType(source, R.id.tv_filter, "field 'tvFilter'", AppCompatTextView.class);
    target.tvMagic = Utils.findRequiredViewAsType(source, R.id.tv_beauty, "field 'tvMagic'", AppCompatTextView.class);
    target.tvTapClose = Utils.findRequiredViewAsType(source, R.id.tv_tap_close, "field 'tvTapClose'", AppCompatTextView.class);
    // viewTop is kept as a plain View, so no cast is made.
    target.viewTop = Utils.findRequiredView(source, R.id.viewTop, "field 'viewTop'");
  }

  @Override
  public void unbind() {
    CameraActivity target = this.target;
    // A second unbind finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the reference before the field cleanup leaves the binding released even if a later
    // step fails.
    this.target = null;

    target.btMagic = null;
    target.btnCapture = null;
    target.csHdSwipe = null;
    target.csLayoutAll = null;
    target.csLayoutBottom = null;
    target.glSurfaceView = null;
    target.llLayoutFilter = null;
    target.llLayoutMagic = null;
    target.llLayoutValueFilter = null;
    target.llLayoutValueMagic = null;
    target.navigationTopCamera = null;
    target.progressBarCapture = null;
    target.progressFilter = null;
    target.recyclerviewFilter = null;
    target.recyclerviewFilterHight = null;
    target.rlCountdownCapture = null;
    target.rlFilterHight = null;
    target.rlTitleFilter = null;
    target.sliderFilter = null;
    target.sliderMagic = null;
    target.tvFilter = null;
    target.tvMagic = null;
    target.tvTapClose = null;
    target.viewTop = null;

    // Detaching the listeners drops their hold on the activity they call into.
    view7f0900a5.setOnClickListener(null);
    view7f0900a5 = null;
    view7f090216.setOnClickListener(null);
    view7f090216 = null;
    view7f090218.setOnClickListener(null);
    view7f090218 = null;
  }
}
