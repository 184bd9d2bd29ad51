package com.zaltedex.pos.personal.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zaltedex.pos.personal.model.CashierListModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 收银员列表：姓名和手机号
 */
public class CashierListAdapter extends BaseAdapter {
    private final Context context;
    private final List<CashierListModel> data = new ArrayList<>();

    public CashierListAdapter(Context context) {
        this.context = context;
    }

    public List<CashierListModel> getData() {
        return data;
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public CashierListModel getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_2, parent, false);
        }
        ((TextView) convertView.findViewById(android.R.id.text1)).setText(getItem(position).getCashierName());
        ((TextView) convertView.findViewById(android.R.id.text2)).setText(getItem(position).getCashierMobileNo());
        return convertView;
    }
}
