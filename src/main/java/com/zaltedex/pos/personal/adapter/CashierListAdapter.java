/*
 * Lists cashiers in the platform's two-line row, showing the name above the mobile number. getData
 * returns the very list the ArrayAdapter draws from, so additions made through it appear after
 * notifyDataSetChanged.
 */
package com.zaltedex.pos.personal.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.zaltedex.pos.personal.model.CashierListModel;

import java.util.ArrayList;
import java.util.List;

public class CashierListAdapter extends ArrayAdapter<CashierListModel> {
    private final List<CashierListModel> data;

    public CashierListAdapter(Context context) {
        this(context, new ArrayList<CashierListModel>());
    }

    /**
     * Sharing one list between the superclass and the field keeps getData and the displayed rows
     * the same.
     */
    private CashierListAdapter(Context context, List<CashierListModel> data) {
        super(context, android.R.layout.simple_list_item_2, android.R.id.text1, data);
        this.data = data;
    }

    public List<CashierListModel> getData() {
        return data;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The row comes from super, recycled when possible, with text1 first set from toString and
        // then replaced below.
        View view = super.getView(position, convertView, parent);
        CashierListModel item = getItem(position);
        ((TextView) view.findViewById(android.R.id.text1)).setText(item.getCashierName());
        ((TextView) view.findViewById(android.R.id.text2)).setText(item.getCashierMobileNo());
        return view;
    }
}
