/*
 * Fills a CameraCatfaceFilterHolder's three view fields from a source view and clears them again
 * on unbind. Each id is looked up with Utils.findRequiredViewAsType, which fails with the given
 * field description when the view is missing or of another type.
 */
package com.obrinex.catface.features.camera.filter.holder;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;

import lanteto.beautyselfiecamera.R;

public class CameraCatfaceFilterHolder_ViewBinding implements Unbinder {
  private CameraCatfaceFilterHolder target;

  public CameraCatfaceFilterHolder_ViewBinding(CameraCatfaceFilterHolder target, View source) {
    this.target = target;

    target.gpuImageView = Utils.findRequiredViewAsType(source, R.id.gpuimageview, "field 'gpuImageView'", RoundedImageView.class);
    target.llLayoutItem = Utils.findRequiredViewAsType(source, R.id.ll_layout_item, "field 'llLayoutItem'", LinearLayoutCompat.class);
    target.tvNameFilter = Utils.findRequiredViewAsType(source, R.id.tv_name_filter, "field 'tvNameFilter'", AppCompatTextView.class);
  }

  @Override
  public void unbind() {
    CameraCatfaceFilterHolder target = this.target;
    // Unbinding works once: target is nulled first, so a second call throws instead of clearing
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping the references stops the holder from pointing at the layout's views.
    target.gpuImageView = null;
    target.llLayoutItem = null;
    target.tvNameFilter = null;
  }
}
