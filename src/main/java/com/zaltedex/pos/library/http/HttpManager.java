/*
 * Every answer reaches its callback through deliver, which posts to the main-thread Handler.
 * deliver carries a null message on success and a non-null one on any failure, and
 * NormalNetCallback.onAnswer branches on that. cancel finds calls again by the int tag that
 * request stores on them.
 */
package com.zaltedex.pos.library.http;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.zaltedex.nasahttp.NasaHttp;
import com.zaltedex.pos.library.config.ApiAddrConfig;
import com.zaltedex.pos.library.utils.UserManager;

import java.io.IOException;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Sends every call of the app to the gateway: a form POST to the gateway address plus the path,
 * with the logged-in user's token; the answer is one envelope {code, message, data}, code "0000"
 * meaning success, and data is parsed into the asked type. Callbacks run on the main thread.
 */
public final class HttpManager {
    public static final String CODE_SUCCESS = "0000";
    private static final Gson GSON = new Gson();
    /**
     * OkHttp calls back on its own worker threads, so results are posted through this main-looper
     * Handler.
     */
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private HttpManager() {
    }

    public static <T> void request(int tag, String path, Map<String, String> params, final Class<T> type,
                                   final NormalNetCallback<T> callback) {
        FormBody.Builder body = new FormBody.Builder();
        // Null values are skipped, so callers can put optional keys, such as an unset terminal,
        // without sending them.
        for (Map.Entry<String, String> entry : params.entrySet()) {
            if (entry.getValue() != null) {
                body.add(entry.getKey(), entry.getValue());
            }
        }
        // The int tag is boxed into the request, so cancel can match it with Integer.equals.
        Request.Builder request = new Request.Builder().url(ApiAddrConfig.getGateway() + path).tag(tag)
                .post(body.build());
        String token = UserManager.getInstance().getToken();
        // Without a token the call is still sent, just without the header.
        if (token != null) {
            request.header("token", token);
        }
        NasaHttp.getClient().newCall(request.build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // A call cancelled through cancel(tag) fails with an IOException; that failure is
                // dropped here, so no callback runs.
                if (!call.isCanceled()) {
                    deliver(callback, null, "网络连接失败，请稍后重试", null);
                }
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    // A missing body, a body that is not a JSON object, or a missing code throws
                    // and falls to the catch below, giving a null code and the busy message.
                    JsonObject envelope = JsonParser.parseString(response.body().string()).getAsJsonObject();
                    String code = envelope.get("code").getAsString();
                    if (CODE_SUCCESS.equals(code)) {
                        // message is null here, which is what NormalNetCallback.onAnswer takes as
                        // success.
                        deliver(callback, code, null, GSON.fromJson(envelope.get("data"), type));
                    } else {
                        // For example, code 1001 with message x gives onFailure with 1001 and x.
                        // Without a message field, get returns null and this line throws, which
                        // ends in the busy message instead.
                        deliver(callback, code, envelope.get("message").getAsString(), null);
                    }
                } catch (Exception e) {
                    deliver(callback, null, "服务器繁忙，请稍后重试", null);
                } finally {
                    // Closed on every path, so the response is released even when parsing throws.
                    response.close();
                }
            }
        });
    }

    /**
     * Cancels the calls sent with this tag; their callbacks are not called.
     */
    public static void cancel(int tag) {
        // Both queued and running calls are checked, since a tagged call may not have started yet.
        for (Call call : NasaHttp.getClient().dispatcher().queuedCalls()) {
            cancel(call, tag);
        }
        for (Call call : NasaHttp.getClient().dispatcher().runningCalls()) {
            cancel(call, tag);
        }
    }

    private static void cancel(Call call, int tag) {
        if (Integer.valueOf(tag).equals(call.request().tag())) {
            call.cancel();
        }
    }

    private static <T> void deliver(final NormalNetCallback<T> callback, final String code, final String message,
                                    final T data) {
        // All outcomes pass through here, so callbacks never run on an OkHttp thread.
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                callback.onAnswer(code, message, data);
            }
        });
    }
}
