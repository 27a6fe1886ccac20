/*
 * Holds the thumbnail, row container and filter-name views of one filter item. ButterKnife.bind in
 * the constructor fills the @BindView fields from itemView by their ids, so every layout inflated
 * for this holder must contain all three ids.
 */
package com.obrinex.catface.features.camera.filter.holder;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.makeramen.roundedimageview.RoundedImageView;

import lanteto.beautyselfiecamera.R;

public class CameraCatfaceFilterHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.gpuimageview)
    public RoundedImageView gpuImageView;
    @BindView(R.id.ll_layout_item)
    public LinearLayoutCompat llLayoutItem;
    @BindView(R.id.tv_name_filter)
    public AppCompatTextView tvNameFilter;

    public CameraCatfaceFilterHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }
}
