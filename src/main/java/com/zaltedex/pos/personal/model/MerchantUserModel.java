/*
 * Read-only holder for merchant details: five strings exposed through getters only, so nothing in
 * this class changes them once set.
 */
package com.zaltedex.pos.personal.model;

import com.zaltedex.pos.library.base.BaseModel;

/**
 * 商户信息
 */
public class MerchantUserModel extends BaseModel {
    private String merchantName;
    private String merchantNo;
    private String merchantAccount;
    /**
     * The merchant type is a free string, and no set of values is checked here.
     */
    private String merchantType;
    private String merchantMobileNo;

    public String getMerchantName() {
        return merchantName;
    }

    public String getMerchantNo() {
        return merchantNo;
    }

    public String getMerchantAccount() {
        return merchantAccount;
    }

    public String getMerchantType() {
        return merchantType;
    }

    public String getMerchantMobileNo() {
        return merchantMobileNo;
    }
}
