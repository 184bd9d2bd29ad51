/*
 * Serves as the network callback for deleting a terminal. On success it shows a toast and finishes
 * activity, the field inherited from NormalNetCallback; failures use the base class handling.
 */
package com.zaltedex.pos.personal.fragment;

import com.zaltedex.pos.library.http.NormalNetCallback;

/**
 * 终端删除后提示并关闭页面；失败时弹框
 */
class TerminalDeleteCallback extends NormalNetCallback<Object> {
    private final PersonalTerminalDetailFragment fragment;

    TerminalDeleteCallback(PersonalTerminalDetailFragment fragment) {
        super(fragment.getActivity(), true);
        this.fragment = fragment;
    }

    @Override
    protected void onSuccess(Object result) {
        fragment.showToast("删除成功");
        activity.finish();
    }
}
