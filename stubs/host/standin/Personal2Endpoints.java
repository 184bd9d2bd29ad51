// The gateway's calls for the personal pages of part 2: the merchant's info, password and phone
// changes behind an SMS code or an identity check, and the version check with the update file.
package standin;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.HashSet;
import java.util.Set;

final class Personal2Endpoints {
    private Personal2Endpoints() {
    }

    private static String get(JsonObject record, String field) {
        return record.get(field).getAsString();
    }

    static void register(Gateway g) {
        Set<String> verified = new HashSet<>();
        g.on("/merchant/queryMerchantInfo", call -> {
            JsonObject user = call.user(), info = new JsonObject();
            for (String[] f : new String[][]{{"merchantName", "merchantName"}, {"merchantNo", "merchantNo"},
                    {"merchantAccount", "account"}, {"merchantType", "merchantType"}, {"merchantMobileNo", "phone"}}) {
                info.add(f[0], user.get(f[1]));
            }
            return info;
        });
        g.on("/merchant/modifyPassword", call -> {
            if (!get(call.user(), "password").equals(call.param("oldPassword"))) {
                throw new Gateway.Refusal("3001", "原密码错误");
            }
            call.user().addProperty("password", call.param("newPassword"));
            return null;
        });
        g.on("/merchant/sendVerifyCode", call -> {
            g.sendCode(get(call.user(), "phone"));
            return null;
        });
        g.on("/merchant/checkVerifyCode", call -> {
            g.checkCode(get(call.user(), "phone"), call.param("code"));
            return verified.add(get(call.user(), "merchantNo"));
        });
        g.on("/merchant/queryIdentityInfo", call -> {
            JsonObject user = call.user(), info = new JsonObject();
            String card = get(user, "cardNo");
            info.addProperty("nameMark", "*" + get(user, "certName").substring(1));
            info.addProperty("bankInfoMark", get(user, "bankName") + "（尾号" + card.substring(card.length() - 4) + "）");
            info.add("certiType", user.get("certiType"));
            return info;
        });
        g.on("/merchant/checkIdentity", call -> {
            if (!get(call.user(), "certNo").equalsIgnoreCase(call.param("certNo"))
                    || !get(call.user(), "cardNo").equals(call.param("cardNo"))) {
                throw new Gateway.Refusal("3002", "身份信息验证失败");
            }
            return verified.add(get(call.user(), "merchantNo"));
        });
        // Changing the phone or setting a new password needs a code or identity check first.
        g.on("/merchant/sendChangePhoneCode", call -> {
            checkVerified(verified, call);
            g.sendCode(call.param("phone"));
            return null;
        });
        g.on("/merchant/changePhone", call -> {
            checkVerified(verified, call);
            g.checkCode(call.param("phone"), call.param("code"));
            call.user().addProperty("phone", call.param("phone"));
            return verified.remove(get(call.user(), "merchantNo"));
        });
        g.on("/merchant/setNewPassword", call -> {
            checkVerified(verified, call);
            call.user().addProperty("password", call.param("password"));
            return verified.remove(get(call.user(), "merchantNo"));
        });
        for (JsonElement version : g.table("versions")) {
            String file = get(version.getAsJsonObject(), "file");
            version.getAsJsonObject().addProperty("updateUrl",
                    g.file("/application/download/" + file, file.getBytes(StandardCharsets.UTF_8)));
        }
        g.on("/application/checkVersion", call -> {
            JsonObject newest = null;
            String name = call.param("versionName");
            for (JsonElement element : g.table("versions")) {
                JsonObject version = element.getAsJsonObject();
                if (get(version, "osPlatform").equals(call.param("osPlatform")) && newer(get(version, "versionName"), name)) {
                    newest = version;
                    name = get(version, "versionName");
                }
            }
            return newest;
        });
    }

    private static void checkVerified(Set<String> verified, Gateway.Call call) {
        if (!verified.contains(get(call.user(), "merchantNo"))) {
            throw new Gateway.Refusal("3003", "请先验证手机或身份");
        }
    }

    /** Whether version a is newer than b, comparing their dotted numbers. */
    private static boolean newer(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int d = (i < x.length ? Integer.parseInt(x[i]) : 0) - (i < y.length ? Integer.parseInt(y[i]) : 0);
            if (d != 0) {
                return d > 0;
            }
        }
        return false;
    }
}
