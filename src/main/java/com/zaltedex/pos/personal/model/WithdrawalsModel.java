/*
 * Holds one withdrawal record as Gson reads it from JSON, exposed through getters only. Amounts
 * are doubles and timestamps are strings, kept as received.
 */
package com.zaltedex.pos.personal.model;

import com.google.gson.annotations.SerializedName;
import com.zaltedex.pos.library.base.BaseModel;

/**
 * 提现记录，金额单位为元
 */
public class WithdrawalsModel extends BaseModel {
    private String productOrderNo;
    private String orderStatus;
    /**
     * Amounts are in yuan, so 12.5 means twelve yuan fifty.
     */
    private double orderAmount;
    private double fee;
    private double accountAmount;
    /**
     * The JSON key is merchantNo, although the field and getter say merchantId. If the annotation
     * no longer matched the key, Gson would leave the field null.
     */
    @SerializedName("merchantNo")
    private String merchantId;
    private String tradeType;
    /**
     * Creation and modification times stay as received strings, and nothing here parses them.
     */
    private String gmtCreate;
    private String gmtModified;
    private String memo;

    public String getProductOrderNo() {
        return productOrderNo;
    }

    public String getOrderStatus() {
        return orderStatus;
    }

    public double getOrderAmount() {
        return orderAmount;
    }

    public double getFee() {
        return fee;
    }

    public double getAccountAmount() {
        return accountAmount;
    }

    public String getMerchantId() {
        return merchantId;
    }

    public String getTradeType() {
        return tradeType;
    }

    public String getGmtCreate() {
        return gmtCreate;
    }

    public String getGmtModified() {
        return gmtModified;
    }

    public String getMemo() {
        return memo;
    }
}
