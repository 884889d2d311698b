/*
 * Shows a list of F_L_object entries in the same grid row layout and font as the fruit list, with
 * each row's label and an image that Picasso loads from what constant.idPic returns for that
 * label. Rows are inflated only when none is recycled, and a ViewHolder kept in the row's tag
 * caches the image and text views across binds.
 */
package orbit.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import java.util.List;

import orbit.entities.F_L_object;
import orbit.global.constant;
import orbit.lediet.R;

public class LListAdapter extends BaseAdapter {

    private Context context;
    /**
     * Held by reference, so changes to the caller's list show once notifyDataSetChanged is called
     * on this adapter.
     */
    private List<F_L_object> items;

    public LListAdapter(List<F_L_object> list, Context context) {
        this.items = list;
        this.context = context;
    }

    public int getCount() {
        return items.size();
    }

    public Object getItem(int position) {
        return null;
    }

    public long getItemId(int position) {
        return 0;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        View row = convertView;
        ViewHolder holder;

        if (row == null) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            row = inflater.inflate(R.layout.row_grid_adapter_f_l, parent, false);

            holder = new ViewHolder();

            holder.image = (ImageView) row.findViewById(R.id.row_grid_image);
            holder.text = (TextView) row.findViewById(R.id.row_grid_txt);
            // The font is set once when the row is created; recycled rows keep it and skip the
            // asset load.
            holder.text.setTypeface(Typeface.createFromAsset(context.getAssets(), "MYRIADPRO-BOLDCOND.OTF"));
            row.setTag(holder);
        } else {
            holder = (ViewHolder) row.getTag();
        }

        // Both views are reassigned on every bind, so a reused row shows only the entry at the
        // current position.
        try {
            F_L_object o = items.get(position);
            holder.text.setText(o.getLibelle());
            Picasso.with(context).load(constant.idPic(o.getLibelle())).into(holder.image);
        } catch (Exception e) {
        }

        return row;
    }

    static class ViewHolder {
        ImageView image = null;
        TextView text = null;
    }
}
