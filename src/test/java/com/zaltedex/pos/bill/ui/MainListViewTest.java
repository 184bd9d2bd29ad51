/*
 * Checks that a MainListView with twelve rows and a listener whose getHeaderView returns null
 * still reports a pull-to-refresh. The test sends a down, move and up touch sequence and counts
 * the onRefresh calls the listener receives.
 */
package com.zaltedex.pos.bill.ui;

import static org.junit.Assert.assertEquals;

import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class MainListViewTest {

    /** A list with no custom header scrolls to rest and pulls to refresh. */
    @Test
    public void listWithoutCustomHeaderScrollsAndPulls() {
        // A one-element array lets the anonymous listener increment a count that the test reads
        // afterwards.
        int[] refreshes = {0};
        MainListView list = new MainListView(RuntimeEnvironment.getApplication());
        list.setAdapter(new ArrayAdapter<>(list.getContext(), android.R.layout.simple_list_item_1,
                Collections.nCopies(12, "row")));
        // The idle scroll state is sent once before any listener is attached and again after, so
        // both orders are exercised.
        list.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        list.setMainListListener(new MainListView.MainListListener() {
            public View getHeaderView() {
                return null;
            }

            public void onRefresh() {
                refreshes[0]++;
            }

            public void onLoadMore() {
            }
        });
        list.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        // Each pair is an action and a y coordinate: down at y=10, then move and up at y=600, a
        // 590-pixel downward drag at x=100.
        for (int[] touch : new int[][]{{MotionEvent.ACTION_DOWN, 10}, {MotionEvent.ACTION_MOVE, 600},
                {MotionEvent.ACTION_UP, 600}}) {
            list.onTouchEvent(MotionEvent.obtain(0, 0, touch[0], 100, touch[1], 0));
        }
        // Exactly one refresh is expected from the single completed pull.
        assertEquals(1, refreshes[0]);
    }
}
