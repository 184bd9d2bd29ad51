package com.zaltedex.pos.personal.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zaltedex.pos.library.utils.MoneyUtils;
import com.zaltedex.pos.personal.model.WithdrawalsModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 提现列表：金额、状态和时间
 */
public class WithdrawalsAdapter extends BaseAdapter {
    private final Context context;
    private final List<WithdrawalsModel> dataList = new ArrayList<>();

    public WithdrawalsAdapter(Context context) {
        this.context = context;
    }

    public List<WithdrawalsModel> getDataList() {
        return dataList;
    }

    @Override
    public int getCount() {
        return dataList.size();
    }

    @Override
    public WithdrawalsModel getItem(int position) {
        return dataList.get(position);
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
        WithdrawalsModel model = getItem(position);
        ((TextView) convertView.findViewById(android.R.id.text1)).setText(
                "提现 " + MoneyUtils.formatAmount(model.getOrderAmount() + "") + "元  " + model.getOrderStatus());
        ((TextView) convertView.findViewById(android.R.id.text2)).setText(model.getGmtCreate());
        return convertView;
    }
}
