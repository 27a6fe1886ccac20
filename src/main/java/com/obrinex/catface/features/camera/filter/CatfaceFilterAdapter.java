/*
 * Shows a horizontal strip of filter thumbnails in a RecyclerView and tracks which one is
 * highlighted. The constructor installs a CenterLayoutManager and attaches itself as the adapter,
 * so callers build it and then call setBitmapList. A click on an item that is not already selected
 * reports the position through CallBackFilterItem and then rebinds every row. onBindViewHolder
 * styles the row at positionCurentItem with a stroke chosen by typeFilter, which is read only at
 * bind time, so a type change shows after the next rebind.
 */
package com.obrinex.catface.features.camera.filter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.obrinex.cameracatface.LoadFilterBitmap;
import com.obrinex.catface.features.camera.filter.holder.CameraCatfaceFilterHolder;
import com.obrinex.catface.features.camera.filter.holder.CenterLayoutManager;
import com.obrinex.catface.views.delayclick.DelayViewClick;

import lanteto.beautyselfiecamera.R;

import java.util.List;

public class CatfaceFilterAdapter extends RecyclerView.Adapter<CameraCatfaceFilterHolder> {

    /**
     * Chooses the selected-row styling in onBindViewHolder; EDITOR also colors the name text,
     * CAMERA only swaps the background.
     */
    public enum TypeFilter {
        CAMERA,
        EDITOR
    }

    /**
     * Receives the newly chosen position before the adapter moves its highlight.
     */
    public interface CallBackFilterItem {
        void onCallBackFilterItemPositionCurent(int positionCurent);
    }

    private Context context;
    private LayoutInflater layoutInflater;
    private CallBackFilterItem callBackFilterItem;
    private List<LoadFilterBitmap.FilterBitmap> bitmapList;
    private RecyclerView recyclerView;
    private TypeFilter typeFilter = TypeFilter.CAMERA;
    /**
     * Index of the highlighted item; starting at 0 means the first filter is selected and scrolled
     * to when a list arrives.
     */
    private int positionCurentItem = 0;
    private int layout;

    /**
     * Only the first itemLayout value is used, and with none the default filter item layout is
     * inflated. The given RecyclerView gets its layout manager and adapter replaced here.
     */
    public CatfaceFilterAdapter(Context context, RecyclerView recyclerView, int... itemLayout) {
        if (itemLayout != null && itemLayout.length != 0) {
            this.layout = itemLayout[0];
        } else
            this.layout = R.layout.item_fillter_camera_catface;
        this.context = context;
        this.recyclerView = recyclerView;
        this.layoutInflater = LayoutInflater.from(context);
        this.recyclerView.setLayoutManager(new CenterLayoutManager(this.context, RecyclerView.HORIZONTAL, false));
        this.recyclerView.setAdapter(this);
    }

    public void setCallBackFilterItem(CallBackFilterItem callBackFilterItem) {
        this.callBackFilterItem = callBackFilterItem;
    }

    /**
     * bitmapList must not be null, since isEmpty is called on it after the rebind.
     */
    public void setBitmapList(List<LoadFilterBitmap.FilterBitmap> bitmapList) {
        this.bitmapList = bitmapList;
        notifyDataSetChanged();
        recyclerView.scheduleLayoutAnimation();
        if (!bitmapList.isEmpty()) {
            // Posting defers the scroll until after the new items have been laid out, so the
            // current selection can be reached.
            recyclerView.post(() -> recyclerView.smoothScrollToPosition(positionCurentItem));
        }
    }

    public void setTypeFilter(TypeFilter typeFilter) {
        this.typeFilter = typeFilter;
    }

    @Override
    public CameraCatfaceFilterHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = layoutInflater.inflate(layout, parent, false);
        return new CameraCatfaceFilterHolder(view);
    }

    @Override
    public void onBindViewHolder(CameraCatfaceFilterHolder viewHolder, int position) {
        LoadFilterBitmap.FilterBitmap filterBitmap = bitmapList.get(position);
        Glide.with(context).load(filterBitmap.bitmap).into(viewHolder.gpuImageView);
        viewHolder.tvNameFilter.setText(filterBitmap.nameFilter);
        // The listener keeps the bind-time position; every selection change calls
        // notifyDataSetChanged, so rows are rebound and the captured index stays current.
        viewHolder.llLayoutItem.setOnClickListener(view -> onFilterItemClick(position, view));
        // Unselected rows are reset to a transparent background and black text because recycled
        // views may still carry the selected styling.
        if (positionCurentItem != position) {
            viewHolder.llLayoutItem.setBackground(new ColorDrawable(Color.TRANSPARENT));
            viewHolder.tvNameFilter.setTextColor(Color.parseColor("#000000"));
        } else {
            if (typeFilter == TypeFilter.EDITOR) {
                viewHolder.llLayoutItem.setBackgroundResource(R.drawable.filter_editor_strock);
                viewHolder.tvNameFilter.setTextColor(Color.parseColor("#FF8484"));
            } else
                viewHolder.llLayoutItem.setBackgroundResource(R.drawable.filter_camera_strock);
        }
    }

    /**
     * Clicks on the selected item do nothing. Otherwise the view gets the DelayViewClick delay,
     * and only when a callback is set is the position reported and the highlight moved; without
     * one the selection stays put.
     */
    public void onFilterItemClick(int position, View view) {
        if (positionCurentItem != position) {
            DelayViewClick.get().postDelayView(view);
            if (callBackFilterItem != null) {
                callBackFilterItem.onCallBackFilterItemPositionCurent(position);
                setPositionCurent(position);
            }
        }
    }

    @Override
    public int getItemCount() {
        // Null or empty lists give 0 rows, so no bind runs before setBitmapList supplies data.
        return bitmapList != null && !bitmapList.isEmpty() ? bitmapList.size() : 0;
    }

    /**
     * Moves the highlight without calling the callback, so callers can preselect an item; the full
     * rebind redraws both the old and new highlighted rows.
     */
    public void setPositionCurent(int positionCurent) {
        this.positionCurentItem = positionCurent;
        notifyDataSetChanged();
    }

}
