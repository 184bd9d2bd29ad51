/*
 * Exercises the login screen's merchant login, its three links, and the cashier SMS login. Each
 * test opens LoginActivity or CashierLoginActivity through the login Pages helpers. Outcomes are
 * checked through dialogs, started intents and the UserManager singleton the login fills. The
 * merchant test briefly points the pos.gateway property at an unreachable address to produce a
 * timeout. The cashier test also checks that the next app start goes back to the cashier page with
 * the phone filled in.
 */
package com.zaltedex.pos.login;

import static com.zaltedex.pos.login.Pages.*;
import static org.junit.Assert.*;

import android.content.Intent;

import com.zaltedex.pos.Host;
import com.zaltedex.pos.library.utils.UserManager;
import com.zaltedex.pos.login.activity.CashierLoginActivity;
import com.zaltedex.pos.login.activity.ForgetAccountActivity;
import com.zaltedex.pos.login.activity.LoginActivity;
import com.zaltedex.pos.login.activity.MerchantRegisterActivity;
import com.zaltedex.pos.merchant.client.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LoginPageTest {

    @Test
    public void merchantLogsInWithTheRightPairOnly() throws Exception {
        LoginActivity page = open(LoginActivity.class, new Intent());
        type(page, R.id.login_username_edit, "shop001");
        // A password of only spaces counts as empty, so the login button stays disabled.
        type(page, R.id.login_password_edit, "   ");
        assertFalse(page.findViewById(R.id.login_login_button).isEnabled());

        type(page, R.id.login_password_edit, "abc99999");
        tap(page, R.id.login_login_button);
        assertEquals("账号或密码错误", awaitDialog());

        // Port 9 on localhost is used as an address where the login request fails, which brings up
        // the out-of-time dialog instead of a credential error.
        System.setProperty("pos.gateway", "http://127.0.0.1:9");
        tap(page, R.id.login_login_button);
        assertEquals(page.getString(R.string.out_time_warn), awaitDialog());

        // Host.gateway() is called again before the next login, which the test relies on to reach
        // the gateway once more.
        Host.gateway();
        type(page, R.id.login_password_edit, "abc12345");
        tap(page, R.id.login_login_button);
        awaitNext(page, MainActivity.class);
        // A successful login starts MainActivity, closes the login page, and stores the merchant
        // name and merchant role in UserManager.
        assertTrue(page.isFinishing());
        assertEquals("平安便利店", UserManager.getInstance().getMerchantName());
        assertTrue(UserManager.getInstance().isMerchant());

        // A freshly opened login page pre-fills the last merchant account.
        assertEquals("shop001", text(open(LoginActivity.class, new Intent()), R.id.login_username_edit));
    }

    @Test
    public void linksOpenActivationCashierLoginAndForgottenAccount() throws Exception {
        LoginActivity page = open(LoginActivity.class, new Intent());
        // Each awaitNext consumes the intent it checks, so the next tap's intent is the one seen
        // next.
        tap(page, R.id.login_pos_button);
        awaitNext(page, MerchantRegisterActivity.class);
        tap(page, R.id.login_cashier_button);
        awaitNext(page, CashierLoginActivity.class);
        // Surrounding spaces are trimmed before the account is handed to the forgotten-account
        // page.
        type(page, R.id.login_username_edit, " shop001 ");
        tap(page, R.id.login_forget_text);
        assertEquals("shop001", awaitNext(page, ForgetAccountActivity.class).getStringExtra("userAccount"));
    }

    @Test
    public void cashierLogsInBySmsCode() throws Exception {
        CashierLoginActivity page = open(CashierLoginActivity.class, new Intent());
        type(page, R.id.login_cashier_phone_edit, "13900000009");
        tap(page, R.id.login_cashier_verify_text);
        // A number that is not registered as a cashier is refused before any code is sent.
        assertEquals("该手机号不是店员", awaitDialog());

        type(page, R.id.login_cashier_phone_edit, "13900000001");
        tap(page, R.id.login_cashier_verify_text);
        Host.await(() -> text(page, R.id.login_cashier_verify_text).equals("60"));
        // A seven-digit code that was never sent is rejected with a dialog.
        type(page, R.id.login_cashier_verify_edit, "1234567");
        tap(page, R.id.login_cashier_finish_button);
        assertEquals("验证码错误", awaitDialog());

        type(page, R.id.login_cashier_verify_edit, Host.gateway().lastCode("13900000001"));
        tap(page, R.id.login_cashier_finish_button);
        Intent main = awaitNext(page, MainActivity.class);
        // MainActivity is started with FLAG_ACTIVITY_CLEAR_TASK so the login pages do not stay
        // behind it, and the cashier's name is stored as the account without the merchant role.
        assertTrue((main.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        assertEquals("张三", UserManager.getInstance().getAccount());
        assertFalse(UserManager.getInstance().isMerchant());

        // The next start goes to the cashier login again, the phone filled in.
        awaitNext(open(LoginActivity.class, new Intent()), CashierLoginActivity.class);
        assertEquals("13900000001", text(open(CashierLoginActivity.class, new Intent()), R.id.login_cashier_phone_edit));
    }
}
