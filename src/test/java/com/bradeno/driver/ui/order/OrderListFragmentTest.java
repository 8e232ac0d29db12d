/*
 * Checks the three order-list tabs of MainActivity and their paging against the test server. Tab n
 * (1 to 3) holds an OrderListFragment whose status is n, and index 3 is the me tab. list() starts
 * the activity, taps a tab and waits until its loader has a cached page and is idle. Tests then
 * read the loader's last request, its last data and the adapter. Paging is driven by scrolling to
 * the last row, and results from the detail screen are fed back with receiveResult to check that
 * the list reloads.
 */
package com.bradeno.driver.ui.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.Fragment;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.bradeno.driver.AppTestCase;
import com.bradeno.driver.Constant;
import com.bradeno.driver.R;
import com.bradeno.driver.ui.MainActivity;
import com.bradeno.driver.ui.me.MeFragment;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

public class OrderListFragmentTest extends AppTestCase {

    private MainActivity home;

    /**
     * status is 1-based: the tab id and the fragment are both taken at index status - 1, so
     * list(2) taps tv_tab_2 and returns fragment 1. The wait needs both a cache and no loading,
     * because a next page may still be loading after the first.
     */
    private OrderListFragment list(int status) throws Exception {
        home = start(MainActivity.class, null);
        click(home.findViewById(new int[]{R.id.tv_tab_1, R.id.tv_tab_2, R.id.tv_tab_3}[status - 1]));
        final OrderListFragment fragment = (OrderListFragment) home.getFragmentManager().getFragments().get(status - 1);
        waitFor(() -> fragment.loadData._hasCache() && !fragment.loadData._isLoading());
        return fragment;
    }

    @Test
    public void startShowsTheListsByStatusAndTheMeTab() throws Exception {
        home = start(MainActivity.class, null);
        List<Fragment> fragments = home.getFragmentManager().getFragments();
        for (int i = 0; i < 3; i++) {
            assertEquals(i + 1, ((OrderListFragment) fragments.get(i)).status);
        }
        assertFalse(fragments.get(0).isHidden());
        // At start only the first tab is visible, and its rows arrive from the server.
        waitFor(() -> texts(fragments.get(0).getView()).contains("宝山钢材仓库"));
        click(home.findViewById(R.id.tv_tab_me));
        // Idling the main looper applies the tab switch before visibility is read.
        shadowOf(home.getMainLooper()).idle();
        assertTrue(fragments.get(3) instanceof MeFragment);
        assertFalse(fragments.get(3).isHidden());
        assertTrue(fragments.get(0).isHidden());
    }

    @Test
    public void listShowsItsStatusOpensTheDetailAndRefreshesOnResult() throws Exception {
        OrderListFragment fragment = list(2);
        // Status 2 holds two orders in the server data.
        assertEquals(2, fragment.adapter.getItemCount());
        assertTrue(texts(fragment.recyclerView).contains("浦东粮库"));
        // the last row bound, so page two was asked for; it was empty, so loading stopped
        assertEquals(2, fragment.loadData._getRequest().page);
        assertTrue(fragment.loadData._getLastData().getData().isEmpty());

        // Row 0 is order 103, which opens the detail for a result with that id.
        fragment.recyclerView.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent detail = shadowOf(home).getNextStartedActivityForResult().intent;
        assertEquals(OrderDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("103", detail.getStringExtra(Constant.EXTRA_STRING_ID));

        // Order 103 is moved to status 3 on the server and RESULT_OK is returned. The list must
        // then reload and leave a single row.
        order("103").addProperty("carriage_status", "3");
        shadowOf(home).receiveResult(detail, Activity.RESULT_OK, null);
        waitFor(() -> fragment.adapter.getItemCount() == 1);
        assertTrue(texts(fragment.recyclerView).contains("外高桥码头"));
        // the unloaded order shows under 已卸货 once that tab is tapped
        click(home.findViewById(R.id.tv_tab_3));
        waitFor(() -> texts(home.getFragmentManager().getFragments().get(2).getView()).contains("浦东粮库"));
    }

    @Test
    public void afterARecreateEachTabShowsOnePageWithItsStatus() throws Exception {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        click(controller.get().findViewById(R.id.tv_tab_me));
        // the first screen's profile has loaded, so its dialog is gone before it is destroyed
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        // recreate destroys and rebuilds MainActivity. Afterwards the fragment manager must hold
        // exactly four fragments: the three lists with statuses 1 to 3 and the hidden me tab.
        home = controller.recreate().get();
        List<Fragment> fragments = home.getFragmentManager().getFragments();
        assertEquals(4, fragments.size());
        for (int i = 0; i < 3; i++) {
            assertEquals(i + 1, ((OrderListFragment) fragments.get(i)).status);
        }
        assertTrue(fragments.get(3).isHidden());
        // the old pages make way before they load, so no loading dialog is left over them
        waitFor(() -> ((OrderListFragment) fragments.get(2)).loadData._hasCache());
        // Every dialog that was ever shown must end up closed, and the test waits on each one in
        // turn.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            waitFor(() -> !dialog.isShowing());
        }
    }

