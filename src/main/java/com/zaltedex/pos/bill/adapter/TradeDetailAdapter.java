package com.zaltedex.pos.bill.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zaltedex.pos.bill.R;
import com.zaltedex.pos.bill.model.TradeInstModel;

import java.util.List;

/**
 * 交易详情里的流水
 */
public class TradeDetailAdapter extends BaseAdapter {
    private final Context context;
    private final List<TradeInstModel> data;

    public TradeDetailAdapter(Context context, List<TradeInstModel> data) {
        this.context = context;
        this.data = data;
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView != null ? convertView : View.inflate(context, R.layout.bill_item_trade, null);
        TradeInstModel model = data.get(position);
        ((TextView) view.findViewById(R.id.bill_item_name)).setText(model.getInstName());
        ((TextView) view.findViewById(R.id.bill_item_time)).setText(model.getInstTime());
        ((TextView) view.findViewById(R.id.bill_item_amount)).setText(model.getInstAmt());
        return view;
    }
}
