/*
 * Wraps an AlertDialog.Builder with chained setters for a title, a message and an optional confirm
 * action.
 */
package com.zaltedex.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;

/**
 * 提示对话框：标题、内容，确定按钮；设置了确定监听时另有取消按钮
 */
public class DialogBuilder {
    private final AlertDialog.Builder builder;

    public DialogBuilder(Context context) {
        // The default confirm button has no listener, so a tap only dismisses the dialog.
        builder = new AlertDialog.Builder(context).setPositiveButton("确定", null);
    }

    public DialogBuilder setTitle(String title) {
        builder.setTitle(title);
        return this;
    }

    public DialogBuilder setMessage(String message) {
        builder.setMessage(message);
        return this;
    }

    public DialogBuilder setOnConfirmListener(DialogInterface.OnClickListener listener) {
        // Replaces the default confirm button with one that runs the listener, and adds a cancel
        // button that only dismisses.
        builder.setPositiveButton("确定", listener).setNegativeButton("取消", null);
        return this;
    }

    public AlertDialog create() {
        return builder.create();
    }

    public AlertDialog show() {
        return builder.show();
    }
}