    @Test
    public void nextPagesLoadUntilAnEmptyOne() throws Exception {
        // Eleven copies of order 101, with ids 90 to 910, are added to the server list. With the
        // two status-1 orders already there that makes 13, of which the first page shows 10.
        for (int i = 0; i < 11; i++) {
            JsonObject copy = order("101").deepCopy();
            copy.addProperty("id", "9" + i);
            server.data.getAsJsonArray("orders").add(copy);
        }
        final OrderListFragment fragment = list(1);
        assertEquals(10, fragment.adapter.getItemCount());
        assertEquals(1, fragment.loadData._getRequest().page);

        // Scrolling to the last row asks for page 2, which brings the count to 13. The next scroll
        // asks for page 3, which comes back empty.
        scrollToEnd(fragment.recyclerView);
        waitFor(() -> fragment.adapter.getItemCount() == 13 && !fragment.loadData._isLoading());
        scrollToEnd(fragment.recyclerView);
        waitFor(() -> fragment.loadData._getRequest().page == 3 && !fragment.loadData._isLoading());
        assertTrue(fragment.loadData._getLastData().getData().isEmpty());
        assertEquals(13, fragment.adapter.getItemCount());
        // the empty page stops further loading
        fragment.adapter.notifyItemChanged(12);
        // Rebinding row 12, the last row, and scrolling again must not start a new request: the
        // page stays at 3 and nothing is loading.
        scrollToEnd(fragment.recyclerView);
        assertEquals(3, fragment.loadData._getRequest().page);
        assertFalse(fragment.loadData._isLoading());
    }

    @Test
    public void aFailedNextPageKeepsTheRowsShown() throws Exception {
        final OrderListFragment fragment = list(1);
        // With the server stopped the reload fails. The generic error toast shows, and the two
        // rows loaded earlier stay visible with the list.
        server.stop();
        fragment.loadData._reLoadData(false);
        waitFor(() -> !fragment.loadData._isLoading());
        assertEquals("发生未知异常", ShadowToast.getTextOfLatestToast());
        assertEquals(2, fragment.adapter.getItemCount());
        assertEquals(View.VISIBLE, fragment.recyclerView.getVisibility());
    }

    /**
     * Scrolls to the last position, then measures, lays out at a fixed 480x800 and idles the
     * looper. This binds the rows, and any load that binding posts gets run before the caller
     * checks.
     */
    private static void scrollToEnd(RecyclerView recyclerView) {
        recyclerView.scrollToPosition(recyclerView.getAdapter().getItemCount() - 1);
        recyclerView.measure(0, 0);
        recyclerView.layout(0, 0, 480, 800);
        shadowOf(recyclerView.getContext().getMainLooper()).idle();
    }
}
