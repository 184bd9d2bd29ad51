package com.zaltedex.pos.library.base;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.zaltedex.pos.library.ResourceIds;

public abstract  class SingleFragmentActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // super.onCreate runs first, so orientation and registration come before the content. This
        // layout must contain fragmentContainer. createFragment runs on every onCreate, including
        // recreation.
        setContentView(ResourceIds.Layout.activity_single_fragment);
        //初始化fragment
        b().a()
                .a(ResourceIds.Id.fragmentContainer, createFragment())
                .a();
    }

    public  abstract Fragment createFragment();
}
