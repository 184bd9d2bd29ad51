package com.zaltedex.pos.personal;

import static com.zaltedex.pos.personal.Pages2.confirm;
import static com.zaltedex.pos.personal.Pages2.message;
import static com.zaltedex.pos.personal.Pages2.next;
import static com.zaltedex.pos.personal.Pages2.nextPage;
import static com.zaltedex.pos.personal.Pages2.sheetItem;
import static com.zaltedex.pos.personal.Pages2.start;
import static com.zaltedex.pos.personal.Pages2.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.zaltedex.pos.Host;
import com.zaltedex.pos.library.utils.UserManager;
import com.zaltedex.pos.personal.activity.PersonalPhoneChangeActivity;
import com.zaltedex.pos.personal.activity.PersonalPhoneIdentityActivity;
import com.zaltedex.pos.personal.activity.PersonalPhoneVerifyActivity;
import com.zaltedex.pos.personal.activity.PersonalResetActivity;
import com.zaltedex.pos.personal.activity.PersonalSetNewActivity;
import com.zaltedex.pos.personal.activity.PersonalUserActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import standin.Gateway;

@RunWith(RobolectricTestRunner.class)
public class PersonalAccountPagesTest {
    private static final String PHONE = "13800000001";

    @Test
    public void userInfoLoadsPhoneRowVerifiesAndQuitLogsOut() throws Exception {
        Host.loginMerchant("shop001");
        PersonalUserActivity page = start(PersonalUserActivity.class, null);
        Host.await(() -> text(page, R.id.personal_user_phone_text).equals(PHONE));
        assertEquals("平安便利店", text(page, R.id.personal_user_merchant_name));
        assertEquals("M0001", text(page, R.id.personal_user_merchant_no));
        assertEquals("shop001", text(page, R.id.personal_user_account));
        assertEquals("便利店", text(page, R.id.personal_user_industry));

        page.findViewById(R.id.personal_user_phone_linear).performClick();
        sheetItem(0);
        Intent verify = next();
        assertEquals(PersonalPhoneVerifyActivity.class.getName(), verify.getComponent().getClassName());
        assertEquals(PHONE, verify.getStringExtra(Intent.EXTRA_PHONE_NUMBER));
        assertFalse(verify.getBooleanExtra("isRestPassword", false));

        page.findViewById(R.id.personal_user_quit_button).performClick();
        assertEquals("是否确认退出?", message());
        confirm();
        assertNull(UserManager.getInstance().getToken());
        assertTrue(page.isFinishing());

        PersonalUserActivity failed = start(PersonalUserActivity.class, null);
        Host.await(() -> "登录已失效，请重新登录".equals(message()));
        assertFalse(failed.findViewById(R.id.personal_user_reset_linear).hasOnClickListeners());
        assertFalse(failed.findViewById(R.id.personal_user_phone_linear).hasOnClickListeners());
    }

    @Test
    public void passwordChangeChecksLengthsOldPasswordAndForgotPath() throws Exception {
        JsonObject merchant = Host.loginMerchant("shop001");
        PersonalResetActivity page = start(PersonalResetActivity.class, new Intent().putExtra(Intent.EXTRA_PHONE_NUMBER, PHONE));
        EditText origin = page.findViewById(R.id.personal_reset_origin_edit);
        EditText fresh = page.findViewById(R.id.personal_reset_new_edit);
        TextView sure = page.findViewById(R.id.personal_reset_sure_button);
        origin.setText(" 12345 ");
        fresh.setText("xyz12345");
        assertFalse(sure.isEnabled());
        origin.setText("wrong1");
        assertTrue(sure.isEnabled());
        sure.performClick();
        Host.await(() -> "原密码错误".equals(ShadowToast.getTextOfLatestToast()));
        origin.setText("abc12345");
        sure.performClick();
        Host.await(page::isFinishing);
        assertEquals("密码修改成功", ShadowToast.getTextOfLatestToast());
        assertEquals("xyz12345", merchant.get("password").getAsString());
        merchant.addProperty("password", "abc12345");

        start(PersonalResetActivity.class, new Intent().putExtra(Intent.EXTRA_PHONE_NUMBER, PHONE))
                .findViewById(R.id.personal_reset_forget_text).performClick();
        Intent verify = next();
        assertEquals(PersonalPhoneVerifyActivity.class.getName(), verify.getComponent().getClassName());
        assertEquals(PHONE, verify.getStringExtra(Intent.EXTRA_PHONE_NUMBER));
        assertTrue(verify.getBooleanExtra("isRestPassword", false));
        for (String phone : new String[]{"23800000001", "1380000000", ""}) {
            start(PersonalResetActivity.class, new Intent().putExtra(Intent.EXTRA_PHONE_NUMBER, phone))
                    .findViewById(R.id.personal_reset_forget_text).performClick();
            Intent identity = next();
            assertEquals(PersonalPhoneIdentityActivity.class.getName(), identity.getComponent().getClassName());
            assertTrue(identity.getBooleanExtra("isRestPassword", false));
        }
    }

