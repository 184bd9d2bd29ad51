/*
 * Callbacks of the cashier detail page. The presenter reaches the hosting activity through
 * getActivity and reports add, update and delete, each through its own success and failure method,
 * besides a general submit failure and loading state.
 */
package com.zaltedex.pos.personal.contract.cashier;

import android.support.v4.app.FragmentActivity;

import com.zaltedex.pos.library.model.TerminalModel;

import java.util.List;

/**
 * 收银员详情页面
 */
public interface CashierDetailView {
    FragmentActivity getActivity();

    void showLoading();

    void hideLoading();

    void showMessage(String message);

    /**
     * addMode tells the page whether it is creating a cashier or showing an existing one.
     */
    void showCashierInfo(boolean addMode, String cashierMobileNo, String cashierName);

    void showTerminals(List<TerminalModel> terminals);

    void onSubmitFailed(String message);

    void onUpdateSuccess(String userName, String mobile);

    void onUpdateFailed(String message);

    void onDeleteSuccess(String mobile);

    void onDeleteFailed(String message);

    void onAddSuccess(String cashierMobileNo, String cashierName);

    void onAddFailed(String message);
}
