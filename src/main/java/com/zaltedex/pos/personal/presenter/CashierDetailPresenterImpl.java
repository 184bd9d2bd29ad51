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
 * With a cashier's phone in the Intent ("extra_phone_number", "extra_user_name") the page edits
 * that cashier and shows its terminals; without it the page adds a cashier, who is given the
 * merchant's terminals.
 */
public class CashierDetailPresenterImpl implements CashierDetailPresenter {
    private final CashierDetailView view;
    private final String mobile;
    private final String name;

    public CashierDetailPresenterImpl(Intent intent, CashierDetailView view) {
        this.view = view;
        mobile = intent.getStringExtra("extra_phone_number");
        name = intent.getStringExtra("extra_user_name");
    }

    @Override
    public void start() {
        view.showCashierInfo(mobile == null, mobile, name);
        view.showLoading();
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
    public void addCashier(final String cashierName, final String mobile, List<TerminalModel> terminals) {
        if (!RegexUtils.isMobileSimple(mobile)) {
            view.onSubmitFailed("请输入正确的手机号");
            return;
        }
        view.showLoading();
        PersonalApi.addCashier(cashierName, mobile, terminals, new NormalNetCallback<Object>(view.getActivity(), true) {
            @Override
            protected void onSuccess(Object result) {
                view.onAddSuccess(mobile, cashierName);
            }

            @Override
            protected void onFailure(String code, String message) {
                view.onAddFailed(message);
            }
        });
    }

    @Override
    public void updateCashier(final String cashierName, List<TerminalModel> terminals) {
        view.showLoading();
        PersonalApi.updateCashier(cashierName, mobile, terminals, new NormalNetCallback<Object>(view.getActivity(), true) {
            @Override
            protected void onSuccess(Object result) {
                view.onUpdateSuccess(cashierName, mobile);
            }

            @Override
            protected void onFailure(String code, String message) {
                view.onUpdateFailed(message);
            }
        });
    }

    @Override
    public void deleteCashier() {
        view.showLoading();
        PersonalApi.deleteCashier(mobile, new NormalNetCallback<Object>(view.getActivity(), true) {
            @Override
            protected void onSuccess(Object result) {
                view.onDeleteSuccess(mobile);
            }

            @Override
            protected void onFailure(String code, String message) {
                view.onDeleteFailed(message);
            }
        });
    }
}
