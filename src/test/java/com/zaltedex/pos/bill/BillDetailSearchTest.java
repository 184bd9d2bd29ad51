/*
 * Robolectric tests of the bill detail and search pages against merchant shop001's data on the
 * gateway. open() logs in and starts BillDetailActivity for one order id with a card payment
 * method. It then waits until the root view is visible, the sign that the order has loaded. The
 * detail tests read texts and whether the auth, bank and card rows show. The search test checks
 * the button's enabled state, keyword trimming and the hidden keyboard.
 */
package com.zaltedex.pos.bill;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.zaltedex.pos.Host;
import com.zaltedex.pos.bill.activity.BillDetailActivity;
import com.zaltedex.pos.bill.activity.BillSearchActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class BillDetailSearchTest {
    private Activity detail;

    /**
     * Each call logs in again and replaces detail, so one test can open several orders in turn.
     */
    private void open(int orderId) throws Exception {
        Host.loginMerchant("shop001");
        detail = Robolectric.buildActivity(BillDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), BillDetailActivity.class)
                        .putExtra("orderId", orderId).putExtra("payMethod", "刷卡")).setup().get();
        Host.await(() -> detail.findViewById(R.id.home_detail_rootView).getVisibility() == View.VISIBLE);
    }

    private String text(int id) {
        return ((TextView) detail.findViewById(id)).getText().toString();
    }

    /** V or G for the auth, bank and card rows. */
    private String rows() {
        // Example: auth hidden, bank and card shown gives "GVV".
        String rows = "";
        for (int id : new int[]{R.id.home_detail_auth_linear, R.id.home_detail_bank_linear, R.id.home_detail_cardNo_linear}) {
            rows += detail.findViewById(id).getVisibility() == View.VISIBLE ? "V" : "G";
        }
        return rows;
    }

    @Test
    public void detailShowsTheTrade() throws Exception {
        open(10001);
        assertEquals("交易成功", text(R.id.home_detail_statue_text));
        assertEquals("10.00", text(R.id.home_detail_money_text));
        assertEquals("10001", text(R.id.home_detail_orderNo_text));
        assertEquals("消费", text(R.id.home_detail_orderType_text));
        assertEquals("刷卡", text(R.id.home_detail_payType_text));
        assertEquals("工商银行", text(R.id.home_detail_bank_text));
        assertEquals("622202*1234567890", text(R.id.home_detail_cardNo_text));
        assertEquals("GVV", rows());
        assertEquals(1, ((ListView) detail.findViewById(R.id.home_detail_list)).getAdapter().getCount());
    }

    @Test
    public void rowsFollowTheOrderType() throws Exception {
        // Each open() replaces the page, so every rows() below reflects only the order just
        // opened.
        open(10004);
        assertEquals("GGG", rows());
        open(10010);
        assertEquals("GGG", rows());
        assertEquals("退款成功", text(R.id.home_detail_statue_text));
        // For the refund order the amount label changes as well as the status text.
        assertEquals("退款金额", text(R.id.home_detail_money_leftText));
        open(10006);
        assertEquals("GVV", rows());
        open(10013);
        assertEquals("VVV", rows());
        assertEquals("300.00", text(R.id.home_detail_auth_text));
        open(10023);
        assertEquals("621700*1234", text(R.id.home_detail_cardNo_text));
        // Started without an orderId extra, the page reports that the trade does not exist.
        Robolectric.buildActivity(BillDetailActivity.class).setup();
        Host.await(() -> "交易不存在".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void searchNeedsAKeyword() {
        Activity page = Robolectric.setupActivity(BillSearchActivity.class);
        EditText edit = page.findViewById(R.id.bill_search_edit);
        View button = page.findViewById(R.id.bill_search_text);
        // With an empty field the button is disabled and the keyboard's search action shows no
        // toast.
        assertFalse(button.isEnabled());
        edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertNull(ShadowToast.getTextOfLatestToast());
        // The spaces enable the button but are trimmed away in the search, which toasts the
        // keyword 6222.
        edit.setText(" 6222 ");
        assertTrue(button.isEnabled());
        InputMethodManager keyboard = (InputMethodManager) page.getSystemService(Context.INPUT_METHOD_SERVICE);
        // The keyboard is shown first so the test can see the click hide it.
        keyboard.showSoftInput(edit, 0);
        button.performClick();
        assertFalse(shadowOf(keyboard).isSoftInputVisible());
        assertEquals("搜索6222", ShadowToast.getTextOfLatestToast());
        edit.setText("10001");
        // The keyboard's search action searches like the button does.
        edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals("搜索10001", ShadowToast.getTextOfLatestToast());
    }
}
