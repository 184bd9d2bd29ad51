/*
 * Builds the bill search page. initView binds the edit box and button, then attaches an
 * editor-action listener, a text watcher and a click listener, each holding this fragment. The
 * static search helper only hides the keyboard and toasts the keyword; no query is sent from it.
 */
package com.zaltedex.pos.bill.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.zaltedex.pos.bill.R;
import com.zaltedex.pos.library.base.BaseFragment;

/**
 * 类名: BillSearchFragment</br>
 * 描述: 账单搜索</br>
 */
public class BillSearchFragment extends BaseFragment {
    EditText searchEdit;
    TextView searchButton;
    private TextView warnText;

    static void search(BillSearchFragment fragment, String keyword) {
        fragment.hideKeyboard();
        fragment.showToast("搜索" + keyword);
    }

    @Override
    protected final int getLayoutId() {
        return R.layout.bill_fragment_bill_search;
    }

    @Override
    protected final void initView(View view) {
        searchEdit = view.findViewById(R.id.bill_search_edit);
        searchButton = view.findViewById(R.id.bill_search_text);
        warnText = view.findViewById(R.id.bill_search_warn_text);
        searchEdit.setOnEditorActionListener(new SearchEditorActionListener(this));
        searchEdit.addTextChangedListener(new SearchTextWatcher(this));
        searchButton.setOnClickListener(new SearchClickListener(this));
    }
}
