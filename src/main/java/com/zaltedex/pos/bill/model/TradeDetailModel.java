/*
 * Read-only holder for one order's detail, with every field kept as a string. There are no
 * setters, so the fields are filled when Gson parses the detail answer, and
 * BillDetailPresenterImpl hands the result to the view.
 */
package com.zaltedex.pos.bill.model;

import com.zaltedex.pos.library.base.BaseModel;

/**
 * 交易详情
 */
public class TradeDetailModel extends BaseModel {
    /**
     * A String here, while TradeSimpleModel keeps the order id as an int.
     */
    private String orderId;
    private String orderType;
    private String orderTypeName;
    private String orderStatusName;
    private String orderAmt;
    private String authAmt;
    private String issuerCodeName;
    private String shortPan;

    public String getOrderId() {
        return orderId;
    }

    public String getOrderType() {
        return orderType;
    }

    public String getOrderTypeName() {
        return orderTypeName;
    }

    public String getOrderStatusName() {
        return orderStatusName;
    }

    public String getOrderAmt() {
        return orderAmt;
    }

    public String getAuthAmt() {
        return authAmt;
    }

    public String getIssuerCodeName() {
        return issuerCodeName;
    }

    public String getShortPan() {
        return shortPan;
    }
}
