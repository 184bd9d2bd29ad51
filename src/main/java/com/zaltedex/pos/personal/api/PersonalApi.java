package com.zaltedex.pos.personal.api;

import com.zaltedex.NASAupdate.updatepluginlib.UpdateBuilder;
import com.zaltedex.NASAupdate.updatepluginlib.model.Update;
import com.zaltedex.pos.library.http.HttpManager;
import com.zaltedex.pos.library.http.NormalNetCallback;
import com.zaltedex.pos.library.model.TerminalModel;
import com.zaltedex.pos.personal.model.MerchantBankModel;
import com.zaltedex.pos.personal.model.MerchantUserModel;

import java.util.HashMap;
import java.util.Map;

/**
 * 个人中心的网关请求
 */
public final class PersonalApi {
    public static final int TAG_TERMINAL_LIST = 60;
    private static final int TAG_PERSONAL = 61;

    private PersonalApi() {
    }

    private static Map<String, String> params(String... pairs) {
        Map<String, String> params = new HashMap<>();
        for (int i = 0; i < pairs.length; i += 2) {
            params.put(pairs[i], pairs[i + 1]);
        }
        return params;
    }

    public static void queryTerminalList(NormalNetCallback<TerminalModel[]> callback) {
        HttpManager.request(TAG_TERMINAL_LIST, "/merchant/queryTerminalList", params(), TerminalModel[].class, callback);
    }

    /** Asks with the versionName and osPlatform that the update plug-in is set up with. */
    public static void checkVersion(NormalNetCallback<Update> callback) {
        HttpManager.request(TAG_PERSONAL, "/application/checkVersion", UpdateBuilder.getConfig().getRequest().getParams(),
                Update.class, callback);
    }

    public static void queryMerchantInfo(NormalNetCallback<MerchantUserModel> callback) {
        HttpManager.request(TAG_PERSONAL, "/merchant/queryMerchantInfo", params(), MerchantUserModel.class, callback);
    }

    public static void modifyPassword(String oldPassword, String newPassword, NormalNetCallback<Object> callback) {
        HttpManager.request(TAG_PERSONAL, "/merchant/modifyPassword",
                params("oldPassword", oldPassword, "newPassword", newPassword), Object.class, callback);
    }

    /** Sends a code to the phone the account is bound to. */
    public static void sendVerifyCode(NormalNetCallback<Object> callback) {
        HttpManager.request(TAG_PERSONAL, "/merchant/sendVerifyCode", params(), Object.class, callback);
    }

    public static void checkVerifyCode(String code, NormalNetCallback<Object> callback) {
        HttpManager.request(TAG_PERSONAL, "/merchant/checkVerifyCode", params("code", code), Object.class, callback);
    }

    public static void queryIdentityInfo(NormalNetCallback<MerchantBankModel> callback) {
        HttpManager.request(TAG_PERSONAL, "/merchant/queryIdentityInfo", params(), MerchantBankModel.class, callback);
    }

    public static void checkIdentity(String certNo, String cardNo, NormalNetCallback<Object> callback) {
        HttpManager.request(TAG_PERSONAL, "/merchant/checkIdentity", params("certNo", certNo, "cardNo", cardNo),
                Object.class, callback);
    }

    public static void sendChangePhoneCode(String phone, NormalNetCallback<Object> callback) {
        HttpManager.request(TAG_PERSONAL, "/merchant/sendChangePhoneCode", params("phone", phone), Object.class, callback);
    }

    public static void changePhone(String phone, String code, NormalNetCallback<Object> callback) {
        HttpManager.request(TAG_PERSONAL, "/merchant/changePhone", params("phone", phone, "code", code), Object.class,
                callback);
    }

    public static void setNewPassword(String password, NormalNetCallback<Object> callback) {
        HttpManager.request(TAG_PERSONAL, "/merchant/setNewPassword", params("password", password), Object.class, callback);
    }
}
