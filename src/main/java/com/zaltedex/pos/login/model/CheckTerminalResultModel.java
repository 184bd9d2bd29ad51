/*
 * Holds the reply to the terminal lookup: account, merchant and mobile numbers, name and bank-info
 * marks, the terminal number and a certificate type, each with a getter and setter.
 */
package com.zaltedex.pos.login.model;

import com.zaltedex.pos.library.base.BaseModel;

/**
 * @description 验证终端号网络请求结果model
 */
public class CheckTerminalResultModel extends BaseModel {
    // 类型——对公
    public static final int TYPE_BUSINESS = 4;
    // 类型——对私
    public static final int TYPE_IDCARD = 3;
    private String userAccount;
    private String merchantNo;
    private String nameMark;
    private String bankInfoMark;
    private String merchantMobileNo;
    /**
     * MerchantRegisterFragment writes this from the typed terminal number before passing the model
     * on.
     */
    private String terminalNo;
    /**
     * A primitive int, so it stays 0 unless set, which matches neither type constant.
     */
    private int certiType;

    public String getUserAccount() {
        return userAccount;
    }

    public void setUserAccount(String userAccount) {
        this.userAccount = userAccount;
    }

    public String getMerchantNo() {
        return merchantNo;
    }

    public void setMerchantNo(String merchantNo) {
        this.merchantNo = merchantNo;
    }

    public String getNameMark() {
        return nameMark;
    }

    public void setNameMark(String nameMark) {
        this.nameMark = nameMark;
    }

    public String getBankInfoMark() {
        return bankInfoMark;
    }

    public void setBankInfoMark(String bankInfoMark) {
        this.bankInfoMark = bankInfoMark;
    }

    public String getTerminalNo() {
        return terminalNo;
    }

    public String getMerchantMobileNo() {
        return merchantMobileNo;
    }

    public void setMerchantMobileNo(String merchantMobileNo) {
        this.merchantMobileNo = merchantMobileNo;
    }

    public void setTerminalNo(String terminalNo) {
        this.terminalNo = terminalNo;
    }

    public int getCertiType() {
        return certiType;
    }

    public void setCertiType(int certiType) {
        this.certiType = certiType;
    }
}
