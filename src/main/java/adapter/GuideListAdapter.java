/*
 * Adapts the stored guides to the platform's one-line list rows, each row showing only the guide's
 * title.
 */
package adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import common.GuideItem;

import java.util.List;

/** The guide list's rows: a guide's title each. */
public class GuideListAdapter extends ArrayAdapter<GuideItem> {

    public GuideListAdapter(Context context, List<GuideItem> guides) {
        super(context, android.R.layout.simple_list_item_1, guides);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView row = (TextView) super.getView(position, convertView, parent);
        // ArrayAdapter would otherwise fill the row with the item's toString, so the title is set
        // over it.
        row.setText(getItem(position).getTitle());
        return row;
    }
}
