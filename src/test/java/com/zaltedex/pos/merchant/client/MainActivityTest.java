/*
 * Checks MainActivity's two tabs and its first-login redirect. The open helper starts the gateway,
 * logs in merchant shop001 and fully sets up the activity. assertOnlyShown runs pending
 * main-looper work, then checks that exactly two fragments exist and only the named one is
 * visible. Recreating the activity is part of the tab test, to show which tab a new instance
 * starts on.
 */
package com.zaltedex.pos.merchant.client;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;

import com.zaltedex.pos.Host;
import com.zaltedex.pos.login.activity.ForgetResetActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * Logging in before setup lets MainActivity find a merchant session when it is created.
     */
    private static ActivityController<MainActivity> open(Intent intent) throws Exception {
        Host.gateway();
        Host.loginMerchant("shop001");
        return Robolectric.buildActivity(MainActivity.class, intent).setup();
    }

    @Test
    public void tabsShowOnePageAtATime() throws Exception {
        ActivityController<MainActivity> controller = open(new Intent());
        MainActivity main = controller.get();
        // Without the first-login extra, MainActivity starts no other page.
        assertNull(shadowOf(main).getNextStartedActivity());
        assertTrue(main.findViewById(R.id.main_bill_tab).isSelected());
        main.findViewById(R.id.main_personal_tab).performClick();
        assertTrue(main.findViewById(R.id.main_personal_tab).isSelected());
        assertFalse(main.findViewById(R.id.main_bill_tab).isSelected());
        assertOnlyShown(main, "Personal");

        // After recreation the Bill page is shown again, even though Personal was selected before.
        main = controller.recreate().get();
        assertOnlyShown(main, "Bill");
        main.findViewById(R.id.main_personal_tab).performClick();
        assertOnlyShown(main, "Personal");
    }

    /** The main page holds both tabs' pages, and only the one named is shown. */
    private static void assertOnlyShown(MainActivity main, String shown) {
        // Idling the main looper commits pending fragment transactions before the fragments are
        // inspected.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(2, main.getSupportFragmentManager().getFragments().size());
        for (Fragment page : main.getSupportFragmentManager().getFragments()) {
            // A page counts as the shown one when its class's simple name starts with the given
            // prefix; every other page must be hidden.
            assertEquals(!page.getClass().getSimpleName().startsWith(shown), page.isHidden());
        }
    }

    @Test
    public void firstLoginOpensThePasswordPage() throws Exception {
        MainActivity main = open(new Intent().putExtra("extra_first_login", true)).get();
        // With the first-login extra, MainActivity starts the password page and passes the flag
        // on.
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(ForgetResetActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra("extra_first_login", false));
    }
}
