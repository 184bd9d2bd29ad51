package com.zaltedex.pos.library.config;

/**
 * 网关地址配置
 */
public final class ApiAddrConfig {
    /**
     * The payment gateway; the system property "pos.gateway" points a run at another one.
     */
    public static final String GATEWAY = "https://openapi.payment.example/api-gateway/merchant/rest/v1";

    private ApiAddrConfig() {
    }

    public static String getGateway() {
        return System.getProperty("pos.gateway", GATEWAY);
    }
}
