/*
 * Loads one order's detail for the detail screen. It shows loading, posts the order id to
 * /trade/detail, then on the main-thread answer hands the parsed detail and its step list to the
 * view, or passes on the gateway's message. The view must be a support Fragment, because the
 * callback's activity is taken from it.
 */
package com.zaltedex.pos.bill.presenter;

import android.support.v4.app.Fragment;

import com.zaltedex.pos.bill.contract.detail.BillDetailPresenter;
import com.zaltedex.pos.bill.contract.detail.BillDetailView;
import com.zaltedex.pos.bill.model.TradeRequestModel;
import com.zaltedex.pos.library.http.HttpManager;
import com.zaltedex.pos.library.http.NormalNetCallback;

import java.util.HashMap;
import java.util.Map;

/**
 * 交易详情：按订单号取详情和流水
 */
public class BillDetailPresenterImpl implements BillDetailPresenter {
    private final BillDetailView view;

    public BillDetailPresenterImpl(BillDetailView view) {
        this.view = view;
    }

    @Override
    public void loadDetail(int orderId) {
        view.showLoading();
        Map<String, String> params = new HashMap<>();
        params.put("orderId", String.valueOf(orderId));
        // Tag 45 lets HttpManager.cancel drop this call. errorDialog is false, but onFailure is
        // overridden, so errors reach showError and no toast is shown.
        HttpManager.request(45, "/trade/detail", params, TradeRequestModel.class,
                new NormalNetCallback<TradeRequestModel>(((Fragment) view).getActivity(), false) {
                    @Override
                    protected void onSuccess(TradeRequestModel result) {
                        view.showDetail(result.getTradeOrderDetailModel(), result.getTradeInstModelList());
                    }

                    @Override
                    protected void onFailure(String code, String message) {
                        view.showError(message);
                    }
                });
    }
}
