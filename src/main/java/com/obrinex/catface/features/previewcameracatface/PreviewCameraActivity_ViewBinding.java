/*
 * Connects PreviewCameraActivity's idPreview field and its onClick handler to views found in a
 * source view. The one-argument constructor uses the window's decor view as that source; the
 * two-argument one looks up each required id and keeps the back and edit views so unbind can
 * detach their listeners. Both listeners are DebouncingOnClickListener instances forwarding to the
 * same target.onClick, which switches on the view id.
 */
package com.obrinex.catface.features.previewcameracatface;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import lanteto.beautyselfiecamera.R;

public class PreviewCameraActivity_ViewBinding implements Unbinder {
  private PreviewCameraActivity target;

  private View llLayoutBackView;

  private View llLayoutEditView;

  public PreviewCameraActivity_ViewBinding(PreviewCameraActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PreviewCameraActivity_ViewBinding(final PreviewCameraActivity target, View source) {
    this.target = target;

    View view;
    target.idPreview = Utils.findRequiredViewAsType(source, R.id.id_preview, "field 'idPreview'", AppCompatImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_layout_back, "method 'onClick'");
    llLayoutBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_layout_edit, "method 'onClick'");
    llLayoutEditView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PreviewCameraActivity target = this.target;
    // A second unbind throws, since target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.idPreview = null;

    // Removing the listeners drops the anonymous classes that hold the activity, and nulling the
    // fields releases the views.
    llLayoutBackView.setOnClickListener(null);
    llLayoutBackView = null;
    llLayoutEditView.setOnClickListener(null);
    llLayoutEditView = null;
  }
}
