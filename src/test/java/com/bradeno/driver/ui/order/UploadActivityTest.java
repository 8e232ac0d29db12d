/*
 * Tests the unload screen UploadActivity, started with an order id and a goods number, against the
 * test server. It covers the unloading point picker, gross and tare weights, up to three photos
 * from album or camera, and a submit that needs a location. Helpers add a photo by clicking the
 * add row, choosing the source in the picker, and answering the recorded intent with a JPEG
 * written where the screen expects it. The full test runs from the order detail, through the
 * upload, to the server record, and ends with the detail closing.
 */
package com.bradeno.driver.ui.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;

import com.bradeno.driver.AppTestCase;
import com.bradeno.driver.Constant;
import com.bradeno.driver.R;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

public class UploadActivityTest extends AppTestCase {

    /**
     * Starts the screen directly without the detail, with the goods number in EXTRA_STRING_STRING
     * and the order id in EXTRA_STRING_ID.
     */
    private UploadActivity upload(String id, String goodNum) {
        return start(UploadActivity.class, new Intent(RuntimeEnvironment.getApplication(), UploadActivity.class)
                .putExtra(Constant.EXTRA_STRING_STRING, goodNum).putExtra(Constant.EXTRA_STRING_ID, id));
    }

    private void addFromAlbum(UploadActivity upload) throws Exception {
        click(upload.findViewById(R.id.layout_add));
        pick(0);
        Intent album = shadowOf(upload).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, album.getAction());
        // A nanoTime suffix gives each picked file its own name when the helper runs several times
        // in one test.
        File picked = jpeg(new File(upload.getFilesDir(), "album" + System.nanoTime() + ".jpg"), 640, 480);
        shadowOf(upload).receiveResult(album, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
    }

    private void addFromCamera(UploadActivity upload) throws Exception {
        click(upload.findViewById(R.id.layout_add));
        pick(1);
        Intent camera = shadowOf(upload).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        // The camera writes to the URI in EXTRA_OUTPUT, so the JPEG is created under cache/photos
        // with that URI's last segment. The result is answered with null data, so the screen must
        // read the file it chose itself.
        Uri output = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        jpeg(new File(upload.getCacheDir(), "photos/" + output.getLastPathSegment()), 800, 600);
        shadowOf(upload).receiveResult(camera, Activity.RESULT_OK, null);
    }

