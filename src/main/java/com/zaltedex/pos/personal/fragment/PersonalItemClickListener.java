/*
 * Opens PersonalTerminalActivity for a tapped terminal row, launching it through the fragment's
 * openPage. The tapped position is used as given as the index into terminalAdapter, and that item
 * travels as the "terminal" extra.
 */
package com.zaltedex.pos.personal.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.zaltedex.pos.personal.activity.PersonalTerminalActivity;

/** 点击终端打开其二维码页 */
class PersonalItemClickListener implements AdapterView.OnItemClickListener {
    private final PersonalMainFragment fragment;

    PersonalItemClickListener(PersonalMainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(fragment.getActivity(), PersonalTerminalActivity.class);
        intent.putExtra("terminal", fragment.terminalAdapter.getItem(position));
        fragment.openPage(intent);
    }
}
