package com.zaltedex.pos.library.config;

import android.os.Environment;

/**
 * 网关地址配置
 */
public final class ApiAddrConfig {
    /**
     * The payment gateway; the system property "pos.gateway" points a run at another one.
     */
    public static final String GATEWAY = "https://openapi.payment.example/api-gateway/merchant/rest/v1";

    /**
     * 图片保存目录
     */
    public static final String DIR_SAVE_PIC = Environment.getExternalStorageDirectory().getPath() + "/zaltedex/pic";

    private ApiAddrConfig() {
    }

    public static String getGateway() {
        return System.getProperty("pos.gateway", GATEWAY);
    }
}
