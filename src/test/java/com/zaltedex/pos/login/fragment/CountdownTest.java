/*
 * Checks that the cashier page's send-code link counts down and then offers to resend. The test
 * starts the countdown through the fragment, waits for the first tick, and forces the counter to
 * zero to reach the end without waiting a minute.
 */
package com.zaltedex.pos.login.fragment;

import android.widget.TextView;

import com.zaltedex.pos.Host;
import com.zaltedex.pos.login.R;
import com.zaltedex.pos.login.activity.CashierLoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CountdownTest {

    @Test
    public void theSendLinkCountsDownThenOffersToResend() throws Exception {
        CashierLoginActivity page = Robolectric.buildActivity(CashierLoginActivity.class).setup().get();
        // The cashier page's only fragment is taken as the first one in its manager.
        CashierLoginFragment fragment = (CashierLoginFragment) page.getSupportFragmentManager().getFragments().get(0);
        TextView link = page.findViewById(R.id.login_cashier_verify_text);
        fragment.startCountdown();
        // Seeing "59" means the countdown has ticked once.
        Host.await(() -> link.getText().toString().equals("59"));
        // Setting the package-visible counter to zero lets the next tick end the countdown and
        // show the resend text.
        fragment.countdown = 0;
        Host.await(() -> link.getText().toString().equals(page.getString(R.string.login_phone_resend)));
    }
}
