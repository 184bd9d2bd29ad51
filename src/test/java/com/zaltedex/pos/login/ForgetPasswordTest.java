/*
 * Covers both routes of the forgot-password flow, from the account page to a new password and back
 * to MainActivity. The verifyPhone helper opens the account page for an account, taps on, and
 * opens the phone-verification page it starts. From there, either the SMS code sent to the
 * merchant's phone leads to the reset page with setPhone false, or the "not received" link leads
 * to identity checking with setPhone true. When setPhone is true, the success page also requires
 * binding a phone by SMS before the merchant can leave.
 */
package com.zaltedex.pos.login;

import static com.zaltedex.pos.login.Pages.*;
import static org.junit.Assert.*;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;

import com.zaltedex.pos.Host;
import com.zaltedex.pos.login.activity.ForgetAccountActivity;
import com.zaltedex.pos.login.activity.ForgetResetActivity;
import com.zaltedex.pos.login.activity.ForgetSuccessActivity;
import com.zaltedex.pos.login.activity.ForgetVerifyIdentityActivity;
import com.zaltedex.pos.login.activity.ForgetVerifyPhoneActivity;
import com.zaltedex.pos.merchant.client.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ForgetPasswordTest {

    /**
     * The verification page is opened from the exact intent the account page started, so it
     * receives the account extra that page passed along.
     */
    private static ForgetVerifyPhoneActivity verifyPhone(String account) throws Exception {
        ForgetAccountActivity page = open(ForgetAccountActivity.class, new Intent().putExtra("userAccount", account));
        tap(page, R.id.login_forget_account_button);
        return open(ForgetVerifyPhoneActivity.class, awaitNext(page, ForgetVerifyPhoneActivity.class));
    }

    @Test
    public void resetBySmsCodeToTheMerchantsPhone() throws Exception {
        ForgetVerifyPhoneActivity verify = verifyPhone("shop001");
        // The countdown showing "60" means that opening the page already requested a code, and the
        // warning names the merchant's phone.
        Host.await(() -> text(verify, R.id.login_forget_verify_text).equals("60"));
        assertEquals(verify.getString(R.string.login_verify_phone, "13800000001"), text(verify, R.id.login_forget_verify_warn));
        // A seven-digit code that the gateway never sent is rejected with a dialog.
        type(verify, R.id.login_forget_verify_edit, "1234567");
        tap(verify, R.id.login_forget_verify_button);
        assertEquals("验证码错误", awaitDialog());
        type(verify, R.id.login_forget_verify_edit, Host.gateway().lastCode("13800000001"));
        tap(verify, R.id.login_forget_verify_button);
        Intent next = awaitNext(verify, ForgetResetActivity.class);
        // Passing the SMS check means the phone is already trusted, so the reset page is told not
        // to ask for one.
        assertFalse(next.getBooleanExtra("setPhone", true));

        ForgetResetActivity reset = open(ForgetResetActivity.class, next);
        type(reset, R.id.login_forget_reset_edit, "abc12345");
        tap(reset, R.id.login_forget_reset_button);
        next = awaitNext(reset, ForgetSuccessActivity.class);

        ForgetSuccessActivity success = open(ForgetSuccessActivity.class, next);
        // With setPhone false, the success page hides its phone-binding section and its finish
        // button goes straight to MainActivity.
        assertEquals(View.GONE, success.findViewById(R.id.login_forget_success_phone).getVisibility());
        tap(success, R.id.login_phone_finish_button);
        awaitNext(success, MainActivity.class);
    }

    @Test
    public void resetByIdentityThenBindAPhone() throws Exception {
        // Account shop101 has no identity info on record, so the "not received" link shows a
        // dialog instead of opening identity checking.
        ForgetVerifyPhoneActivity verify = verifyPhone("shop101");
        tap(verify, R.id.login_forget_verify_unreceiver);
        assertEquals(verify.getString(R.string.login_without_validate_info), awaitDialog());

        verify = verifyPhone("shop001");
        tap(verify, R.id.login_forget_verify_unreceiver);
        ForgetVerifyIdentityActivity identity = open(ForgetVerifyIdentityActivity.class,
                awaitNext(verify, ForgetVerifyIdentityActivity.class));
        assertEquals("*小明", text(identity, R.id.login_card_name_text));
        type(identity, R.id.login_card_id_edit, "110101199001011234");
        // This card number differs from the accepted one only in its last digit.
        type(identity, R.id.login_card_no_edit, "6225880012347891");
        tap(identity, R.id.login_card_next_button);
        assertEquals("身份信息验证失败", awaitDialog());
        type(identity, R.id.login_card_no_edit, "6225880012347890");
        tap(identity, R.id.login_card_next_button);
        Intent next = awaitNext(identity, ForgetResetActivity.class);
        assertTrue(next.getBooleanExtra("setPhone", false));

        ForgetResetActivity reset = open(ForgetResetActivity.class, next);
        type(reset, R.id.login_forget_reset_edit, "abc12345");
        tap(reset, R.id.login_forget_reset_button);
        ForgetSuccessActivity success = open(ForgetSuccessActivity.class, awaitNext(reset, ForgetSuccessActivity.class));
        // After an identity reset the finish button stays disabled until a phone is entered, and
        // the back key does not close the page.
        assertFalse(success.findViewById(R.id.login_phone_finish_button).isEnabled());
        success.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertFalse(success.isFinishing());
        type(success, R.id.login_phone_edit, "13800000001");
        tap(success, R.id.login_verification_text);
        Host.await(() -> text(success, R.id.login_verification_text).equals("60"));
        // A wrong code shows a dialog; only the code the gateway sent to that number completes
        // binding and opens MainActivity.
        type(success, R.id.login_verification_edit, "1234567");
        tap(success, R.id.login_phone_finish_button);
        assertEquals("验证码错误", awaitDialog());
        type(success, R.id.login_verification_edit, Host.gateway().lastCode("13800000001"));
        tap(success, R.id.login_phone_finish_button);
        awaitNext(success, MainActivity.class);
    }
}