    /** Verify by SMS, in reset mode; a wrong code is refused; not received goes to identity. */
    @Test
    public void smsVerifyLeadsToSetNewPassword() throws Exception {
        Gateway gateway = Host.gateway();
        Host.loginMerchant("shop001");
        ActivityController<PersonalPhoneVerifyActivity> controller = Robolectric.buildActivity(PersonalPhoneVerifyActivity.class,
                new Intent().putExtra(Intent.EXTRA_PHONE_NUMBER, PHONE).putExtra("isRestPassword", true)).setup();
        PersonalPhoneVerifyActivity page = controller.get();
        assertEquals("验证码将发送至手机 " + PHONE, text(page, R.id.personal_phone_verify_warn));
        assertEquals("修改密码", text(page, R.id.title_text));
        TextView send = page.findViewById(R.id.personal_phone_verify_text);
        send.performClick();
        Host.await(() -> text(page, R.id.personal_phone_verify_text).endsWith("秒后重新获取"));
        assertFalse(send.isEnabled());
        EditText code = page.findViewById(R.id.personal_phone_verify_edit);
        TextView submit = page.findViewById(R.id.personal_phone_verify_button);
        assertFalse(submit.isEnabled());
        code.setText("abcd");
        submit.performClick();
        Host.await(() -> "验证码错误".equals(message()));
        code.setText(gateway.lastCode(PHONE));
        submit.performClick();
        Host.await(() -> PersonalSetNewActivity.class.getName().equals(nextPage()));

        page.findViewById(R.id.personal_phone_verify_unreceiver).performClick();
        Intent identity = next();
        assertEquals(PersonalPhoneIdentityActivity.class.getName(), identity.getComponent().getClassName());
        assertTrue(identity.getBooleanExtra("isRestPassword", false));
        controller.destroy();
    }