    /**
     * Submits and expects the given message as the latest toast.
     */
    private static void submitShows(UploadActivity upload, String toast) {
        click(upload.findViewById(R.id.tv_submit));
        assertEquals(toast, ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void unloadSendsThePointWeightsPhotosAndFixThenClosesTheDetail() throws Exception {
        // Coarse location is granted but no position is set yet, so the first submit below has no
        // location.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        OrderDetailActivity detail = start(OrderDetailActivity.class, new Intent(RuntimeEnvironment.getApplication(), OrderDetailActivity.class)
                .putExtra(Constant.EXTRA_STRING_ID, "103"));
        final SupplyGoodsInfoFragment goods = (SupplyGoodsInfoFragment) detail.getFragmentManager().getFragments().get(0);
        waitFor(() -> goods.data != null);
        click(detail.findViewById(R.id.tv_unload));
        Intent intent = shadowOf(detail).getNextStartedActivityForResult().intent;
        final UploadActivity upload = start(UploadActivity.class, intent);

        // Tapping the address loads the order's stops, and row 1 of the picker is then chosen.
        click(upload.tvAddress);
        waitFor(() -> !upload.addressData._isLoading());
        pick(1);
        assertEquals("江苏省镇江市", upload.tvAddress.getText().toString());
        upload.editRough.setText("40");
        upload.editTare.setText("10");
        addFromAlbum(upload);
        addFromCamera(upload);
        // Two of the three photo slots are now in use.
        assertEquals("2/3", upload.tvAdd.getText().toString());

        // no fix yet; the retry sends the corrected weights
        click(upload.findViewById(R.id.tv_submit));
        waitFor(() -> "定位失败,请检查网络后重试".equals(ShadowToast.getTextOfLatestToast()));
        // Changing the weights before the retry shows that the second request reads the fields
        // again and does not reuse the first attempt's values.
        upload.editRough.setText("41");
        upload.editTare.setText("11");
        OrderDetailActivityTest.locateAt(32.06, 118.79);
        click(upload.findViewById(R.id.tv_submit));
        waitFor(upload::isFinishing);
        assertEquals("卸货成功", ShadowToast.getTextOfLatestToast());
        assertEquals(Activity.RESULT_OK, shadowOf(upload).getResultCode());
        // The server saves status 3 and an unload_record holding the chosen point, the longitude
        // and the retried weights.
        JsonObject order = order("103");
        assertEquals("3", order.get("carriage_status").getAsString());
        assertEquals("江苏省镇江市", order.getAsJsonObject("unload_record").get("address_id").getAsString());
        assertEquals("118.79", order.getAsJsonObject("unload_record").get("longitude").getAsString());
        assertEquals("41", order.getAsJsonObject("unload_record").get("rough_weight").getAsString());
        assertEquals("11", order.getAsJsonObject("unload_record").get("tare_weight").getAsString());
        JsonArray updates = order.getAsJsonArray("updates");
        // The order's last update carries the two uploaded photos, and the stored bytes of the
        // first one must not be empty.
        JsonArray images = updates.get(updates.size() - 1).getAsJsonObject().getAsJsonArray("img");
        assertEquals(2, images.size());
        assertTrue(server.images.get(images.get(0).getAsString().substring("images/".length())).length > 0);

        // Relaying the upload result closes the detail.
        shadowOf(detail).receiveResult(intent, Activity.RESULT_OK, null);
        assertTrue(detail.isFinishing());
    }

    @Test
    public void submitChecksThePointThenGrossThenTare() throws Exception {
        // The checks run in order: point, then gross, then tare. Each step fills the earlier
        // fields, so only the next check can fail.
        final UploadActivity upload = upload("103", "HY20261203");
        upload.editRough.setText("40");
        upload.editTare.setText("10");
        submitShows(upload, "请选择卸货点");
        // Setting addressId directly passes the point check without using the picker.
        upload.addressId = "江苏省南京市";
        upload.editRough.setText("");
        submitShows(upload, "请输入毛重");
        upload.editRough.setText("40");
        upload.editTare.setText("");
        submitShows(upload, "请输入皮重");
    }

    @Test
    public void anOrderWithoutStopsHasNoUnloadPoint() throws Exception {
        // Order 104 has no stops, so tapping the address only shows the no-stop toast.
        final UploadActivity upload = upload("104", "HY20261204");
        click(upload.tvAddress);
        waitFor(() -> "无卸货点".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void atMostThreePhotosAndEachCanBeRemoved() throws Exception {
        UploadActivity upload = upload("103", "HY20261203");
        addFromAlbum(upload);
        addFromAlbum(upload);
        // With two photos the add row still shows; the third photo hides it.
        assertEquals(View.VISIBLE, upload.addLayout.getVisibility());
        addFromCamera(upload);
        assertEquals(3, upload.images.size());
        assertEquals(View.GONE, upload.addLayout.getVisibility());
        // Removing the first photo brings the add row back and updates the count. imageToString
        // then joins the two remaining photos with commas.
        click(upload.imagesLayout.getChildAt(0).findViewById(R.id.iv_close));
        assertEquals(2, upload.images.size());
        assertEquals(View.VISIBLE, upload.addLayout.getVisibility());
        assertEquals("2/3", upload.tvAdd.getText().toString());
        assertEquals(2, upload.imageToString().split(",").length);
    }

    @Test
    public void aCancelledOrForeignResultAddsNoPhoto() throws Exception {
        UploadActivity upload = upload("103", "HY20261203");
        click(upload.findViewById(R.id.layout_add));
        pick(0);
        Intent album = shadowOf(upload).getNextStartedActivityForResult().intent;
        File picked = jpeg(new File(upload.getFilesDir(), "album.jpg"), 64, 48);
        // Neither a cancelled result nor a result sent under request code 1 may add a photo, and
        // imagesLayout keeps its single child.
        shadowOf(upload).receiveResult(album, Activity.RESULT_CANCELED, new Intent().setData(Uri.fromFile(picked)));
        upload.onActivityResult(1, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        assertTrue(upload.images.isEmpty());
        assertEquals(1, upload.imagesLayout.getChildCount());
    }
}
