package com.zaltedex.pos.library.ui;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 底部弹出的选项菜单：builder().setItems(..).setOnItemClickListener(..).show()
 */
public class ActionSheetDialog {
    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    private final Context context;
    private Dialog dialog;
    private String[] items;
    private OnItemClickListener listener;

    public ActionSheetDialog(Context context) {
        this.context = context;
    }

    public ActionSheetDialog builder() {
        dialog = new Dialog(context);
        return this;
    }

    public ActionSheetDialog setItems(String[] items) {
        this.items = items;
        return this;
    }

    public ActionSheetDialog setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
        return this;
    }

    /** Each item is a row; a tap closes the sheet and tells the listener the row's position. */
    public void show() {
        LinearLayout sheet = new LinearLayout(context);
        sheet.setOrientation(LinearLayout.VERTICAL);
        for (int i = 0; i < items.length; i++) {
            final int position = i;
            TextView item = new TextView(context);
            item.setText(items[i]);
            item.setGravity(Gravity.CENTER);
            item.setTextSize(17);
            item.setMinHeight((int) (50 * context.getResources().getDisplayMetrics().density));
            item.setOnClickListener(v -> {
                dialog.dismiss();
                if (listener != null) {
                    listener.onItemClick(position);
                }
            });
            sheet.addView(item);
        }
        dialog.setContentView(sheet);
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.show();
    }
}
