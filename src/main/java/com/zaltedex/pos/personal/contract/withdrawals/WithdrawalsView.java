/*
 * Callbacks of the withdrawals list; both the failure and the data callback carry the same two
 * flags, which say whether the load was a refresh or a load-more.
 */
package com.zaltedex.pos.personal.contract.withdrawals;

import android.support.v4.app.FragmentActivity;

import com.zaltedex.pos.personal.model.WithdrawalsModel;

import java.util.List;

/**
 * 提现列表页面
 */
public interface WithdrawalsView {
    FragmentActivity getActivity();

    void showLoading();

    void hideLoading();

    void onLoadFailed(String tips, boolean refreshFlag, boolean loadMoreFlag);

    void showData(List<WithdrawalsModel> models, boolean refreshFlag, boolean loadMoreFlag);
}
