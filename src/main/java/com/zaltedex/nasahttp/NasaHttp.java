package com.zaltedex.nasahttp;

import okhttp3.OkHttpClient;

/**
 * Keeps the one OkHttpClient that every request of the app goes through.
 */
public final class NasaHttp {
    private static OkHttpClient client;

    private NasaHttp() {
    }

    public static void init(OkHttpClient okHttpClient) {
        client = okHttpClient;
    }

    public static OkHttpClient getClient() {
        return client;
    }
}
