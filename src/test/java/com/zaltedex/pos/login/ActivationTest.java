/*
 * Drives merchant activation and first-login password setup through real activities against the
 * gateway. The shared Pages helpers open, type, tap, wait for dialogs and catch started intents.
 * Each page's outgoing intent is used to open the next page: terminal number, then identity card,
 * then reserved phone, then MainActivity. Phone numbers, card data and SMS codes must match the
 * merchant records the gateway serves. The second test logs in first, because the reset page acts
 * on a logged-in merchant.
 */
package com.zaltedex.pos.login;

import static com.zaltedex.pos.login.Pages.*;
import static org.junit.Assert.*;

import android.content.Intent;
import android.view.View;

import com.zaltedex.pos.Host;
import com.zaltedex.pos.library.utils.PreferenceUtils;
import com.zaltedex.pos.login.activity.ForgetFirstSuccessActivity;
import com.zaltedex.pos.login.activity.ForgetResetActivity;
import com.zaltedex.pos.login.activity.MerchantCardActivity;
import com.zaltedex.pos.login.activity.MerchantPhoneActivity;
import com.zaltedex.pos.login.activity.MerchantRegisterActivity;
import com.zaltedex.pos.login.model.CheckTerminalResultModel;
import com.zaltedex.pos.merchant.client.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ActivationTest {

    @Test
    public void merchantActivatesByTerminalIdentityAndPhone() throws Exception {
        // The first terminal number is unknown and the second has no validation info, so each
        // shows its own dialog and the page stays put.
        MerchantRegisterActivity register = open(MerchantRegisterActivity.class, new Intent());
        type(register, R.id.login_merchant_terminal_edit, "T9999999");
        tap(register, R.id.login_merchant_next_button);
        assertEquals("终端号不存在", awaitDialog());
        type(register, R.id.login_merchant_terminal_edit, "T1000002");
        tap(register, R.id.login_merchant_next_button);
        assertEquals(register.getString(R.string.login_without_validate_info), awaitDialog());
        // The trailing space must be trimmed, because the result model carries "T1000001" without
        // it.
        type(register, R.id.login_merchant_terminal_edit, "T1000001 ");
        tap(register, R.id.login_merchant_next_button);
        Intent next = awaitNext(register, MerchantCardActivity.class);
        assertEquals("T1000001", ((CheckTerminalResultModel) next.getSerializableExtra("result")).getTerminalNo());

        // The card page fills the masked holder name and the bank line with the card's last four
        // digits from the terminal result it receives.
        MerchantCardActivity card = open(MerchantCardActivity.class, next);
        assertEquals("*小明", text(card, R.id.login_card_name_text));
        assertEquals("招商银行（尾号7890）", text(card, R.id.login_card_bank_text));
        // This ID number differs from the accepted one only in its last digit, so the identity
        // check fails and a dialog appears.
        type(card, R.id.login_card_id_edit, "110101199001011235");
        type(card, R.id.login_card_no_edit, "6225880012347890");
        tap(card, R.id.login_card_next_button);
        assertEquals("身份信息验证失败", awaitDialog());
        type(card, R.id.login_card_id_edit, "110101199001011234");
        tap(card, R.id.login_card_next_button);
        next = awaitNext(card, MerchantPhoneActivity.class);
        // The verified identity hands the merchant's reserved phone number to the phone page.
        assertEquals("13800000001", next.getStringExtra("phoneNumber"));

        MerchantPhoneActivity phone = open(MerchantPhoneActivity.class, next);
        // A number other than the reserved one is refused with a dialog before any code is sent.
        type(phone, R.id.login_phone_edit, "13800000009");
        tap(phone, R.id.login_verification_text);
        assertEquals("请输入商户预留手机号", awaitDialog());
        type(phone, R.id.login_phone_edit, "13800000001");
        tap(phone, R.id.login_verification_text);
        // The send link changes to "60" once the code request succeeds, which marks the start of
        // the countdown.
        Host.await(() -> text(phone, R.id.login_verification_text).equals("60"));
        // The code is read back from the gateway, which records the last code it sent to each
        // number.
        type(phone, R.id.login_verification_edit, Host.gateway().lastCode("13800000001"));
        tap(phone, R.id.login_phone_finish_button);
        // After the code checks out, the input block is hidden and the warning text names the
        // bound phone; a second tap on the same button then moves on.
        Host.await(() -> phone.findViewById(R.id.login_verification_input_linear).getVisibility() == View.GONE);
        assertTrue(text(phone, R.id.login_verification_warn_text).contains("13800000001"));
        tap(phone, R.id.login_phone_finish_button);
        // MainActivity is started with the first-login flag, and the phone is saved under
        // key_login_phone for later pages.
        assertTrue(awaitNext(phone, MainActivity.class).getBooleanExtra("extra_first_login", false));
        assertEquals("13800000001",
                PreferenceUtils.getInstance(RuntimeEnvironment.getApplication()).getString("key_login_phone", ""));

        // A bare result whose certificate type is business switches the card page's two labels to
        // the business number and business name wording.
        CheckTerminalResultModel business = new CheckTerminalResultModel();
        business.setCertiType(CheckTerminalResultModel.TYPE_BUSINESS);
        card = open(MerchantCardActivity.class, new Intent().putExtra("result", business));
        assertEquals(card.getString(R.string.login_identity_business_no), text(card, R.id.login_card_id_type_text));
        assertEquals(card.getString(R.string.login_identity_business_name), text(card, R.id.login_card_name_type_text));
    }

    @Test
    public void firstLoginSetsAPasswordByTheRule() throws Exception {
        // The saved phone is what the success page later displays.
        Host.loginMerchant("shop001");
        PreferenceUtils.getInstance(RuntimeEnvironment.getApplication()).putString("key_login_phone", "13800000001");
        ForgetResetActivity reset = open(ForgetResetActivity.class, new Intent().putExtra("extra_first_login", true));
        // Letters only, digits only, too short, and with an underscore: each of these is refused
        // with the same password-rule toast.
        for (String weak : new String[]{"abcdef", "123456", "ab1", "ab_123"}) {
            type(reset, R.id.login_forget_reset_edit, weak);
            tap(reset, R.id.login_forget_reset_button);
            assertEquals(reset.getString(R.string.login_set_pass_warn), ShadowToast.getTextOfLatestToast());
            // Clearing the toast record makes each pass check a fresh toast instead of the
            // previous pass's identical text.
            ShadowToast.reset();
        }
        // Eight characters mixing letters and digits pass the rule and move to the success page,
        // closing the reset page.
        type(reset, R.id.login_forget_reset_edit, "abc12345");
        tap(reset, R.id.login_forget_reset_button);
        Intent next = awaitNext(reset, ForgetFirstSuccessActivity.class);
        assertTrue(reset.isFinishing());

        ForgetFirstSuccessActivity success = open(ForgetFirstSuccessActivity.class, next);
        // The success text shows the phone stored before the reset page opened, and its button
        // closes the page.
        assertTrue(text(success, R.id.login_first_success_text).contains("13800000001"));
        tap(success, R.id.login_first_success_button);
        assertTrue(success.isFinishing());
    }
}
