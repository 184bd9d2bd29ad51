/*
 * Shows trade rows in a list and opens a row's detail when it is tapped. getView binds each row's
 * name, time and amount from the shared list and stores the row's model as the view tag. One click
 * listener, the adapter itself, reads that tag and starts the detail screen with the order id and
 * pay method as extras.
 */
package com.zaltedex.pos.bill.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.zaltedex.pos.bill.R;
import com.zaltedex.pos.bill.activity.BillDetailActivity;
import com.zaltedex.pos.bill.model.TradeSimpleModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 交易列表；点一行打开它的详情
 */
public class TradeListAdapter extends ArrayAdapter<TradeSimpleModel> implements View.OnClickListener {
    /**
     * This is the same list object handed to the superclass, so the list getData() returns is the
     * one the adapter counts and draws.
     */
    private final List<TradeSimpleModel> data;

    public TradeListAdapter(Context context) {
        this(context, new ArrayList<TradeSimpleModel>());
    }

    private TradeListAdapter(Context context, List<TradeSimpleModel> data) {
        // Resource 0 is never inflated by the superclass, because getView inflates its own row
        // layout.
        super(context, 0, data);
        this.data = data;
    }

    public List<TradeSimpleModel> getData() {
        return data;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView != null ? convertView : View.inflate(getContext(), R.layout.bill_item_trade, null);
        TradeSimpleModel model = data.get(position);
        ((TextView) view.findViewById(R.id.bill_item_name)).setText(model.getOrderTypeName() + " " + model.getPayMethod());
        ((TextView) view.findViewById(R.id.bill_item_time)).setText(model.getTxnTime());
        ((TextView) view.findViewById(R.id.bill_item_amount)).setText(model.getOrderAmt());
        // Recycled views are rebound in full and the tag is reset each time, so a reused row never
        // opens the trade it showed before.
        view.setTag(model);
        view.setOnClickListener(this);
        return view;
    }

    @Override
    public void onClick(View v) {
        TradeSimpleModel model = (TradeSimpleModel) v.getTag();
        getContext().startActivity(new Intent(getContext(), BillDetailActivity.class)
                .putExtra("orderId", model.getOrderId()).putExtra("payMethod", model.getPayMethod()));
    }
}
