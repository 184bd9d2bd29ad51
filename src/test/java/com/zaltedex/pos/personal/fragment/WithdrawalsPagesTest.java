package com.zaltedex.pos.personal.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.zaltedex.pos.Host;
import com.zaltedex.pos.library.ui.RefreshListView;
import com.zaltedex.pos.personal.R;
import com.zaltedex.pos.personal.activity.WithdrawalsDetailActivity;
import com.zaltedex.pos.personal.activity.WithdrawalsListActivity;
import com.zaltedex.pos.personal.model.WithdrawalsModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class WithdrawalsPagesTest {
    @Test
    public void listPagesByTwentyAndOpensTheDetail() throws Exception {
        Host.loginMerchant("shop101");
        WithdrawalsListActivity empty = Robolectric.setupActivity(WithdrawalsListActivity.class);
        Host.await(() -> empty.findViewById(R.id.personal_balance_no_data).isShown());

        Host.loginMerchant("shop001");
        WithdrawalsListActivity page = Robolectric.setupActivity(WithdrawalsListActivity.class);
        WithdrawalsListFragment list = (WithdrawalsListFragment) page.getSupportFragmentManager().getFragments().get(0);
        RefreshListView view = page.findViewById(R.id.personal_balance_list_view);
        Host.await(() -> list.adapter.getCount() == 20);
        assertFalse(page.findViewById(R.id.personal_balance_no_data).isShown());

        // Scrolling to the end loads the next, short page; then nothing more is asked for.
        scrollToEnd(view);
        Host.await(() -> list.adapter.getCount() == 21);
        scrollToEnd(view);
        Host.await(() -> "没有更多数据了".equals(footerText(view)));
        assertEquals(21, list.adapter.getCount());

        list.onRefresh();
        Host.await(() -> list.adapter.getCount() == 20);

        view.performItemClick(null, 1, 0);
        Intent detail = shadowOf(page).getNextStartedActivity();
        assertEquals(WithdrawalsDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(list.adapter.getItem(0).getProductOrderNo(),
                ((WithdrawalsModel) detail.getSerializableExtra("model")).getProductOrderNo());
    }

    private static void scrollToEnd(RefreshListView view) {
        view.setSelection(view.getCount() - 2);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    private static String footerText(RefreshListView view) {
        Object last = view.getChildAt(view.getChildCount() - 1);
        return last instanceof TextView ? ((TextView) last).getText().toString() : null;
    }

    @Test
    public void detailShowsStatusAmountsAndTheMaskedOrderNo() throws Exception {
        WithdrawalsDetailActivity page = detail("{orderStatus:'失败', productOrderNo:'W20261201000020', orderAmount:2000,"
                + " fee:12, accountAmount:1988, merchantNo:'M0001', tradeType:'提现', memo:'退回'}");
        assertEquals(R.drawable.personal_balance_unresolve, icon(page));
        int warn = page.getResources().getColor(R.color.personal_balance_warn);
        assertEquals(warn, text(page, R.id.personal_withdrawals_detail_status).getCurrentTextColor());
        assertEquals(warn, text(page, R.id.personal_withdrawals_detail_amount).getCurrentTextColor());
        assertEquals("1988.00", text(page, R.id.personal_withdrawals_detail_amount).getText().toString());
        assertEquals("2000.00", text(page, R.id.personal_withdrawals_detail_all).getText().toString());
        assertEquals("12.00", text(page, R.id.personal_withdrawals_detail_charge).getText().toString());
        assertEquals("W20261*000020", text(page, R.id.personal_withdrawals_detail_billNo).getText().toString());
        assertEquals("M0001", text(page, R.id.personal_withdrawals_detail_merchant).getText().toString());

        page = detail("{orderStatus:'成功', productOrderNo:'W12345678901', accountAmount:99.5}");
        assertEquals(R.drawable.personal_balance_resolved, icon(page));
        assertEquals(page.getResources().getColor(R.color.app_theme),
                text(page, R.id.personal_withdrawals_detail_amount).getCurrentTextColor());
        assertEquals("99.50", text(page, R.id.personal_withdrawals_detail_amount).getText().toString());
        assertEquals("W12345678901", text(page, R.id.personal_withdrawals_detail_billNo).getText().toString());

        page = detail("{orderStatus:'处理中', productOrderNo:'W1'}");
        assertEquals(R.drawable.personal_balance_resolving, icon(page));
    }

    private static WithdrawalsDetailActivity detail(String json) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WithdrawalsDetailActivity.class)
                .putExtra("model", new Gson().fromJson(json, WithdrawalsModel.class));
        return Robolectric.buildActivity(WithdrawalsDetailActivity.class, intent).setup().get();
    }

    private static int icon(WithdrawalsDetailActivity page) {
        ImageView image = page.findViewById(R.id.personal_withdrawals_detail_image);
        return shadowOf(image.getDrawable()).getCreatedFromResId();
    }

    private static TextView text(WithdrawalsDetailActivity page, int id) {
        return page.findViewById(id);
    }
}
