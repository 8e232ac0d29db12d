/*
 * Tests the order detail screen, opened with an order id in Constant.EXTRA_STRING_ID, against the
 * test server's orders. It covers the goods page, the bottom bar chosen by each order's status,
 * calling, map navigation, check-in, completion and the transport timeline. goods() starts the
 * activity and waits until its first fragment has data; tests then read views from that fragment
 * and from detail. Location comes from locateAt, which UploadActivityTest also calls. Screens
 * started for a result are brought up from the recorded intent and answered with receiveResult, so
 * the detail's reaction can be checked.
 */
package com.bradeno.driver.ui.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Fragment;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.view.ViewGroup;

import com.bradeno.driver.AppTestCase;
import com.bradeno.driver.Constant;
import com.bradeno.driver.R;
import com.bradeno.driver.ui.PhotoActivity;
import com.google.gson.JsonArray;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

public class OrderDetailActivityTest extends AppTestCase {

    /**
     * Set by goods() and by the recreate test; each test reads the latest activity from here.
     */
    private OrderDetailActivity detail;

    /**
     * Fragment 0 is the goods page. Waiting for data means the order request has answered before
     * any view is read. Calling goods() again starts a new activity and overwrites detail.
     */
    private SupplyGoodsInfoFragment goods(String id) throws Exception {
        detail = start(OrderDetailActivity.class, new Intent(RuntimeEnvironment.getApplication(), OrderDetailActivity.class)
                .putExtra(Constant.EXTRA_STRING_ID, id));
        final SupplyGoodsInfoFragment goods = (SupplyGoodsInfoFragment) detail.getFragmentManager().getFragments().get(0);
        waitFor(() -> goods.data != null);
        return goods;
    }

