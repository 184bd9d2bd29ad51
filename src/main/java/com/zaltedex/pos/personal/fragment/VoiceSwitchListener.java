/*
 * Writes each change of the voice switch straight to preferences under "key_voice_switch", using
 * the fragment's activity as the context. The stored value follows the switch with no separate
 * save step.
 */
package com.zaltedex.pos.personal.fragment;

import android.widget.CompoundButton;

import com.zaltedex.pos.library.utils.PreferenceUtils;

/** 保存语音播报开关 */
class VoiceSwitchListener implements CompoundButton.OnCheckedChangeListener {
    private final PersonalVoiceFragment fragment;

    VoiceSwitchListener(PersonalVoiceFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        PreferenceUtils.getInstance(fragment.getActivity()).putBoolean("key_voice_switch", isChecked);
    }
}
