/*
 * Drives the cashier detail page in add or edit mode, chosen by whether the Intent carries a
 * phone. start shows the form and loads terminals. Add, update and delete all go through submit,
 * whose callback calls the view's success or failure method for that action. The mobile and name
 * read from the Intent stay fixed for the presenter's lifetime.
 */
package com.zaltedex.pos.personal.presenter;

import android.content.Intent;

import com.blankj.utilcode.util.RegexUtils;
import com.zaltedex.pos.library.http.NormalNetCallback;
import com.zaltedex.pos.library.model.TerminalModel;
import com.zaltedex.pos.personal.api.PersonalApi;
import com.zaltedex.pos.personal.contract.cashier.CashierDetailPresenter;
import com.zaltedex.pos.personal.contract.cashier.CashierDetailView;

import java.util.Arrays;
import java.util.List;

/**
 * With a cashier's phone in the Intent the page edits that cashier and shows its terminals;
 * without it the page adds a cashier, given the merchant's terminals.
 */
public class CashierDetailPresenterImpl implements CashierDetailPresenter {
    private final CashierDetailView view;
    /**
     * Null means add mode; in edit mode it holds the cashier's phone and is the key for update and
     * delete.
     */
    private final String mobile;
    private final String name;

    public CashierDetailPresenterImpl(Intent intent, CashierDetailView view) {
        this.view = view;
        mobile = intent.getStringExtra("extra_phone_number");
        name = intent.getStringExtra("extra_user_name");
    }

    @Override
    public void start() {
        // The first argument is true in add mode; with neither extra present the call is (true,
        // null, null).
        view.showCashierInfo(mobile == null, mobile, name);
        view.showLoading();
        // In add mode mobile is null here, which the class comment says fetches the merchant's
        // terminals.
        PersonalApi.queryTerminals(mobile, new NormalNetCallback<TerminalModel[]>(view.getActivity(), false) {
            @Override
            protected void onSuccess(TerminalModel[] result) {
                view.showTerminals(Arrays.asList(result));
            }

            @Override
            protected void onFailure(String code, String message) {
                view.showMessage(message);
            }
        });
    }

    @Override
    public void addCashier(String cashierName, String mobile, List<TerminalModel> terminals) {
        // Only add checks the number, using RegexUtils.isMobileSimple. A failing number goes to
        // onSubmitFailed and no request is sent.
        if (RegexUtils.isMobileSimple(mobile)) {
            submit("add", cashierName, mobile, terminals);
        } else {
            view.onSubmitFailed("请输入正确的手机号");
        }
    }

    @Override
    public void updateCashier(String cashierName, List<TerminalModel> terminals) {
        // Update uses the phone from the Intent, not a typed one, so edit mode cannot change the
        // number.
        submit("update", cashierName, mobile, terminals);
    }

    @Override
    public void deleteCashier() {
        // Delete passes null for the name and terminals.
        submit("delete", null, mobile, null);
    }

    private void submit(final String action, final String cashierName, final String phone,
                        List<TerminalModel> terminals) {
        view.showLoading();
        PersonalApi.submitCashier(action, cashierName, phone, terminals,
                new NormalNetCallback<Object>(view.getActivity(), true) {
            @Override
            protected void onSuccess(Object result) {
                // Any action other than "add" or "update" takes the delete branch. Note the
                // argument order: onAddSuccess takes (phone, name) while onUpdateSuccess takes
                // (name, phone).
                if (action.equals("add")) {
                    view.onAddSuccess(phone, cashierName);
                } else if (action.equals("update")) {
                    view.onUpdateSuccess(cashierName, phone);
                } else {
                    view.onDeleteSuccess(phone);
                }
            }

            @Override
            protected void onFailure(String code, String message) {
                if (action.equals("add")) {
                    view.onAddFailed(message);
                } else if (action.equals("update")) {
                    view.onUpdateFailed(message);
                } else {
                    view.onDeleteFailed(message);
                }
            }
        });
    }
}
