/*
 * Application class for the merchant client: it installs MultiDex right after the base context is
 * attached and reports a non-debug build to BaseApplication.
 */
package com.zaltedex.pos.merchant.client;

import android.content.Context;
import android.support.multidex.MultiDex;

import com.zaltedex.pos.library.base.BaseApplication;

public class ClientApplication extends BaseApplication {
    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        MultiDex.install(base);
    }


    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    protected final  boolean isDebugMode() {
        return false;
    }
}
