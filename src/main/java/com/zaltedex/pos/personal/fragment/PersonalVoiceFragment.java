/*
 * Shows a voice on/off switch bound to the "key_voice_switch" preference, and treats an unset
 * preference as on. Changes go to VoiceSwitchListener, which is given this fragment.
 */
package com.zaltedex.pos.personal.fragment;

import android.view.View;
import android.widget.CheckBox;

import com.zaltedex.pos.library.base.BaseFragment;
import com.zaltedex.pos.library.utils.PreferenceUtils;
import com.zaltedex.pos.personal.R;

public class PersonalVoiceFragment extends BaseFragment {

    @Override
    protected final int getLayoutId() {
        return R.layout.fragment_personal_voice;
    }

    @Override
    protected final void initView(View contentView) {

        CheckBox voiceSwitch = contentView.findViewById(R.id.personal_voice_switch);

        voiceSwitch.setChecked(PreferenceUtils.getInstance(getActivity()).getBoolean("key_voice_switch",true));
        voiceSwitch.setOnCheckedChangeListener(new VoiceSwitchListener(this));
    }
}
