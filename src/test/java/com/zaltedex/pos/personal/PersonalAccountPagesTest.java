/*
 * Runs the personal account pages against gateway records for merchant shop001: user info and
 * logout, password change, SMS verification, phone change, and identity checks. Each test logs in
 * through Host and drives pages with the personal Pages helpers. Tests that change the merchant
 * JsonObject the gateway keeps, such as password, phone or certificate type, set it back before
 * ending so later tests see the original values. Flags passed as intent extras, mainly the reset
 * flag and the phone number, decide which page each step leads to.
 */
package com.zaltedex.pos.personal;

import static com.zaltedex.pos.personal.Pages.*;
import static com.zaltedex.pos.personal.R.id.*;
import static org.junit.Assert.*;

import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;

import com.google.gson.JsonObject;
import com.zaltedex.pos.Host;
import com.zaltedex.pos.library.utils.UserManager;
import com.zaltedex.pos.personal.activity.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import standin.Gateway;

@RunWith(RobolectricTestRunner.class)
public class PersonalAccountPagesTest {
    /**
     * The phone on record for shop001, which the pages compare entered numbers against.
     */
    private static final String PHONE = "13800000001";
    /**
     * The intent extra that marks a flow as password reset rather than phone change.
     */
    private static final String RESET = "isRestPassword";

    @Test
    public void userInfoLoadsPhoneRowVerifiesAndQuitLogsOut() throws Exception {
        Host.loginMerchant("shop001");
        PersonalUserActivity page = start(PersonalUserActivity.class, null);
        // The phone row fills in only once the gateway's user info arrives, so the test waits for
        // it.
        Host.await(() -> text(page, personal_user_phone_text).equals(PHONE));
        assertEquals("平安便利店", text(page, personal_user_merchant_name));
        click(page, personal_user_phone_linear);
        // The first row of the sheet opens SMS verification with the current phone.
        sheetItem(0);
        assertEquals(PHONE, next(PersonalPhoneVerifyActivity.class).getStringExtra(Intent.EXTRA_PHONE_NUMBER));

        click(page, personal_user_quit_button);
        // Confirming quit clears the token and closes the page.
        confirm();
        assertNull(UserManager.getInstance().getToken());
        assertTrue(page.isFinishing());

        // With no token, a new user page shows the session-expired dialog and leaves both rows
        // without click listeners.
        PersonalUserActivity failed = start(PersonalUserActivity.class, null);
        Host.await(() -> "登录已失效，请重新登录".equals(message()));
        assertFalse(failed.findViewById(personal_user_reset_linear).hasOnClickListeners());
        assertFalse(failed.findViewById(personal_user_phone_linear).hasOnClickListeners());
    }

    @Test
    public void passwordChangeChecksLengthsOldPasswordAndForgotPath() throws Exception {
        JsonObject merchant = Host.loginMerchant("shop001");
        PersonalResetActivity page = start(PersonalResetActivity.class, new Intent().putExtra(Intent.EXTRA_PHONE_NUMBER, PHONE));
        // The padded old password trims to five characters, which keeps the confirm button
        // disabled.
        type(page, personal_reset_origin_edit, " 12345 ");
        type(page, personal_reset_new_edit, "xyz12345");
        assertFalse(page.findViewById(personal_reset_sure_button).isEnabled());
        type(page, personal_reset_origin_edit, "wrong1");
        click(page, personal_reset_sure_button);
        // A wrong old password is reported by toast, and the page stays open.
        awaitToast("原密码错误");
        type(page, personal_reset_origin_edit, "abc12345");
        click(page, personal_reset_sure_button);
        Host.await(page::isFinishing);
        assertEquals("密码修改成功", ShadowToast.getTextOfLatestToast());
        // The gateway record now holds the new password, and it is put back afterwards.
        assertEquals("xyz12345", merchant.get("password").getAsString());
        merchant.addProperty("password", "abc12345");

        // Only the phone on record routes the forgot link to SMS verification; a different or
        // empty phone routes to identity checking, and both carry the reset flag.
        for (String phone : new String[]{PHONE, "23800000001", ""}) {
            click(start(PersonalResetActivity.class, new Intent().putExtra(Intent.EXTRA_PHONE_NUMBER, phone)),
                    personal_reset_forget_text);
            Intent intent = next(phone.equals(PHONE) ? PersonalPhoneVerifyActivity.class : PersonalPhoneIdentityActivity.class);
            assertTrue(intent.getBooleanExtra(RESET, false));
        }
    }

