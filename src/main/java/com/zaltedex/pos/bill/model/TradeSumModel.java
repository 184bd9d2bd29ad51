/*
 * Holds one day's trade totals as strings: the date, the gross amount, the refund amount and the
 * net amount. Each has a plain getter and setter. Values are kept exactly as set and are never
 * parsed as numbers. Nothing here checks that the net equals the gross minus the refunds. Any
 * field left unset stays null.
 */
package com.zaltedex.pos.bill.model;

import com.zaltedex.pos.library.base.BaseModel;

/**
 * 交易历史请求返回数据
 */
public class TradeSumModel extends BaseModel {
    /**
     * 日期
     */
    private String txnDate;
    /**
     * 交易日累计金额
     */
    private String tradeHisDayTotalAmount;
    /**
     * 交易日累计退款金额
     */
    private String tradeHisDayTotalRefundAmount;
    /**
     * 交易日累计净额
     */
    private String tradeHisDayTotalNetAmount;

    public String getTradeHisDayTotalAmount() {
        return tradeHisDayTotalAmount;
    }

    public void setTradeHisDayTotalAmount(String tradeHisDayTotalAmount) {
        this.tradeHisDayTotalAmount = tradeHisDayTotalAmount;
    }

    public String getTradeHisDayTotalRefundAmount() {
        return tradeHisDayTotalRefundAmount;
    }

    public void setTradeHisDayTotalRefundAmount(String tradeHisDayTotalRefundAmount) {
        this.tradeHisDayTotalRefundAmount = tradeHisDayTotalRefundAmount;
    }

    public String getTradeHisDayTotalNetAmount() {
        return tradeHisDayTotalNetAmount;
    }

    public void setTradeHisDayTotalNetAmount(String tradeHisDayTotalNetAmount) {
        this.tradeHisDayTotalNetAmount = tradeHisDayTotalNetAmount;
    }

    public String getTxnDate() {
        return txnDate;
    }

    public void setTxnDate(String txnDate) {
        this.txnDate = txnDate;
    }
}
