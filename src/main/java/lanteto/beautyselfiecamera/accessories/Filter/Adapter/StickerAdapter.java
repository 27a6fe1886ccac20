/*
 * Backs an adapter view with a list of integer image references. Each row inflates list_sticker
 * and has Glide load that item into its image view, showing the launcher icon until the load
 * finishes.
 */
package lanteto.beautyselfiecamera.accessories.Filter.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import lanteto.beautyselfiecamera.R;

import java.util.ArrayList;

public class StickerAdapter extends BaseAdapter {

    private Context context;
    /**
     * The empty list is replaced by the constructor argument. The caller's list is kept by
     * reference, so its later changes show once rows are rebound.
     */
    private ArrayList<Integer> stiker=new ArrayList<>();

    public StickerAdapter(Context context, ArrayList<Integer> stiker) {
        this.context=context;
        this.stiker=stiker;
    }

    @Override
    public int getCount() {
        return stiker.size();
    }

    @Override
    public Object getItem(int position) {
        return stiker.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position is the id, so ids change when items are inserted or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view=convertView;
        if (view==null){
            // A recycled convertView is reused as is; only a fresh row is inflated.
            view= LayoutInflater.from(context).inflate(R.layout.list_sticker,parent,false);

        }
        // Runs for reused rows too, so a recycled row gets its image swapped for the current
        // position.
        Glide.with(context)
                .load(stiker.get(position))
                .placeholder(R.mipmap.ic_launcher)
                .into((ImageView) view.findViewById(R.id.iv_list_stker));

        return view;
    }
}
