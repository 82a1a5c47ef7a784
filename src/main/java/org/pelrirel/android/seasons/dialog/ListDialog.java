/*
 * Shows the stored strings as a list in which the row equal to a stored selected item gets a check
 * mark. The strings are copied into a custom adapter that inflates each row, and item clicks go to
 * the dialog.
 */
package org.pelrirel.android.seasons.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Collections;

import org.pelrirel.android.seasons.free.R;

public class ListDialog extends BaseListDialog {

    /*
     * The array adapter for the checked list.
     */

    private class CheckedListAdapter extends ArrayAdapter<String> {

        /**
         * The layout inflater.
         */
        private LayoutInflater m_Inflater;

        /**
         * The list containing the list items.
         */
        private ArrayList<String> m_Items;
        /**
         * The item that gets the visible check mark, matched by string equality.
         */
        private String m_selectedItem;

        /**
         * Instantiates a new checked list adapter.
         * 
         * @param context
         *            the context
         * @param items
         *            the items
         * @param selectedItem
         *            the selectedItem
         */
        public CheckedListAdapter(Context context, ArrayList<String> items,
                String selectedItem) {
            // The base adapter is given no items; getCount and getView read m_Items instead.
            super(context, 0);
            m_Items = items;
            m_Inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            m_selectedItem = selectedItem;
        }

        /*
         * (non-Javadoc)
         * 
         * @see android.widget.ArrayAdapter#getCount()
         */
        @Override
        public int getCount() {
            return m_Items.size();
        }

        /*
         * (non-Javadoc)
         * 
         * @see android.widget.ArrayAdapter#getView(int, android.view.View,
         * android.view.ViewGroup)
         */
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View v = convertView;
            // Rows handed back by the ListView are reused, so check visibility and text are both
            // set on every call to clear a recycled row's old state.
            if (v == null) {
                v = m_Inflater
                        .inflate(R.layout.list_dialog_item, null);
            }
            ImageView img = (ImageView) v.findViewById(R.id.img_check);

            String str = m_Items.get(position);

            // A null selection leaves every row unchecked; duplicate strings equal to the
            // selection are all checked.
            if (m_selectedItem != null && m_selectedItem.equals(str)) {
                img.setVisibility(View.VISIBLE);
            } else {
                img.setVisibility(View.GONE);
            }

            TextView accountsTextView = (TextView) v
                    .findViewById(R.id.accounts);
            accountsTextView.setText(str);
            return v;
        }
    }

    @Override
    protected void setupContent(ViewGroup content, Bundle data) {
        ListView lv = (ListView) content
                .findViewById(R.id.dialogListView);
        String[] listItems = data
                .getStringArray("dialog_list_item");
        ArrayList<String> items = new ArrayList<String>();
        // The array must be present, because Collections.addAll throws NullPointerException for a
        // null array.
        Collections.addAll(items, listItems);

        // selected_item may be absent, in which case no row shows the check image.
        String selectedItem = data.getString("selected_item");
        CheckedListAdapter adapter = new CheckedListAdapter(getActivity(), items,
                selectedItem);
        lv.setAdapter(adapter);
        lv.setOnItemClickListener(this);
    }
}
