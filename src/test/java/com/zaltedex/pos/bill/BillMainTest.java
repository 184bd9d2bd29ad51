/*
 * Robolectric tests of the bill home page for merchant shop001. They cover today's list and
 * totals, paging and pull-to-refresh, opening detail and search, the date picker and the filter
 * menu. Before each test the trade dates are moved so the data's two days become today and
 * yesterday. The page is then started and the test waits until every call is answered. rows()
 * counts trades without the adapter's extra items. rowHeight tells whether the list currently
 * shows a row.
 */
package com.zaltedex.pos.bill;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.zaltedex.pos.Host;
import com.zaltedex.pos.bill.activity.BillDetailActivity;
import com.zaltedex.pos.bill.activity.BillMainActivity;
import com.zaltedex.pos.bill.activity.BillSearchActivity;
import com.zaltedex.pos.bill.fragment.BillMainFragment;
import com.zaltedex.pos.bill.ui.MainListView;
import com.zaltedex.pos.library.utils.FormatUtils;
import com.zaltedex.pos.library.utils.UserManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Calendar;

@RunWith(RobolectricTestRunner.class)
public class BillMainTest {
    private BillMainActivity activity;
    private MainListView list;

    /**
     * Formats the date daysAgo days before now; with "yyyyMMdd" it matches the trades' txnDate
     * format.
     */
    private static String day(int daysAgo, String pattern) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DATE, -daysAgo);
        return FormatUtils.formatDate(c.getTime(), pattern);
    }

    @Before
    public void open() throws Exception {
        Host.loginMerchant("shop001");
        // The data's days, 2026-12-16 and the day before, become today and yesterday.
        if (Host.gateway().find("trades", "txnDate", day(0, "yyyyMMdd")) == null) {
            for (JsonElement e : Host.gateway().table("trades")) {
                JsonObject t = e.getAsJsonObject();
                // Trades on the later of the data's two days move to today (0 days ago), and all
                // others to yesterday (1).
                t.addProperty("txnDate", day(t.get("txnDate").getAsString().equals("20261216") ? 0 : 1, "yyyyMMdd"));
            }
        }
        activity = Robolectric.setupActivity(BillMainActivity.class);
        list = activity.findViewById(R.id.home_list_view);
        Host.awaitAnswers();
    }

    private int rows() {
        // The adapter holds three items besides the trades; e.g. 23 items means 20 trades.
        return list.getAdapter().getCount() - 3;
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private void touch(int action, float y) {
        // Each event touches at x 100 with times of 0, so only y varies between calls.
        list.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 100, y, 0));
    }

    private void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The height of the row that holds the view: 0 while the list hides it. */
    private int rowHeight(int id) {
        return ((View) activity.findViewById(id).getParent()).getHeight();
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void homeLoadsTodayPagesAndRefreshes() throws Exception {
        // The first page holds 20 trades while today's count is 22, so two more are left to page
        // in.
        assertEquals(20, rows());
        assertEquals(0, rowHeight(R.id.main_list_header_refresh));
        assertEquals("1107.50", text(R.id.home_today_income));
        assertEquals("- 42.00", text(R.id.home_today_refund));
        assertEquals("22", text(R.id.home_today_count));
        assertEquals("查看更多", text(R.id.view_main_list_footer_add));
        // Selecting the last item and going idle loads the next page, bringing in the remaining 2
        // of 22.
        list.setSelection(list.getAdapter().getCount() - 1);
        idle();
        list.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        Host.await(() -> rows() == 22);
        assertEquals("暂无更多数据", text(R.id.view_main_list_footer_add));
        list.setSelection(0);
        idle();
        // A downward drag of 590 px from the top starts a refresh once released.
        touch(MotionEvent.ACTION_DOWN, 10);
        touch(MotionEvent.ACTION_MOVE, 600);
        touch(MotionEvent.ACTION_UP, 600);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.main_list_header_refreshing).getVisibility());
        Host.await(() -> activity.findViewById(R.id.main_list_header_success).getVisibility() == View.VISIBLE);
        // The refresh reloads only the first page, so the list is back to 20 trades.
        assertEquals(20, rows());
        // After a second of looper time the header returns to its pull-to-refresh state.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.main_list_header_refresh).getVisibility());

        // Child 2 is a trade row, and clicking it starts the detail page with that trade's order
        // id and payment method.
        list.getChildAt(2).performClick();
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(BillDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(10022, detail.getIntExtra("orderId", 0));
        assertEquals("刷卡", detail.getStringExtra("payMethod"));
        activity.findViewById(R.id.bill_main_title_search).performClick();
        assertEquals(BillSearchActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // The fragment is also reachable by its ARouter path.
        assertTrue(ARouter.getInstance().build("/bill/BillMainFragment").navigation() instanceof BillMainFragment);
    }

    private DatePickerDialog picker() {
        // Tapping the title opens the date picker; idle lets the dialog show before it is fetched.
        activity.findViewById(R.id.bill_main_title_text).performClick();
        idle();
        return (DatePickerDialog) ShadowDialog.getLatestDialog();
    }

    private void pick(int daysAgo) {
        DatePickerDialog dialog = picker();
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DATE, -daysAgo);
        // Moves the picker to the date daysAgo and confirms, as a user would.
        dialog.getDatePicker().updateDate(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DATE));
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    @Test
    public void pickedDateReloadsThatDay() throws Exception {
        Host.await(() -> rows() == 20);
        DatePickerDialog dialog = picker();
        assertEquals(Calendar.getInstance().get(Calendar.DATE), dialog.getDatePicker().getDayOfMonth());
        // The range is checked as one year, give or take a day, so leap years and time-of-day
        // offsets still pass.
        long year = dialog.getDatePicker().getMaxDate() - dialog.getDatePicker().getMinDate();
        assertTrue(Math.abs(year - 365L * 24 * 3600 * 1000) <= 24L * 3600 * 1000);
        // Yesterday holds one trade; the title then shows its date instead of the today label.
        pick(1);
        Host.awaitAnswers();
        assertEquals(1, rows());
        assertEquals("1", text(R.id.home_today_count));
        assertEquals(day(1, "yyyy-MM-dd"), text(R.id.bill_main_title_text));
        // Three days back holds none: the totals are zero, the footer row collapses to height 0
        // and the no-data text shows.
        pick(3);
        Host.awaitAnswers();
        assertEquals(0, rows());
        assertEquals("0.00", text(R.id.home_today_income));
        assertEquals(0, rowHeight(R.id.view_main_list_footer_add));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.home_nodata_text).getVisibility());
        pick(0);
        Host.await(() -> rows() == 20);
        assertEquals("今日", text(R.id.bill_main_title_text));
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.home_nodata_text).getVisibility());
    }

    /**
     * Clicks the menu item whose text equals item; the menu must close once a choice is made.
     */
    private void choose(String item) {
        activity.findViewById(R.id.bill_main_title_filter).performClick();
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        LinearLayout items = (LinearLayout) menu.getContentView();
        for (int i = 0; i < items.getChildCount(); i++) {
            if (((TextView) items.getChildAt(i)).getText().toString().equals(item)) {
                items.getChildAt(i).performClick();
            }
        }
        assertFalse(menu.isShowing());
    }

    @Test
    public void filterReloadsForTheChoiceAndRefusalsAreToasted() throws Exception {
        Host.await(() -> rows() == 20);
        choose("T1000003");
        // Filtering to one terminal leaves 8 of today's 20 first-page trades.
        Host.await(() -> rows() == 8);
        // Filters combine: the refund type on that terminal leaves one trade, and the refund total
        // follows the filter.
        choose("退款");
        Host.awaitAnswers();
        assertEquals(1, rows());
        assertEquals("- 12.00", text(R.id.home_today_refund));
        choose("全部终端");
        // Dropping the terminal filter while keeping refunds gives 2 trades across all terminals.
        Host.await(() -> rows() == 2);
        // After logout a new choice is refused with the login-expired toast, and the list keeps
        // its previous 2 rows.
        UserManager.getInstance().logout();
        choose("全部类型");
        Host.await(() -> "登录已失效，请重新登录".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(2, rows());
    }
}