    @Test
    public void smsVerifyLeadsToSetNewPasswordOrIdentity() throws Exception {
        Gateway gateway = Host.gateway();
        Host.loginMerchant("shop001");
        ActivityController<PersonalPhoneVerifyActivity> controller = Robolectric.buildActivity(PersonalPhoneVerifyActivity.class,
                new Intent().putExtra(Intent.EXTRA_PHONE_NUMBER, PHONE).putExtra(RESET, true)).setup();
        PersonalPhoneVerifyActivity page = controller.get();
        // With the reset flag, the page names the phone in its warning and titles itself for
        // password change.
        assertEquals("验证码已发送至" + PHONE, text(page, personal_phone_verify_warn));
        assertEquals("修改密码", text(page, title_text));
        click(page, personal_phone_verify_text);
        // After the code is sent, the link shows the seconds left, and the verify button stays
        // disabled until a code is typed.
        Host.await(() -> text(page, personal_phone_verify_text).endsWith("秒后重新获取"));
        assertFalse(page.findViewById(personal_phone_verify_button).isEnabled());
        type(page, personal_phone_verify_edit, "abcd");
        click(page, personal_phone_verify_button);
        // A code the gateway never sent brings up an error dialog.
        Host.await(() -> "验证码错误".equals(message()));
        type(page, personal_phone_verify_edit, gateway.lastCode(PHONE));
        click(page, personal_phone_verify_button);
        // With the reset flag, a correct code leads to setting a new password.
        awaitNext(PersonalSetNewActivity.class);

        // The "not received" link goes to identity checking, still in reset mode.
        click(page, personal_phone_verify_unreceiver);
        assertTrue(next(PersonalPhoneIdentityActivity.class).getBooleanExtra(RESET, false));
        controller.destroy();
    }

    @Test
    public void phoneChangeReachesTheUserPage() throws Exception {
        Gateway gateway = Host.gateway();
        JsonObject merchant = Host.loginMerchant("shop001");
        ActivityController<PersonalUserActivity> user = Robolectric.buildActivity(PersonalUserActivity.class).setup();
        Host.await(() -> text(user.get(), personal_user_phone_text).equals(PHONE));
        // The user page is declared singleTask, which is why the change page's result can reach it
        // through newIntent.
        assertEquals(ActivityInfo.LAUNCH_SINGLE_TASK, user.get().getPackageManager().getActivityInfo(
                new ComponentName(user.get(), PersonalUserActivity.class), 0).launchMode);

        // Without the reset flag, passing SMS verification leads to changing the phone.
        ActivityController<PersonalPhoneVerifyActivity> verify = Robolectric.buildActivity(PersonalPhoneVerifyActivity.class,
                new Intent().putExtra(Intent.EXTRA_PHONE_NUMBER, PHONE)).setup();
        click(verify.get(), personal_phone_verify_text);
        Host.await(() -> gateway.lastCode(PHONE) != null);
        type(verify.get(), personal_phone_verify_edit, gateway.lastCode(PHONE));
        click(verify.get(), personal_phone_verify_button);
        awaitNext(PersonalPhoneChangeActivity.class);
        verify.destroy();

        ActivityController<PersonalPhoneChangeActivity> change = Robolectric.buildActivity(PersonalPhoneChangeActivity.class).setup();
        PersonalPhoneChangeActivity page = change.get();
        // A ten-digit number keeps the send link disabled.
        type(page, personal_change_phone_edit, "2390000000");
        assertFalse(page.findViewById(personal_change_verify_text).isEnabled());
        type(page, personal_change_phone_edit, "13900000009");
        click(page, personal_change_verify_text);
        // Once the code is sent, the link is disabled for the countdown, and the change button
        // stays disabled until a code is entered.
        Host.await(() -> gateway.lastCode("13900000009") != null && !page.findViewById(personal_change_verify_text).isEnabled());
        assertFalse(page.findViewById(personal_change_button).isEnabled());
        type(page, personal_change_verify_edit, gateway.lastCode("13900000009"));
        click(page, personal_change_button);
        awaitToast("手机号绑定成功");
        // Success starts the user page and updates the gateway's phone; delivering that intent to
        // the existing user page refreshes the shown number.
        Intent back = next(PersonalUserActivity.class);
        assertEquals("13900000009", merchant.get("phone").getAsString());
        user.newIntent(back);
        assertEquals("13900000009", text(user.get(), personal_user_phone_text));
        // Puts the original phone back for later tests.
        merchant.addProperty("phone", PHONE);
        change.destroy();
    }

