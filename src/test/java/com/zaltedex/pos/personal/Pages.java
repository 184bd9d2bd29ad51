/*
 * Provides static helpers the personal-page tests use to act as a user. They start pages, type,
 * click and read text by id, catch the next started activity at application level, wait for a
 * toast, and read or confirm the latest dialog. They can also tap a row in a bottom-sheet dialog.
 * Unlike the login helpers, next reads the application's queue, so an intent from any page counts.
 */
package com.zaltedex.pos.personal;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zaltedex.pos.Host;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

final class Pages {
    private Pages() {
    }

    /**
     * Callers pass null when a page needs no extras.
     */
    static <T extends Activity> T start(Class<T> page, Intent intent) {
        return Robolectric.buildActivity(page, intent).setup().get();
    }

    static String text(Activity page, int id) {
        return ((TextView) page.findViewById(id)).getText().toString();
    }

    static void type(Activity page, int id, String text) {
        ((TextView) page.findViewById(id)).setText(text);
    }

    static void click(Activity page, int id) {
        page.findViewById(id).performClick();
    }

    /**
     * Takes the next intent the app started and fails unless it targets the given class; the
     * intent is removed from the queue.
     */
    static Intent next(Class<?> page) {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(page.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /**
     * peekNextStartedActivity waits without consuming the intent, and next then removes it and
     * checks its target.
     */
    static void awaitNext(Class<?> page) throws InterruptedException {
        Host.await(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        next(page);
    }

    static void awaitToast(String text) throws InterruptedException {
        Host.await(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /**
     * Returns null when there is no dialog or the dialog has no standard message view, so polling
     * callers can compare it with equals safely.
     */
    static String message() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        TextView text = dialog == null ? null : dialog.findViewById(android.R.id.message);
        return text == null ? null : text.getText().toString();
    }

    /**
     * Clicks the positive button of the latest AlertDialog, then idles the main looper so work
     * posted by the click runs before the test goes on.
     */
    static void confirm() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The sheet's rows are taken as the children of the first view inside the dialog's content
     * frame, counted from zero.
     */
    static void sheetItem(int position) {
        ViewGroup content = ShadowDialog.getLatestDialog().findViewById(android.R.id.content);
        ((ViewGroup) content.getChildAt(0)).getChildAt(position).performClick();
    }
}
