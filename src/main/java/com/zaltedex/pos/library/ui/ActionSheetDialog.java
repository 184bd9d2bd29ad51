/*
 * Bottom sheet of text choices. builder() creates the Dialog, setItems and setOnItemClickListener
 * store the choices and the handler, and show() builds one row per item, pins the window to the
 * bottom and opens it. builder() must be called before show(), and items and the listener must be
 * set, since show reads all three.
 */
package com.zaltedex.pos.library.ui;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 底部选项菜单：builder().setItems(..).setOnItemClickListener(..).show()；点一项即关闭并告知其位置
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

    public void show() {
        LinearLayout sheet = new LinearLayout(context);
        sheet.setOrientation(LinearLayout.VERTICAL);
        for (int i = 0; i < items.length; i++) {
            // A copy for each iteration, since the lambda can only capture an effectively final
            // variable; each row reports its own index.
            int position = i;
            TextView item = new TextView(context);
            item.setText(items[i]);
            item.setTextSize(17);
            item.setPadding(60, 40, 60, 40);
            item.setOnClickListener(v -> {
                // The sheet closes first, then the listener gets the tapped index, for example 0
                // for the first item.
                dialog.dismiss();
                listener.onItemClick(position);
            });
            sheet.addView(item);
        }
        dialog.setContentView(sheet);
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        dialog.show();
    }
}
