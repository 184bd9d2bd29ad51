package com.zaltedex.pos.personal.presenter;

import android.support.v4.app.Fragment;

import com.zaltedex.pos.library.http.NormalNetCallback;

import java.util.function.BiConsumer;
import java.util.function.Consumer;

/** A gateway answer for a page: the result, or the code (null: not reached) and message, go to its view. */
class ViewCallback<T> extends NormalNetCallback<T> {
    private final Consumer<T> success;
    private final BiConsumer<String, String> failure;

    ViewCallback(Object view, Consumer<T> success, BiConsumer<String, String> failure) {
        super(((Fragment) view).getActivity(), true);
        this.success = success;
        this.failure = failure;
    }

    @Override
    protected void onSuccess(T result) {
        success.accept(result);
    }

    @Override
    protected void onFailure(String code, String message) {
        failure.accept(code, message);
    }
}
