/*
 * Sets up app-wide services once per process. It stores itself in the static instance, then
 * initializes speech, logging, utilities, crash reporting, the HTTP client, push registration, the
 * update checker and the router, in that order. isDebugMode feeds the logging, crash-report and
 * router setup. Only the update setup is guarded: an exception there is printed and startup goes
 * on, while a failure in any other step propagates out of onCreate.
 */
package com.zaltedex.pos.library.base;

import android.app.Application;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory;
import com.iflytek.cloud.SpeechUtility;
import com.zaltedex.NASAupdate.updatepluginlib.UpdateBuilder;
import com.zaltedex.NASAupdate.updatepluginlib.model.HttpMethod;
import com.zaltedex.NASAupdate.updatepluginlib.model.UpdateRequest;
import com.zaltedex.NASAupdate.updatepluginlib.util.UpdateUtils;
import com.zaltedex.logger.sdplog.SDPLog;
import com.zaltedex.pos.library.config.ApiAddrConfig;
import com.zaltedex.nasahttp.NasaHttp;
import com.tencent.bugly.crashreport.CrashReport;

import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

public class BaseApplication extends Application {
    public static BaseApplication instance;

    @Override
    public void onCreate() {
        super.onCreate();
        // Set right after super.onCreate, so later code can reach the Application statically; it
        // is null before this runs.
        instance = this;
        SpeechUtility.createUtility(getApplicationContext(), "appid=YOUR_IFLYTEK_APP_ID");
        SDPLog.init(false, true, 1, instance.isDebugMode());
        com.blankj.utilcode.util.Utils.init(this);
        CrashReport.initCrashReport(getApplicationContext(), "YOUR_BUGLY_APP_ID", isDebugMode());
        // Connect and read timeouts are 10 000 ms each.
        NasaHttp.init(new OkHttpClient.Builder().connectTimeout(10 * 1000, TimeUnit.MILLISECONDS)
                .readTimeout(10 * 1000, TimeUnit.MILLISECONDS).build());

        PushServiceFactory.init(this);
        PushServiceFactory.getCloudPushService().register(this, new PushRegisterCallback(this));
        try {
            UpdateRequest updateRequest = new UpdateRequest();
            updateRequest.setMethod(HttpMethod.POST);
            UpdateUtils.init(this);
            HashMap<String, String> map = new HashMap<>();
            map.put("versionName", "2.1.0");
            map.put("osPlatform", "1");
            SDPLog.d("update", "the app version is 2.1.0");
            updateRequest.setParams(map);
            // The check URL is the gateway from ApiAddrConfig plus the checkVersion path, with the
            // params above sent by POST.
            updateRequest.setUrl(ApiAddrConfig.getGateway() + "/application/checkVersion");
            UpdateBuilder.create()
                    .with(this)
                    .setRequest(updateRequest)
                    .prepare()
                    .setCheckCallback(new CheckUpdateCallback(this))
                    .setDownloadCallback(new DownloadCallback(this))
                    .setUpdateStrategy(new UpdateStrategy(this));

        } catch (Exception e) {
            e.printStackTrace();
        }
        // Router logging and debug mode are switched on before ARouter.init, and only when
        // isDebugMode is true.
        if (isDebugMode()) {
            ARouter.openLog();     // Print log
            ARouter.openDebug();   // Turn on debugging mode
        }
        ARouter.init(this);
    }

    /**
     * Returns true here; a subclass can override it to change the debug flag passed to the logger,
     * crash reporting and the router.
     */
    protected boolean isDebugMode() {
        return true;
    }
}
