/*
 * Provides static helpers the login tests use to act as a user. Pages are opened with full
 * lifecycle setup, text is typed or read by view id, and views are clicked. Tests can wait for the
 * next alert dialog or the next activity a page starts. The two waiting helpers poll through
 * Host.await and consume what they find, so calls must follow the order in which the app produces
 * dialogs and intents.
 */
package com.zaltedex.pos.login;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.widget.TextView;

import com.zaltedex.pos.Host;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** What a user does on the login pages. */
final class Pages {
    private Pages() {
    }

    /**
     * Host.gateway() runs before every open. setClass lets callers pass either an empty intent or
     * one a previous page started, and setup() runs create through resume.
     */
    static <T extends Activity> T open(Class<T> type, Intent intent) throws Exception {
        Host.gateway();
        return Robolectric.buildActivity(type, intent.setClass(RuntimeEnvironment.getApplication(), type)).setup().get();
    }

    static void type(Activity page, int id, String text) {
        ((TextView) page.findViewById(id)).setText(text);
    }

    static void tap(Activity page, int id) {
        page.findViewById(id).performClick();
    }

    static String text(Activity page, int id) {
        return ((TextView) page.findViewById(id)).getText().toString();
    }

    /**
     * Waits until the latest dialog is an AlertDialog that is showing. Dismissing it ensures a
     * later call waits for a new dialog rather than matching this one again. The text is then read
     * from the standard message view.
     */
    static String awaitDialog() throws InterruptedException {
        Host.await(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.dismiss();
        return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }

    static Intent awaitNext(Activity page, Class<?> type) throws InterruptedException {
        // The one-element array carries the intent out of the lambda. getNextStartedActivity
        // removes it from the page's queue, so each started intent is returned once.
        Intent[] next = new Intent[1];
        Host.await(() -> (next[0] = shadowOf(page).getNextStartedActivity()) != null);
        // Fails if the page started any activity other than the expected class.
        assertEquals(type.getName(), next[0].getComponent().getClassName());
        return next[0];
    }
}
