/*
 * Holds a merchant's account, terminal, mobile number, masked name and bank details, and
 * certificate type as a plain bean with getters and setters.
 */
package com.zaltedex.pos.personal.model;

import com.zaltedex.pos.library.base.BaseModel;

public class MerchantBankModel extends BaseModel  {

	private String userAccount;
	private String terminalNo;
	private String merchantMobileNo;
	private String nameMark;
	private String bankInfoMark;
	/**
	 * An unset certiType is 0. Nothing in this class checks it against the two type constants
	 * below.
	 */
	private int certiType;
	private String merchantNo;
	
	/**
	 * Named codes for the identity-card and business-licence certificate types.
	 */
	public static final int TYPE_IDCARD = 0x03;
	public static final int TYPE_BUSINESS = 0x04;
	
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
