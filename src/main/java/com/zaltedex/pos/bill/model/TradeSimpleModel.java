/*
 * One row of the trade list, parsed by Gson from the /trade/list answer and bound by
 * TradeListAdapter.
 */
package com.zaltedex.pos.bill.model;

import com.zaltedex.pos.library.base.BaseModel;

/**
 * 交易列表的一笔交易
 */
public class TradeSimpleModel extends BaseModel {
    /**
     * An int, so it travels as an int intent extra and matches
     * BillDetailPresenter.loadDetail(int).
     */
    private int orderId;
    private String orderTypeName;
    private String payMethod;
    private String txnTime;
    private String orderAmt;

    public int getOrderId() {
        return orderId;
    }

    public String getOrderTypeName() {
        return orderTypeName;
    }

    public String getPayMethod() {
        return payMethod;
    }

    public String getTxnTime() {
        return txnTime;
    }

    public String getOrderAmt() {
        return orderAmt;
    }
}
