/*
 * Shows TradeInstModel items in a list, filling each row's name, time and amount text views from
 * the item at that position.
 */
package com.zaltedex.pos.bill.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.zaltedex.pos.bill.R;
import com.zaltedex.pos.bill.model.TradeInstModel;

import java.util.List;

/**
 * 交易详情里的流水
 */
public class TradeDetailAdapter extends ArrayAdapter<TradeInstModel> {
    public TradeDetailAdapter(Context context, List<TradeInstModel> data) {
        // Resource id 0 is passed because getView inflates its own row layout.
        super(context, 0, data);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused as it is, and only its texts are overwritten.
        View view = convertView != null ? convertView : View.inflate(getContext(), R.layout.bill_item_trade, null);
        TradeInstModel model = getItem(position);
        ((TextView) view.findViewById(R.id.bill_item_name)).setText(model.getInstName());
        ((TextView) view.findViewById(R.id.bill_item_time)).setText(model.getInstTime());
        ((TextView) view.findViewById(R.id.bill_item_amount)).setText(model.getInstAmt());
        return view;
    }
}
