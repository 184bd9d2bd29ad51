/*
 * One step of an order's flow, with its name, time and amount as strings; a list of these goes to
 * BillDetailView.showDetail beside the detail.
 */
package com.zaltedex.pos.bill.model;

import com.zaltedex.pos.library.base.BaseModel;

/**
 * 交易流水：一笔交易经过的每一步
 */
public class TradeInstModel extends BaseModel {
    private String instName;
    private String instTime;
    private String instAmt;

    public String getInstName() {
        return instName;
    }

    public String getInstTime() {
        return instTime;
    }

    public String getInstAmt() {
        return instAmt;
    }
}
