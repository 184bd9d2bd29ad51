/*
 * Runs one version check and what follows from it. run() calls check() on the current thread, then
 * posts the result to the main thread, where the CheckCB hears it and a found update either opens
 * a confirm dialog or goes straight to download(). download() fetches the APK on a further thread
 * into the cache directory, posts start, progress, completion or error to the DownloadCB, and may
 * then open the installer. Every setting comes from the UpdateBuilder copied at construction.
 */
package com.zaltedex.NASAupdate.updatepluginlib;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.content.FileProvider;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.zaltedex.NASAupdate.updatepluginlib.callback.DownloadCB;
import com.zaltedex.NASAupdate.updatepluginlib.model.HttpMethod;
import com.zaltedex.NASAupdate.updatepluginlib.model.Update;
import com.zaltedex.NASAupdate.updatepluginlib.model.UpdateRequest;
import com.zaltedex.NASAupdate.updatepluginlib.util.UpdateUtils;
import com.zaltedex.nasahttp.NasaHttp;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 一次版本更新：按 UpdateBuilder 的配置检测新版本，按策略询问用户、下载并安装。回调都在主线程。
 */
public class UpdateTask implements Runnable {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    /**
     * Copied once when the task is built, so a builder prepared later does not reach this task.
     */
    private final UpdateBuilder config = UpdateBuilder.getConfig();

    @Override
    public void run() {
        try {
            Update update = check();
            // The result is handed to the main thread because the callbacks, the dialog and
            // download()'s first callback run there.
            MAIN.post(() -> {
                if (update == null) {
                    config.getCheckCallback().noUpdate();
                    return;
                }
                config.getCheckCallback().hasUpdate(update);
                Activity activity = UpdateUtils.getTopActivity();
                // The dialog needs an activity to attach to; with none recorded by UpdateUtils,
                // the download starts without asking even when the strategy wants a dialog.
                if (config.getStrategy().isShowUpdateDialog(update) && activity != null) {
                    new AlertDialog.Builder(activity).setTitle("发现新版本 " + update.getVersionName())
                            .setMessage(update.getUpdateContent())
                            .setPositiveButton("立即更新", (dialog, which) -> download(update))
                            .setNegativeButton("以后再说", null).show();
                } else {
                    download(update);
                }
            });
        } catch (Exception e) {
            // Network, parsing and gateway-code failures from check() all end here; errors thrown
            // later inside the posted block are not caught by this try.
            MAIN.post(() -> config.getCheckCallback().onCheckError(e));
        }
    }

    /** The newer version the gateway's answer {code, message, data} names, or null when there is none. */
    private Update check() throws IOException {
        UpdateRequest updateRequest = config.getRequest();
        boolean post = updateRequest.getMethod() == HttpMethod.POST;
        FormBody.Builder body = new FormBody.Builder();
        HttpUrl.Builder url = HttpUrl.get(updateRequest.getUrl()).newBuilder();
        // Parameters go into a form body for POST and into the query string otherwise, e.g. GET
        // with {v=2} requests url?v=2.
        updateRequest.getParams().forEach(post ? body::add : url::addQueryParameter);
        Request request = new Request.Builder().url(url.build()).method(updateRequest.getMethod().name(), post ? body.build() : null)
                .build();
        try (Response response = NasaHttp.getClient().newCall(request).execute()) {
            JsonObject answer = JsonParser.parseString(response.body().string()).getAsJsonObject();
            // Any code other than "0000" becomes an IOException carrying the gateway's message,
            // which run() passes to onCheckError.
            if (!"0000".equals(answer.get("code").getAsString())) {
                throw new IOException(answer.get("message").getAsString());
            }
            JsonElement data = answer.get("data");
            // A JSON null data means no update; Gson fills Update's fields by matching names.
            return data.isJsonNull() ? null : new Gson().fromJson(data, Update.class);
        }
    }

    private void download(Update update) {
        DownloadCB callback = config.getDownloadCallback();
        callback.onDownloadStart();
        new Thread(() -> {
            Context context = config.getContext();
            // One file per version name, so fetching the same version again overwrites the earlier
            // file.
            File file = new File(context.getCacheDir(), "update/" + update.getVersionName() + ".apk");
            file.getParentFile().mkdirs();
            try (Response response = NasaHttp.getClient().newCall(new Request.Builder().url(update.getUpdateUrl()).build())
                    .execute(); InputStream in = response.body().byteStream(); OutputStream out = new FileOutputStream(file)) {
                if (!response.isSuccessful()) {
                    throw new IOException("HTTP " + response.code());
                }
                // OkHttp reports a content length of -1 when the server sends none, so total may
                // be -1.
                long total = response.body().contentLength(), current = 0;
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) > 0; ) {
                    out.write(buffer, 0, n);
                    // done is a final copy for the lambda; each read posts one progress event,
                    // e.g. 8192 and then 16384 bytes.
                    long done = current += n;
                    MAIN.post(() -> callback.onDownloadProgress(done, total));
                }
                MAIN.post(() -> {
                    callback.onDownloadComplete(file);
                    if (config.getStrategy().isAutoInstall()) {
                        Intent intent = new Intent(Intent.ACTION_VIEW).setDataAndType(FileProvider.getUriForFile(context,
                                context.getPackageName() + ".updatefileprovider", file), "application/vnd.android.package-archive");
                        // NEW_TASK is needed because the context is the application and not an
                        // activity; the read grant lets the installer open the content URI.
                        context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION));
                    }
                });
            } catch (Exception e) {
                MAIN.post(() -> callback.onDownloadError(e));
            }
        }).start();
    }
}
