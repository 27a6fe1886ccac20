/*
 * Adapter for a font picker. Each row renders the same sample string in one typeface from the list
 * it was given, and the row count follows that list's size.
 */
package lanteto.beautyselfiecamera.accessories.Filter.TextDemo_New;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import lanteto.beautyselfiecamera.R;

import java.util.ArrayList;

public class FontList_Adapter extends BaseAdapter {
    Context context;
    private LayoutInflater inflater;
    ArrayList<Typeface> typefaces = new ArrayList<>();
    /**
     * Reassigned on every getView, so it only points at the most recently bound row.
     */
    TextView txtFont;
    private final String str;

    public FontList_Adapter(Context context, ArrayList<Typeface> typefaces, String str) {

        this.context = context;
        this.typefaces = typefaces;
        this.str = str;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return typefaces.size();
    }

    @Override
    public Object getItem(int position) {
        return typefaces.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {

            // Inflated with no parent, so layout parameters on the item_font root are not applied.
            convertView = inflater.inflate(R.layout.item_font, null);
        }

        txtFont = convertView.findViewById(R.id.menu_item_title);
        txtFont.setText(str);
        txtFont.setTypeface(typefaces.get(position));
        // Requests a garbage collection on every row bind; the runtime may treat it only as a
        // hint.
        System.gc();

        return convertView;
    }
}
