/*
 * Adapts a list of F_L_object items to rows: each row is the row_saison_d layout showing one
 * item's libelle, and an item's position in the list is also its id.
 */
package orbit.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

import orbit.entities.F_L_object;
import orbit.lediet.R;

public class SaisonListAdapter extends BaseAdapter {

    /**
     * The caller's list is kept by reference, not copied, so later changes to it appear on the
     * next getCount or getView call. The adapter never sends a change notice itself.
     */
    private List<F_L_object> items;

    public SaisonListAdapter(List<F_L_object> list) {
        this.items = list;
    }

    public int getCount() {
        return items.size();
    }

    public Object getItem(int position) {
        return items.get(position);
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        View row = convertView;

        // Reuses a recycled row when one is passed in and inflates only when there is none. The
        // text is set on every call either way, so a reused row never keeps an old label.
        if (row == null) {
            row = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_saison_d, parent, false);
        }

        ((TextView) row.findViewById(R.id.row_saisonD_txt)).setText(items.get(position).getLibelle());

        return row;
    }
}
