/*
 * Lists terminals in the platform's two-line row, with the name on top and the terminal number
 * below. The list handed to ArrayAdapter is kept as data and returned by getData, so callers
 * change it directly and then call notifyDataSetChanged.
 */
package com.zaltedex.pos.personal.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.zaltedex.pos.library.model.TerminalModel;

import java.util.ArrayList;
import java.util.List;

public class CashierAdapter extends ArrayAdapter<TerminalModel> {
    private final List<TerminalModel> data;

    public CashierAdapter(Context context) {
        this(context, new ArrayList<TerminalModel>());
    }

    /**
     * The same list object goes to the superclass and to the field, which is why the list from
     * getData is the one displayed.
     */
    private CashierAdapter(Context context, List<TerminalModel> data) {
        super(context, android.R.layout.simple_list_item_2, android.R.id.text1, data);
        this.data = data;
    }

    public List<TerminalModel> getData() {
        return data;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // super builds or reuses the row and fills text1 from the item's toString, which the next
        // lines overwrite.
        View view = super.getView(position, convertView, parent);
        TerminalModel item = getItem(position);
        ((TextView) view.findViewById(android.R.id.text1)).setText(item.getTradeEvidenceName());
        ((TextView) view.findViewById(android.R.id.text2)).setText(item.getTerminalNo());
        return view;
    }
}