    @Test
    public void identityLeadsToSetNewPassword() throws Exception {
        JsonObject merchant = Host.loginMerchant("shop001");
        PersonalPhoneIdentityActivity page = start(PersonalPhoneIdentityActivity.class, new Intent().putExtra(RESET, true));
        Host.await(() -> text(page, personal_identity_name_text).equals("*小明"));
        assertEquals("招商银行（尾号7890）", text(page, personal_identity_bank_text));
        assertEquals("修改密码", text(page, title_text));
        type(page, personal_identity_id_edit, "110101199001011234");
        // The next button stays disabled until both the ID and card number are filled.
        assertFalse(page.findViewById(personal_identity_next_button).isEnabled());
        type(page, personal_identity_no_edit, "6225880000009999");
        click(page, personal_identity_next_button);
        // The ID matches but this card number does not, so identity checking fails with a dialog.
        Host.await(() -> "身份信息验证失败".equals(message()));
        type(page, personal_identity_no_edit, "6225880012347890");
        click(page, personal_identity_next_button);
        awaitNext(PersonalSetNewActivity.class);

        PersonalSetNewActivity setNew = start(PersonalSetNewActivity.class, null);
        // Five characters keep the button disabled; the three longer entries are all letters, all
        // digits, or contain an underscore, and each is refused by toast.
        type(setNew, login_forget_reset_edit, "abc12");
        assertFalse(setNew.findViewById(login_forget_reset_button).isEnabled());
        for (String weak : new String[]{"abcdef", "123456", "a_1234"}) {
            type(setNew, login_forget_reset_edit, weak);
            click(setNew, login_forget_reset_button);
            assertEquals(setNew.getString(R.string.login_set_pass_warn), ShadowToast.getTextOfLatestToast());
        }
        // Six characters mixing letters and digits are accepted, the new password is stored, and
        // the user page is started.
        type(setNew, login_forget_reset_edit, "abc123");
        click(setNew, login_forget_reset_button);
        awaitToast("密码修改成功");
        next(PersonalUserActivity.class);
        assertEquals("abc123", merchant.get("password").getAsString());
        merchant.addProperty("password", "abc12345");

        // Certificate type 4 switches the identity labels to the business name and license number;
        // type 3 is then put back.
        merchant.addProperty("certiType", 4);
        PersonalPhoneIdentityActivity business = start(PersonalPhoneIdentityActivity.class, null);
        Host.await(() -> text(business, personal_identity_name_type).equals("企业名称"));
        assertEquals("营业执照号", text(business, personal_identity_id_type));
        merchant.addProperty("certiType", 3);
    }
}
