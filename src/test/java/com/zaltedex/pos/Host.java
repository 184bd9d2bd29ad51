package com.zaltedex.pos;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.google.gson.JsonObject;
import com.zaltedex.nasahttp.NasaHttp;
import com.zaltedex.pos.library.utils.UserManager;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import org.robolectric.RuntimeEnvironment;

import standin.Gateway;

/**
 * What page tests share: the gateway stand-in, started once, and waiting for its answers.
 */
public final class Host {
    private static Gateway gateway;

    private Host() {
    }

    /** This sandbox's stand-in, started on first use; the app is pointed at it on every call. */
    public static synchronized Gateway gateway() throws Exception {
        if (gateway == null) {
            gateway = Gateway.start();
        }
        gateway.use();
        // ARouter keeps the application of the sandbox's first test; this test's app starts pages.
        Field context = Class.forName("com.alibaba.android.arouter.launcher._ARouter").getDeclaredField("mContext");
        context.setAccessible(true);
        context.set(null, RuntimeEnvironment.getApplication());
        return gateway;
    }

    /** Logs the merchant with this account in, as a right password would. */
    public static JsonObject loginMerchant(String account) throws Exception {
        JsonObject merchant = gateway().find("merchants", "account", account);
        UserManager.getInstance().login(gateway().openSession(merchant), true, account,
                merchant.get("merchantName").getAsString());
        return merchant;
    }

    /** Waits until every call sent has been answered and its answer handed to the page. */
    public static void awaitAnswers() throws InterruptedException {
        await(() -> NasaHttp.getClient().dispatcher().runningCallsCount() == 0);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the condition holds; fails after 10 s. */
    public static void await(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) {
                return;
            }
            Thread.sleep(10);
        }
        fail("no answer in 10 s");
    }
}
