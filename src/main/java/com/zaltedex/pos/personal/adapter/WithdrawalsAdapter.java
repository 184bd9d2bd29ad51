/*
 * Lists the merchant's withdrawals in the platform's two-line row: the top line combines the
 * formatted amount and the status, and the bottom line shows the creation time. getDataList
 * returns the list the ArrayAdapter draws from, so callers add pages to it and then notify.
 */
package com.zaltedex.pos.personal.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.zaltedex.pos.library.utils.MoneyUtils;
import com.zaltedex.pos.personal.model.WithdrawalsModel;

import java.util.ArrayList;
import java.util.List;

public class WithdrawalsAdapter extends ArrayAdapter<WithdrawalsModel> {
    private final List<WithdrawalsModel> dataList;

    public WithdrawalsAdapter(Context context) {
        this(context, new ArrayList<WithdrawalsModel>());
    }

    private WithdrawalsAdapter(Context context, List<WithdrawalsModel> dataList) {
        // The same list feeds both the superclass and getDataList.
        super(context, android.R.layout.simple_list_item_2, android.R.id.text1, dataList);
        this.dataList = dataList;
    }

    public List<WithdrawalsModel> getDataList() {
        return dataList;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = super.getView(position, convertView, parent);
        WithdrawalsModel item = getItem(position);
        ((TextView) view.findViewById(android.R.id.text1)).setText("提现 " + MoneyUtils.formatAmount(item.getOrderAmount() + "") + "元  " + item.getOrderStatus());
        ((TextView) view.findViewById(android.R.id.text2)).setText(item.getGmtCreate());
        return view;
    }
}
