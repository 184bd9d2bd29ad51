package com.zaltedex.pos.bill.ui;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.zaltedex.pos.bill.R;
import com.zaltedex.pos.library.model.TerminalModel;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 筛选菜单：在标题下弹出终端和交易类型，选一项即按所选终端和类型筛选（null 为全部）
 */
public class FilterMenu extends PopupWindow implements View.OnClickListener {
    private final Context context;
    private List<TerminalModel> terminals = new ArrayList<>();
    private Map<String, String> filters = new LinkedHashMap<>();
    private String terminalNo;
    private String filter;
    private OnFilterSelectListener listener;

    public FilterMenu(Context context) {
        super(new LinearLayout(context), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        this.context = context;
        ((LinearLayout) getContentView()).setOrientation(LinearLayout.VERTICAL);
        setBackgroundDrawable(new ColorDrawable(Color.WHITE));
    }

    public void setOnFilterSelectListener(OnFilterSelectListener listener) {
        this.listener = listener;
    }

    public void setTerminals(List<TerminalModel> terminals) {
        this.terminals = terminals;
    }

    public void setFilters(Map<String, String> filters) {
        this.filters = filters;
    }

    public void show(View root) {
        LinearLayout menu = (LinearLayout) getContentView();
        menu.removeAllViews();
        addItem(menu, "全部终端", true, null);
        for (TerminalModel terminal : terminals) {
            addItem(menu, terminal.getTerminalNo(), true, terminal.getTerminalNo());
        }
        addItem(menu, "全部类型", false, null);
        for (Map.Entry<String, String> entry : filters.entrySet()) {
            addItem(menu, entry.getValue(), false, entry.getKey());
        }
        showAsDropDown(root.findViewById(R.id.bill_main_title));
    }

    private void addItem(LinearLayout menu, String text, boolean terminal, String value) {
        TextView item = new TextView(context);
        item.setText(text);
        item.setPadding(48, 24, 48, 24);
        String selected = terminal ? terminalNo : filter;
        boolean on = value == null ? selected == null : value.equals(selected);
        item.setTextColor(on ? context.getResources().getColor(R.color.app_theme) : Color.DKGRAY);
        item.setTag(new Object[]{terminal, value});
        item.setOnClickListener(this);
        menu.addView(item);
    }

    @Override
    public void onClick(View v) {
        Object[] tag = (Object[]) v.getTag();
        if ((Boolean) tag[0]) {
            terminalNo = (String) tag[1];
        } else {
            filter = (String) tag[1];
        }
        dismiss();
        listener.onFilterSelect(terminalNo, filter);
    }

    public interface OnFilterSelectListener {
        void onFilterSelect(String terminalNo, String filter);
    }
}
