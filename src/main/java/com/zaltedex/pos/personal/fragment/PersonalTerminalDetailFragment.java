/*
 * Shows one terminal's masked details and lets the user delete it after confirming. The terminal
 * comes from the "terminal" extra that the QR page puts in its intent. The delete button's
 * listener, the dialog's confirm listener and the delete callback all get this fragment.
 * showDeleteDialog only asks for confirmation; requestDeleteTerminal shows loading and sends the
 * stored terminal to PersonalApi.
 */
package com.zaltedex.pos.personal.fragment;

import android.view.View;
import android.widget.TextView;

import com.zaltedex.dialog.DialogBuilder;
import com.zaltedex.pos.library.base.BaseFragment;
import com.zaltedex.pos.library.model.TerminalModel;
import com.zaltedex.pos.library.utils.UiUtils;
import com.zaltedex.pos.personal.R;
import com.zaltedex.pos.personal.api.PersonalApi;

public class PersonalTerminalDetailFragment extends BaseFragment {

    /**
     * Package-private and set in initView, so requestDeleteTerminal has a terminal to send only
     * after the view has been built.
     */
    TerminalModel terminal;

    // 删除前先弹框确认
    static void showDeleteDialog(PersonalTerminalDetailFragment fragment) {
        new DialogBuilder(fragment.getActivity()).setTitle("温馨提示")
                .setMessage("是否确定删除终端").setOnConfirmListener(new TerminalDeleteConfirmListener(fragment)).show();
    }

    static void requestDeleteTerminal(PersonalTerminalDetailFragment fragment) {
        fragment.showLoading();
        PersonalApi.deleteTerminal(fragment.terminal, new TerminalDeleteCallback(fragment));
    }

    @Override
    protected final int getLayoutId() {
        return R.layout.fragment_personal_terminal_detail;
    }

    @Override
    protected final void initView(View contentView) {

        TextView name  = contentView.findViewById(R.id.personal_terminal_detail_name);
        TextView posNo = contentView.findViewById(R.id.personal_terminal_detail_posNo);
        TextView snNo  = contentView.findViewById(R.id.personal_terminal_detail_snNo);

        terminal = (TerminalModel) getActivity().getIntent().getSerializableExtra("terminal");
        name.setText(UiUtils.ellipsize(terminal.getTradeEvidenceName(),20));

        // 获取终端号：截取后四位
        String termNo = terminal.getTerminalNo();
        if (termNo != null && termNo.length() > 4) {
            // For example, "12345678" is shown as "****5678". A null number, or one of four
            // characters or fewer, leaves the layout's text in place.
            posNo.setText("****" + termNo.substring(termNo.length()-4));
        }

        // 获取SN序列号：截取后三位
        String sn = terminal.getTerminalSN();
        if (sn != null && sn.length() > 3) {
            // For example, "ABC1234567" is shown as ten asterisks followed by "567". A null SN, or
            // one of three characters or fewer, leaves the view unchanged.
            snNo.setText("**********" + sn.substring(sn.length()-3));
        }

        contentView.findViewById(R.id.personal_terminal_detail_delete).setOnClickListener(new TerminalDeleteClickListener(this));
    }
}
