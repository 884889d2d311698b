/*
 * Supplies autocomplete suggestions drawn from the labels of a fixed list of F_L_object entries.
 * For each typed constraint, the Filter calls autocomplete off the UI thread. publishResults then
 * stores the result in resultList and notifies the attached view. getCount and getItem read only
 * resultList, because the ArrayAdapter's own backing array is never filled here.
 */
package orbit.adapter;

import android.content.Context;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.Filterable;

import java.util.ArrayList;
import java.util.List;

import orbit.entities.F_L_object;

public class SearchAutoCompleteAdapter extends ArrayAdapter<String> implements Filterable {

    private ArrayList<String> resultList;
    private List<F_L_object> items;

    public SearchAutoCompleteAdapter(Context context, int textViewResourceId, List<F_L_object> items) {
        super(context, textViewResourceId);
        this.items = items;
    }

    @Override
    public int getCount() {
        return resultList.size();
    }

    @Override
    public String getItem(int index) {
        return resultList.get(index);
    }

    @Override
    public Filter getFilter() {
        Filter filter = new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                FilterResults filterResults = new FilterResults();
                // A null constraint leaves count at zero, so publishResults invalidates the view
                // instead of swapping in a new list.
                if (constraint != null) {
                    ArrayList<String> list = autocomplete(constraint.toString());
                    filterResults.values = list;
                    filterResults.count = list.size();
                }
                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                // autocomplete always returns at least one entry, so the invalidate branch is
                // reached only for a null constraint.
                if (results != null && results.count > 0) {
                    resultList = (ArrayList<String>) results.values;
                    notifyDataSetChanged();
                } else {
                    notifyDataSetInvalidated();
                }
            }
        };
        return filter;
    }

    /**
     * Matching ignores case and trims the input, and prefix matches come before labels that
     * contain the input elsewhere; for input "an" and labels Ananas, Banane, Cerise, the prefix
     * list is [Ananas], the contains list is [Ananas, Banane], and the result is [Ananas, Banane].
     */
    private ArrayList<String> autocomplete(String input) {
        ArrayList<String> results = new ArrayList<String>();
        List<String> startWithL = new ArrayList<String>();
        List<String> containsL = new ArrayList<String>();

        for (F_L_object o : items) {
            if (o.getLibelle().toLowerCase().startsWith(input.toLowerCase().trim())) {
                startWithL.add(o.getLibelle());
            }

            if (o.getLibelle().toLowerCase().contains(input.toLowerCase().trim())) {
                containsL.add(o.getLibelle());
            }
        }

        // Removes prefix matches from the contains list by equality, so each label is suggested
        // once.
        containsL.removeAll(startWithL);
        results.addAll(startWithL);
        results.addAll(containsL);

        // When nothing matches, one placeholder string is returned so the dropdown still shows an
        // entry.
        if (results.size() == 0) {
            results.add("Aucun r\u00e9sultat");
        }
        return results;
    }

}
