// Stand-in for the omoshiroi GL filter library (not served here): the filter strip, one named
// item per filter type; a tap reports the type.
package com.martin.ads.omoshiroilib.ui;

import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.martin.ads.omoshiroilib.filter.helper.FilterType;

import java.util.List;

/**
 * Each item is a bare TextView showing the filter's enum name, and tapping it passes that type to
 * the listener, if one is set.
 */
public class FilterAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final Context context;
    private final List<FilterType> types;
    private OnFilterChangeListener listener;

    public interface OnFilterChangeListener {
        void onFilterChanged(FilterType filterType);
    }

    public FilterAdapter(Context context, List<FilterType> types) {
        this.context = context;
        this.types = types;
    }

    public void setOnFilterChangeListener(OnFilterChangeListener listener) {
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView view = new TextView(context);
        view.setGravity(Gravity.CENTER);
        view.setPadding(24, 0, 24, 0);
        view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        FilterType type = types.get(position);
        ((TextView) holder.itemView).setText(type.name());
        holder.itemView.setOnClickListener(v -> {
            if (listener != null) listener.onFilterChanged(type);
        });
    }

    @Override
    public int getItemCount() {
        return types.size();
    }
}
