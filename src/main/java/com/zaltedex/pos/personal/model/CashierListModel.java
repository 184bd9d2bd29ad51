/*
 * Plain holder for one cashier's mobile number and name, with a getter and a setter for each.
 */
package com.zaltedex.pos.personal.model;

import com.zaltedex.pos.library.base.BaseModel;

/**
 * 收银员
 */
public class CashierListModel extends BaseModel {
    /**
     * The mobile number is kept as a string, so it is returned exactly as stored.
     */
    private String cashierMobileNo;
    private String cashierName;

    public String getCashierMobileNo() {
        return cashierMobileNo;
    }

    public void setCashierMobileNo(String cashierMobileNo) {
        this.cashierMobileNo = cashierMobileNo;
    }

    public String getCashierName() {
        return cashierName;
    }

    public void setCashierName(String cashierName) {
        this.cashierName = cashierName;
    }
}
