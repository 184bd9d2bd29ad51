/*
 * Confirms that starting ClientApplication sets up each shared service. It checks the base
 * application and utility singletons, the HTTP client's timeouts, the push service and the update
 * checker's request and callbacks. It also checks that the router resolves the main path to
 * MainActivity. All of these are read back from their libraries' global accessors after
 * Robolectric creates the application.
 */
package com.zaltedex.pos.merchant.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.alibaba.android.arouter.core.LogisticsCenter;
import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory;
import com.blankj.utilcode.util.Utils;
import com.zaltedex.NASAupdate.updatepluginlib.UpdateBuilder;
import com.zaltedex.NASAupdate.updatepluginlib.model.HttpMethod;
import com.zaltedex.nasahttp.NasaHttp;
import com.zaltedex.pos.library.base.BaseApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void applicationStartsEveryService() {
        // The gateway property is set to an unreachable localhost port for this test.
        System.setProperty("pos.gateway", "http://127.0.0.1:9");
        ClientApplication app = (ClientApplication) RuntimeEnvironment.getApplication();
        assertSame(app, BaseApplication.instance);
        assertSame(app, Utils.getApp());
        // Both the connect and read timeouts of the shared HTTP client are expected to be 10,000
        // ms.
        assertEquals(10_000, NasaHttp.getClient().connectTimeoutMillis());
        assertEquals(10_000, NasaHttp.getClient().readTimeoutMillis());
        assertNotNull(PushServiceFactory.getCloudPushService());

        // The update check is a POST to a URL ending in /application/checkVersion, sending version
        // name 2.1.0 and platform 1, with check and download callbacks and a strategy set.
        UpdateBuilder update = UpdateBuilder.getConfig();
        assertEquals(HttpMethod.POST, update.getRequest().getMethod());
        assertEquals("2.1.0", update.getRequest().getParams().get("versionName"));
        assertEquals("1", update.getRequest().getParams().get("osPlatform"));
        assertTrue(update.getRequest().getUrl().endsWith("/application/checkVersion"));
        assertNotNull(update.getCheckCallback());
        assertNotNull(update.getDownloadCallback());
        assertNotNull(update.getStrategy());

        assertNotNull(ARouter.getInstance());
        Postcard main = ARouter.getInstance().build("/main/MainActivity");
        // completion fills in the postcard's destination from the route table, which must map
        // /main/MainActivity to MainActivity.
        LogisticsCenter.completion(main);
        assertSame(MainActivity.class, main.getDestination());
    }
}
