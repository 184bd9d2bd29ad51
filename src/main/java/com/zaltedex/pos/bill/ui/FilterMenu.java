/*
 * Popup under the bill title that lists terminals and trade types. setTerminals and setFilters
 * store the choices, and show rebuilds the rows each time, highlighting the ones that match the
 * current selection. A tap records the row's kind and value in chosen, closes the popup and
 * reports both current choices to the listener.
 */
package com.zaltedex.pos.bill.ui;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.zaltedex.pos.bill.R;
import com.zaltedex.pos.library.model.TerminalModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

/**
 * 筛选菜单：在标题下列出终端和交易类型，选一项即按所选的终端和类型（null 为全部）筛选
 */
public class FilterMenu extends PopupWindow implements View.OnClickListener {
    private final LinearLayout menu;
    /**
     * Slot 0 holds the chosen terminal number and slot 1 the chosen filter key; null means all,
     * which is also how both slots start.
     */
    private final String[] chosen = new String[2];
    private List<TerminalModel> terminals = new ArrayList<>();
    private Map<String, String> filters = new HashMap<>();
    private OnFilterSelectListener listener;

    public FilterMenu(Context context) {
        // The content view is this LinearLayout, and the last argument makes the popup focusable.
        super(new LinearLayout(context), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        menu = (LinearLayout) getContentView();
        menu.setOrientation(LinearLayout.VERTICAL);
        menu.setBackgroundColor(Color.WHITE);
    }

    public void setOnFilterSelectListener(OnFilterSelectListener listener) {
        this.listener = listener;
    }

    public void setTerminals(List<TerminalModel> terminals) {
        // Takes effect on the next show, since the rows are built only there.
        this.terminals = terminals;
    }

    public void setFilters(Map<String, String> filters) {
        this.filters = filters;
    }

    public void show(View root) {
        menu.removeAllViews();
        addItem("全部终端", 0, null);
        for (TerminalModel terminal : terminals) {
            addItem(terminal.getTerminalNo(), 0, terminal.getTerminalNo());
        }
        addItem("全部类型", 1, null);
        for (Map.Entry<String, String> entry : filters.entrySet()) {
            // The map value is shown, and the key is what gets reported.
            addItem(entry.getValue(), 1, entry.getKey());
        }
        showAsDropDown(root.findViewById(R.id.bill_main_title));
    }

    private void addItem(String text, int kind, String value) {
        TextView item = new TextView(menu.getContext());
        item.setText(text);
        item.setPadding(48, 24, 48, 24);
        // Objects.equals also matches null, so an all row is highlighted while its slot is null.
        item.setTextColor(Objects.equals(value, chosen[kind]) ? menu.getResources().getColor(R.color.app_theme) : Color.DKGRAY);
        item.setTag(new Object[]{kind, value});
        item.setOnClickListener(this);
        menu.addView(item);
    }

    @Override
    public void onClick(View v) {
        Object[] tag = (Object[]) v.getTag();
        // For example, with chosen at null and null, tapping the row for terminal T1 reports T1
        // and null; the other slot keeps its earlier choice.
        chosen[(Integer) tag[0]] = (String) tag[1];
        dismiss();
        // A listener must be set before any row is tapped.
        listener.onFilterSelect(chosen[0], chosen[1]);
    }

    public interface OnFilterSelectListener {
        void onFilterSelect(String terminalNo, String filter);
    }
}
