package com.zaltedex.pos.personal.api;

import com.zaltedex.NASAupdate.updatepluginlib.UpdateBuilder;
import com.zaltedex.NASAupdate.updatepluginlib.model.Update;
import com.zaltedex.pos.library.http.HttpManager;
import com.zaltedex.pos.library.http.NormalNetCallback;
import com.zaltedex.pos.library.model.TerminalModel;
import com.zaltedex.pos.personal.model.CashierListModel;
import com.zaltedex.pos.personal.model.MerchantBankModel;
import com.zaltedex.pos.personal.model.MerchantUserModel;
import com.zaltedex.pos.personal.model.WithdrawalsModel;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 个人中心的网关请求
 */
public final class PersonalApi {
    public static final int TAG = 0x500;
    public static final int PAGE_SIZE = 20;

    private PersonalApi() {
    }

    public static void queryCashierList(NormalNetCallback<CashierListModel[]> callback) {
        HttpManager.request(TAG, "/cashier/list", new HashMap<String, String>(), CashierListModel[].class, callback);
    }

    /**
     * The merchant's terminals, or the cashier's when a cashier's phone is given.
     */
    public static void queryTerminals(String cashierMobileNo, NormalNetCallback<TerminalModel[]> callback) {
        Map<String, String> params = new HashMap<>();
        params.put("cashierMobileNo", cashierMobileNo);
        HttpManager.request(TAG, "/terminal/list", params, TerminalModel[].class, callback);
    }

    public static void deleteTerminal(TerminalModel terminal, NormalNetCallback<Object> callback) {
        Map<String, String> params = new HashMap<>();
        params.put("terminalNo", terminal.getTerminalNo());
        HttpManager.request(TAG, "/terminal/delete", params, Object.class, callback);
    }

    public static void addCashier(String name, String mobile, List<TerminalModel> terminals,
                                  NormalNetCallback<Object> callback) {
        HttpManager.request(TAG, "/cashier/add", cashier(name, mobile, terminals), Object.class, callback);
    }

    public static void updateCashier(String name, String mobile, List<TerminalModel> terminals,
                                     NormalNetCallback<Object> callback) {
        HttpManager.request(TAG, "/cashier/update", cashier(name, mobile, terminals), Object.class, callback);
    }

    public static void deleteCashier(String mobile, NormalNetCallback<Object> callback) {
        HttpManager.request(TAG, "/cashier/delete", cashier(null, mobile, null), Object.class, callback);
    }

    /**
     * One page of the merchant's withdrawals, pages counted from 1.
     */
    public static void queryWithdrawals(int page, NormalNetCallback<WithdrawalsModel[]> callback) {
        Map<String, String> params = new HashMap<>();
        params.put("pageNo", String.valueOf(page));
        params.put("pageSize", String.valueOf(PAGE_SIZE));
        HttpManager.request(TAG, "/withdrawals/list", params, WithdrawalsModel[].class, callback);
    }

    private static Map<String, String> cashier(String name, String mobile, List<TerminalModel> terminals) {
        Map<String, String> params = new HashMap<>();
        params.put("cashierName", name);
        params.put("cashierMobileNo", mobile);
        if (terminals != null) {
            StringBuilder nos = new StringBuilder();
            for (TerminalModel terminal : terminals) {
                nos.append(nos.length() > 0 ? "," : "").append(terminal.getTerminalNo());
            }
            params.put("terminalNos", nos.toString());
        }
        return params;
    }

    private static Map<String, String> params(String... pairs) {
        Map<String, String> params = new HashMap<>();
        for (int i = 0; i < pairs.length; i += 2) {
            params.put(pairs[i], pairs[i + 1]);
        }
        return params;
    }

    /** Asks with the versionName and osPlatform that the update plug-in is set up with. */
    public static void checkVersion(NormalNetCallback<Update> callback) {
        HttpManager.request(TAG, "/application/checkVersion", UpdateBuilder.getConfig().getRequest().getParams(),
                Update.class, callback);
    }

    public static void queryMerchantInfo(NormalNetCallback<MerchantUserModel> callback) {
        HttpManager.request(TAG, "/merchant/queryMerchantInfo", params(), MerchantUserModel.class, callback);
    }

    public static void modifyPassword(String oldPassword, String newPassword, NormalNetCallback<Object> callback) {
        HttpManager.request(TAG, "/merchant/modifyPassword", params("oldPassword", oldPassword, "newPassword", newPassword),
                Object.class, callback);
    }

    /** Sends a code to the phone the account is bound to. */
    public static void sendVerifyCode(NormalNetCallback<Object> callback) {
        HttpManager.request(TAG, "/merchant/sendVerifyCode", params(), Object.class, callback);
    }

    public static void checkVerifyCode(String code, NormalNetCallback<Object> callback) {
        HttpManager.request(TAG, "/merchant/checkVerifyCode", params("code", code), Object.class, callback);
    }

    public static void queryIdentityInfo(NormalNetCallback<MerchantBankModel> callback) {
        HttpManager.request(TAG, "/merchant/queryIdentityInfo", params(), MerchantBankModel.class, callback);
    }

    public static void checkIdentity(String certNo, String cardNo, NormalNetCallback<Object> callback) {
        HttpManager.request(TAG, "/merchant/checkIdentity", params("certNo", certNo, "cardNo", cardNo), Object.class,
                callback);
    }

    public static void sendChangePhoneCode(String phone, NormalNetCallback<Object> callback) {
        HttpManager.request(TAG, "/merchant/sendChangePhoneCode", params("phone", phone), Object.class, callback);
    }

    public static void changePhone(String phone, String code, NormalNetCallback<Object> callback) {
        HttpManager.request(TAG, "/merchant/changePhone", params("phone", phone, "code", code), Object.class, callback);
    }

    public static void setNewPassword(String password, NormalNetCallback<Object> callback) {
        HttpManager.request(TAG, "/merchant/setNewPassword", params("password", password), Object.class, callback);
    }
}
