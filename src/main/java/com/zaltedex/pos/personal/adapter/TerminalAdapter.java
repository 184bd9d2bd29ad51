/*
 * Lists terminals with the module's own row layout, showing the terminal name and number. setData
 * swaps the backing list by reference and does not notify, so callers call notifyDataSetChanged
 * afterwards. Item ids are simply the positions.
 */
package com.zaltedex.pos.personal.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zaltedex.pos.library.model.TerminalModel;
import com.zaltedex.pos.personal.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 终端列表：每行为终端名称和终端号
 */
public class TerminalAdapter extends BaseAdapter {
    private final Context context;
    /**
     * Starts empty so getCount returns 0 before any data is set.
     */
    private List<TerminalModel> data = new ArrayList<>();

    public TerminalAdapter(Context context) {
        this.context = context;
    }

    public void setData(List<TerminalModel> data) {
        this.data = data;
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public TerminalModel getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View row, ViewGroup parent) {
        // Reuses the recycled row when one is given; otherwise it inflates one without attaching
        // it, since the list view adds the row itself.
        row = row != null ? row : LayoutInflater.from(context).inflate(R.layout.personal_item_terminal, parent, false);
        ((TextView) row.findViewById(R.id.personal_terminal_item_name)).setText(getItem(position).getTradeEvidenceName());
        ((TextView) row.findViewById(R.id.personal_terminal_item_no)).setText(getItem(position).getTerminalNo());
        return row;
    }
}
