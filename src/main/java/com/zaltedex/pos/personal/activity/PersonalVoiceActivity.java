/*
 * Hosts the voice-prompt list by giving SingleFragmentActivity a new PersonalVoiceFragment as its
 * only content.
 */
package com.zaltedex.pos.personal.activity;

import android.support.v4.app.Fragment;

import com.zaltedex.pos.library.base.SingleFragmentActivity;
import com.zaltedex.pos.personal.fragment.PersonalVoiceFragment;

/**
 * 语音提示列表
 */
public class PersonalVoiceActivity extends SingleFragmentActivity {
    @Override
    public final Fragment createFragment() {
        return new PersonalVoiceFragment();
    }
}
