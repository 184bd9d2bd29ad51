/*
 * Runs the main page. The terminal list request starts inside the constructor, while checkVersion
 * and cancelRequest run later when called.
 */
package com.zaltedex.pos.personal.presenter;

import com.zaltedex.pos.library.http.HttpManager;
import com.zaltedex.pos.personal.api.PersonalApi;
import com.zaltedex.pos.personal.contract.main.PersonalMainPresenter;
import com.zaltedex.pos.personal.contract.main.PersonalMainView;

import java.util.Arrays;

/**
 * 首页：创建时即加载终端列表
 */
public class PersonalMainPresenterImpl implements PersonalMainPresenter {
    private final PersonalMainView view;

    public PersonalMainPresenterImpl(PersonalMainView view) {
        this.view = view;
        // ViewCallback casts view to a support Fragment and reads its activity here, so the view
        // must be that Fragment when the presenter is built.
        PersonalApi.queryTerminals(null, new ViewCallback<>(view, r -> view.showTerminals(Arrays.asList(r)),
                (code, message) -> view.showError(message)));
    }

    @Override
    public void cancelRequest() {
        HttpManager.cancel(PersonalApi.TAG);
    }

    @Override
    public void checkVersion() {
        view.showProgress();
        // A non-null result reports true to onVersionChecked, and null reports false.
        PersonalApi.checkVersion(new ViewCallback<>(view, r -> view.onVersionChecked(r != null),
                (code, message) -> view.showMessage(message)));
    }
}