    /** Verify by SMS, then bind a new phone; the user page, singleTask, gets it in onNewIntent. */
    @Test
    public void phoneChangeReachesTheUserPage() throws Exception {
        Gateway gateway = Host.gateway();
        JsonObject merchant = Host.loginMerchant("shop001");
        ActivityController<PersonalUserActivity> user = Robolectric.buildActivity(PersonalUserActivity.class).setup();
        Host.await(() -> text(user.get(), R.id.personal_user_phone_text).equals(PHONE));
        ActivityInfo info = user.get().getPackageManager().getActivityInfo(
                new ComponentName(user.get(), PersonalUserActivity.class), 0);
        assertEquals(ActivityInfo.LAUNCH_SINGLE_TASK, info.launchMode);

        ActivityController<PersonalPhoneVerifyActivity> verify = Robolectric.buildActivity(PersonalPhoneVerifyActivity.class,
                new Intent().putExtra(Intent.EXTRA_PHONE_NUMBER, PHONE)).setup();
        assertEquals("验证手机", text(verify.get(), R.id.title_text));
        verify.get().findViewById(R.id.personal_phone_verify_text).performClick();
        Host.await(() -> gateway.lastCode(PHONE) != null);
        ((EditText) verify.get().findViewById(R.id.personal_phone_verify_edit)).setText(gateway.lastCode(PHONE));
        verify.get().findViewById(R.id.personal_phone_verify_button).performClick();
        Host.await(() -> PersonalPhoneChangeActivity.class.getName().equals(nextPage()));
        verify.destroy();

        ActivityController<PersonalPhoneChangeActivity> change = Robolectric.buildActivity(PersonalPhoneChangeActivity.class).setup();
        PersonalPhoneChangeActivity page = change.get();
        EditText phone = page.findViewById(R.id.personal_change_phone_edit);
        TextView send = page.findViewById(R.id.personal_change_verify_text);
        TextView bind = page.findViewById(R.id.personal_change_button);
        phone.setText("2390000000");
        assertFalse(send.isEnabled());
        phone.setText("13900000009");
        assertTrue(send.isEnabled());
        send.performClick();
        Host.await(() -> gateway.lastCode("13900000009") != null && !send.isEnabled());
        assertFalse(bind.isEnabled());
        ((EditText) page.findViewById(R.id.personal_change_verify_edit)).setText(gateway.lastCode("13900000009"));
        bind.performClick();
        Host.await(() -> "手机号绑定成功".equals(ShadowToast.getTextOfLatestToast()));
        Intent back = next();
        assertEquals(PersonalUserActivity.class.getName(), back.getComponent().getClassName());
        assertEquals("13900000009", merchant.get("phone").getAsString());
        user.newIntent(back);
        assertEquals("13900000009", text(user.get(), R.id.personal_user_phone_text));
        merchant.addProperty("phone", PHONE);
        change.destroy();
    }

    /** Identity check in reset mode, business labels for type 4, then the new password rule. */
    @Test
    public void identityLeadsToSetNewPassword() throws Exception {
        JsonObject merchant = Host.loginMerchant("shop001");
        PersonalPhoneIdentityActivity page = start(PersonalPhoneIdentityActivity.class, new Intent().putExtra("isRestPassword", true));
        Host.await(() -> text(page, R.id.personal_identity_name_text).equals("*平安"));
        assertEquals("招商银行（尾号1234）", text(page, R.id.personal_identity_bank_text));
        assertEquals("修改密码", text(page, R.id.title_text));
        assertEquals("姓名", text(page, R.id.personal_identity_name_type));
        TextView next = page.findViewById(R.id.personal_identity_next_button);
        ((EditText) page.findViewById(R.id.personal_identity_id_edit)).setText("110101199001011234");
        assertFalse(next.isEnabled());
        EditText card = page.findViewById(R.id.personal_identity_no_edit);
        card.setText("6225880000009999");
        next.performClick();
        Host.await(() -> "身份信息验证失败".equals(message()));
        card.setText("6225880000001234");
        next.performClick();
        Host.await(() -> PersonalSetNewActivity.class.getName().equals(nextPage()));

        PersonalSetNewActivity setNew = start(PersonalSetNewActivity.class, null);
        EditText password = setNew.findViewById(R.id.login_forget_reset_edit);
        TextView submit = setNew.findViewById(R.id.login_forget_reset_button);
        password.setText("abc12");
        assertFalse(submit.isEnabled());
        for (String weak : new String[]{"abcdef", "123456", "a_1234"}) {
            password.setText(weak);
            submit.performClick();
            assertEquals(setNew.getString(R.string.login_set_pass_warn), ShadowToast.getTextOfLatestToast());
        }
        password.setText("abc123");
        submit.performClick();
        Host.await(() -> "密码修改成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(PersonalUserActivity.class.getName(), nextPage());
        assertEquals("abc123", merchant.get("password").getAsString());
        merchant.addProperty("password", "abc12345");

        merchant.addProperty("certiType", 4);
        PersonalPhoneIdentityActivity business = start(PersonalPhoneIdentityActivity.class, null);
        Host.await(() -> text(business, R.id.personal_identity_name_type).equals("企业名称"));
        assertEquals("营业执照号", text(business, R.id.personal_identity_id_type));
        assertEquals("验证身份", text(business, R.id.title_text));
        merchant.addProperty("certiType", 3);
    }
}