    /**
     * Package-level so UploadActivityTest can set a position too. The location is stamped with the
     * current time, and coarse location is granted in the same call. A test that skips this call
     * runs with neither a position nor the permission.
     */
    static void locateAt(double latitude, double longitude) {
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        location.setTime(System.currentTimeMillis());
        LocationManager manager = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(manager).setLastKnownLocation(LocationManager.GPS_PROVIDER, location);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    @Test
    public void detailShowsTheGoodsAndOneRowForEachStop() throws Exception {
        SupplyGoodsInfoFragment goods = goods("101");
        assertEquals("HY20261201", goods.tvGoodsNum.getText().toString());
        assertEquals("宝山钢材仓库", goods.tvFromName.getText().toString());
        assertEquals("180公里", goods.tvMileage.getText().toString());
        // layoutUpload holds one row for each unloading stop of the order.
        assertEquals(2, goods.layoutUpload.getChildCount());
        assertTrue(texts(goods.layoutUpload).contains("昆山物流园"));
    }

    @Test
    public void afterARecreateEachTabShowsOnePageWithTheOrder() throws Exception {
        // setup().recreate() destroys and rebuilds the activity. The test checks that the restored
        // fragments still carry the id and that no second set of fragments is added.
        detail = Robolectric.buildActivity(OrderDetailActivity.class, new Intent(RuntimeEnvironment.getApplication(), OrderDetailActivity.class)
                .putExtra(Constant.EXTRA_STRING_ID, "101")).setup().recreate().get();
        List<Fragment> fragments = detail.getFragmentManager().getFragments();
        assertEquals(2, fragments.size());
        assertEquals("101", ((SupplyGoodsInfoFragment) fragments.get(0)).id);
        assertEquals("101", ((TransportInfoFragment) fragments.get(1)).id);
    }

    @Test
    public void eachStatusShowsItsBottomBar() throws Exception {
        // Each call loads a different order whose status picks the bar. Order 101 shows only
        // bottomBar1 and hides punchTv. Order 103 shows bottomBar2 with unloadTv, and order 105
        // shows bottomBar2 without unloadTv.
        SupplyGoodsInfoFragment goods = goods("101");
        assertEquals(View.VISIBLE, goods.bottomBar1.getVisibility());
        assertEquals(View.GONE, goods.bottomBar2.getVisibility());
        assertEquals(View.GONE, goods.punchTv.getVisibility());
        goods = goods("103");
        assertEquals(View.GONE, goods.bottomBar1.getVisibility());
        assertEquals(View.VISIBLE, goods.bottomBar2.getVisibility());
        assertEquals(View.VISIBLE, goods.unloadTv.getVisibility());
        goods = goods("105");
        assertEquals(View.VISIBLE, goods.bottomBar2.getVisibility());
        assertEquals(View.GONE, goods.unloadTv.getVisibility());
    }

    @Test
    public void callingDialsTheShippersMobile() throws Exception {
        goods("103");
        // ACTION_DIAL only opens the dialer with the number filled in; it does not place the call.
        click(detail.findViewById(R.id.tv_call_phone2));
        Intent dial = shadowOf(detail).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:13800003333", dial.getDataString());
    }

    @Test
    public void navigatingOpensTheLoadingPlaceAndEachStop() throws Exception {
        SupplyGoodsInfoFragment goods = goods("103");
        click(detail.findViewById(R.id.layout_address));
        // With no map app installed, the loading place opens as a geo: URI of its coordinates with
        // an empty query.
        assertEquals("geo:31.2210,121.5440?q=", shadowOf(detail).getNextStartedActivity().getDataString());
        // Child 1 is the second stop, and its own address view opens that stop's coordinates.
        click(((ViewGroup) goods.layoutUpload).getChildAt(1).findViewById(R.id.layout_address2));
        assertEquals("geo:32.1880,119.4250?q=", shadowOf(detail).getNextStartedActivity().getDataString());
        // Once the map package is reported as installed, the same tap switches to that app's own
        // URI scheme.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(packageInfo("com.autonavi.minimap"));
        click(detail.findViewById(R.id.layout_address));
        assertTrue(shadowOf(detail).getNextStartedActivity().toUri(0).startsWith("androidamap://viewMap?"));
    }

    /**
     * A bare PackageInfo with only a package name, which is enough for the shadow package manager
     * to list the app as installed.
     */
    private static android.content.pm.PackageInfo packageInfo(String name) {
        android.content.pm.PackageInfo info = new android.content.pm.PackageInfo();
        info.packageName = name;
        return info;
    }

    @Test
    public void checkInSendsTheFixAndCloses() throws Exception {
        // The position is set before the detail starts, so it is already there when check-in reads
        // it.
        locateAt(31.4, 121.49);
        goods("101");
        click(detail.findViewById(R.id.tv_punch));
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        // Pressing positive confirms the check-in; the detail must then finish with RESULT_OK.
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(detail::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(detail).getResultCode());
        assertEquals("打卡成功", ShadowToast.getTextOfLatestToast());
        // The server records the new status 2 and keeps the sent longitude as text under punch.
        assertEquals("2", order("101").get("carriage_status").getAsString());
        assertEquals("121.49", order("101").getAsJsonObject("punch").get("longitude").getAsString());
    }

    @Test
    public void checkInWithoutPermissionAsksForIt() throws Exception {
        // locateAt is not called here, so coarse location has not been granted.
        goods("101");
        click(detail.findViewById(R.id.tv_punch));
        // a fragment's request goes out as the system's permission screen
        Intent request = shadowOf(detail).getNextStartedActivity();
        assertEquals(Manifest.permission.ACCESS_COARSE_LOCATION,
                request.getStringArrayExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES")[0]);
        // The explaining toast shows at the same time as the permission request.
        assertEquals("请授予App定位权限", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void completingTellsTheServerAndClosesTheDetail() throws Exception {
        goods("103");
        click(detail.findViewById(R.id.tv_complete));
        // tv_complete opens CompleteActivity for a result, and the test starts that activity from
        // the recorded intent.
        Intent intent = shadowOf(detail).getNextStartedActivityForResult().intent;
        CompleteActivity complete = start(CompleteActivity.class, intent);
        click(complete.findViewById(R.id.tv_submit));
        waitFor(complete::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(complete).getResultCode());
        assertEquals("订单已完成", ShadowToast.getTextOfLatestToast());
        // Status 4 is what the server stores once completion has gone through.
        assertEquals("4", order("103").get("carriage_status").getAsString());
        // Sending the completion result back to the detail must also finish it with RESULT_OK.
        shadowOf(detail).receiveResult(intent, Activity.RESULT_OK, null);
        assertTrue(detail.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(detail).getResultCode());
    }

    @Test
    public void timelineShowsTheUpdatesAndOpensAnImage() throws Exception {
        goods("103");
        click(detail.findViewById(R.id.tv_tab_transport));
        final TransportInfoFragment transport = (TransportInfoFragment) detail.getFragmentManager().getFragments().get(1);
        // Two rows are expected, so the wait needs both an adapter and two laid-out children.
        waitFor(() -> transport.recyclerView.getAdapter() != null && transport.recyclerView.getChildCount() == 2);
        assertTrue(texts(transport.recyclerView).contains("已装货,发往南京"));
        View second = transport.recyclerView.getChildAt(1);
        // Row 0 hides its connecting line with INVISIBLE and has no image strip. Row 1 carries
        // exactly one image.
        assertEquals(View.INVISIBLE, transport.recyclerView.getChildAt(0).findViewById(R.id.line).getVisibility());
        assertEquals(View.GONE, transport.recyclerView.getChildAt(0).findViewById(R.id.layout_images).getVisibility());
        ViewGroup images = second.findViewById(R.id.layout_images);
        assertEquals(1, images.getChildCount());
        // Tapping the thumbnail opens PhotoActivity with the full URL, which is the server base
        // followed by the image path.
        click(images.getChildAt(0));
        PhotoActivity photo = startNext(detail, PhotoActivity.class);
        assertEquals(server.url() + "images/cargo.jpg", photo.getIntent().getStringExtra(Constant.EXTRA_STRING_STRING));
        assertNotNull(((com.bradeno.driver.widget.FrescoImageView) photo.findViewById(R.id.iv_image)).getController());
        // Tapping the photo itself closes the viewer.
        click(photo.findViewById(R.id.iv_image));
        assertTrue(photo.isFinishing());
    }
}
