/*
 * Drives the me tab under Robolectric against the test server, whose JSON the base class exposes
 * as server.data. Each test opens the tab through me() and then checks one area: the profile, the
 * hotline dialog, the avatar and name editors, logout, or the guide and message screens. A screen
 * opened for a result is started by hand from the intent the shadow recorded, and its outcome is
 * fed back with receiveResult. So each step runs in this order: click, take the next started
 * intent, then start that screen or answer it. The fields home and opened carry the main activity
 * and the profile intent from the helpers to the assertions.
 */
package com.bradeno.driver.ui.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.widget.ListView;

import com.bradeno.driver.AppTestCase;
import com.bradeno.driver.Constant;
import com.bradeno.driver.R;
import com.bradeno.driver.manager.UserManager;
import com.bradeno.driver.ui.MainActivity;
import com.google.gson.JsonArray;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.awt.image.BufferedImage;
import java.io.File;
import java.util.Base64;

import javax.imageio.ImageIO;

public class MeFragmentTest extends AppTestCase {

    /**
     * Set by me(); mineInfo and meTapped read it, so me() must run first in every test that uses
     * them.
     */
    private MainActivity home;
    /**
     * What the me tab started MineInfoActivity with.
     */
    private Intent opened;

    /**
     * Starts MainActivity, taps the me tab and waits until the profile request has filled in the
     * name. Index 3 is the fragment after the three order lists. Waiting here means later
     * assertions see loaded data rather than the layout's default text.
     */
    private MeFragment me() throws Exception {
        home = start(MainActivity.class, null);
        click(home.findViewById(R.id.tv_tab_me));
        final MeFragment me = (MeFragment) home.getFragmentManager().getFragments().get(3);
        waitFor(() -> "张师傅".equals(me.tvName.getText().toString()));
        return me;
    }

    /**
     * Taps the user row and saves the intent MainActivity started for a result into opened, so a
     * test can answer it later. MineInfoActivity is then started with that same intent.
     */
    private MineInfoActivity mineInfo(MeFragment me) {
        click(me.getView().findViewById(R.id.layout_user));
        opened = shadowOf(home).getNextStartedActivityForResult().intent;
        return start(MineInfoActivity.class, opened);
    }

    @Test
    public void profileShowsTheNameAndAvatar() throws Exception {
        // The avatar path is set on the server before the screen loads. The wait below shows the
        // client stores it joined to server.url(), so the stored value is the server base followed
        // by images/cargo.jpg.
        server.data.getAsJsonObject("me").addProperty("avatar_url", "images/cargo.jpg");
        MeFragment me = me();
        assertEquals("张师傅", me.tvName.getText().toString());
        waitFor(() -> (server.url() + "images/cargo.jpg").equals(UserManager.getInstance().avatar_url));
        assertTrue(String.valueOf(me.ivHead.getController()).contains("images/cargo.jpg"));
    }

    @Test
    public void hotlinesLoadOnceAndDialTheTappedOne() throws Exception {
        MeFragment me = me();
        click(home.findViewById(R.id.tv_phones));
        // _hasCache turns true once the hotline request has answered, and only then is the dialog
        // looked up.
        waitFor(() -> me.phoneData._hasCache());
        ListView list = ShadowDialog.getLatestDialog().findViewById(R.id.listView);
        assertEquals(2, list.getCount());
        // Row 1 is the second hotline, and its number must reach the dialer as a tel: URI.
        pick(1);
        assertEquals("tel:02188886666", shadowOf(home).getNextStartedActivity().getDataString());
        // The request object is kept and compared by identity after a second tap. This proves the
        // cached list is reused and no new request is built, while the dialog still opens.
        Object request = me.phoneData._getRequest();
        click(home.findViewById(R.id.tv_phones));
        assertSame(request, me.phoneData._getRequest());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void anEmptyHotlineListToasts() throws Exception {
        // Replacing phones with an empty array makes the loaded list empty, which must end in the
        // no-hotline toast.
        server.data.add("phones", new JsonArray());
        MeFragment me = me();
        click(home.findViewById(R.id.tv_phones));
        waitFor(() -> me.phoneData._hasCache());
        assertEquals("暂无平台联系人电话", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void avatarFromAlbumOrCameraIsUploadedAt150AndShown() throws Exception {
        MeFragment me = me();
        final MineInfoActivity info = mineInfo(me);
        // Source 0 is the album row of the picker and 1 is the camera row. The camera writes to
        // the EXTRA_OUTPUT URI, so the test creates that file under cache/photos using the URI's
        // last segment. The album case hands its file over in the result data instead.
        for (int source = 0; source < 2; source++) {
            click(info.findViewById(R.id.layout_head));
            pick(source);
            Intent intent = shadowOf(info).getNextStartedActivityForResult().intent;
            File photo = source == 0 ? new File(info.getFilesDir(), "album.jpg")
                    : new File(info.getCacheDir(), "photos/" + ((Uri) intent.getParcelableExtra(android.provider.MediaStore.EXTRA_OUTPUT)).getLastPathSegment());
            // A 640x480 JPEG is not square, so it shows whether the upload crops the image or
            // stretches it.
            jpeg(photo, 640, 480);
            // Each pass saves the previous avatar_url and waits for it to change and for the
            // upload to finish. This stops the second pass from passing on the first pass's
            // result.
            final String before = server.data.getAsJsonObject("me").get("avatar_url").getAsString();
            shadowOf(info).receiveResult(intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
            waitFor(() -> !server.data.getAsJsonObject("me").get("avatar_url").getAsString().equals(before) && !info.uploadData._isLoading());
            // The stored value has the form images/<name>. Stripping the prefix gives the key into
            // server.images, and those bytes are decoded back to check the size.
            String stored = server.data.getAsJsonObject("me").get("avatar_url").getAsString().substring("images/".length());
            BufferedImage image = ImageIO.read(new ByteArrayInputStream(server.images.get(stored)));
            assertEquals(150, image.getWidth());
            assertEquals(150, image.getHeight());
            // the centred 480x480 part: the white strip of the 640x480 photo is cut, not squashed
            assertTrue((image.getRGB(2, 75) & 0xff) < 64);
        }
        // After the upload the client keeps its local cropped file as avatar_url, not the server
        // path.
        assertEquals(Uri.fromFile(info.headImageFile).toString(), UserManager.getInstance().avatar_url);
        assertEquals(Activity.RESULT_OK, shadowOf(info).getResultCode());
        // Answering the intent saved by mineInfo stands for returning to the me tab, which must
        // then load the avatar from headImageFile.
        shadowOf(home).receiveResult(opened, Activity.RESULT_OK, null);
        assertTrue(String.valueOf(me.ivHead.getController()).contains(info.headImageFile.getName()));
    }

    @Test
    public void nameChangeRefusesAnEmptyNameAndShowsInBothScreens() throws Exception {
        MeFragment me = me();
        MineInfoActivity info = mineInfo(me);
        click(info.findViewById(R.id.layout_name));
        Intent intent = shadowOf(info).getNextStartedActivityForResult().intent;
        final ModifyNameActivity modify = start(ModifyNameActivity.class, intent);
        android.widget.EditText edit = modify.findViewById(R.id.edit_name);
        assertEquals("张师傅", edit.getText().toString());
        // A name of only spaces counts as empty: the toast shows and the screen stays open.
        edit.setText("  ");
        click(modify.findViewById(R.id.tv_submit));
        assertEquals("请输入昵称", ShadowToast.getTextOfLatestToast());
        assertTrue(!modify.isFinishing());
        edit.setText("李师傅");
        click(modify.findViewById(R.id.tv_submit));
        waitFor(modify::isFinishing);
        // The server stores the new name under car_name.
        assertEquals("李师傅", server.data.getAsJsonObject("me").get("car_name").getAsString());
        // Results are relayed by hand at both levels, from ModifyNameActivity to MineInfoActivity
        // and then from MineInfoActivity to the me tab. Each screen must then show the new name.
        shadowOf(info).receiveResult(intent, Activity.RESULT_OK, null);
        assertEquals("李师傅", info.tvName.getText().toString());
        shadowOf(home).receiveResult(opened, Activity.RESULT_OK, null);
        assertEquals("李师傅", me.tvName.getText().toString());
    }

    @Test
    public void logoutClearsTheUserAndRestartsTheLauncher() throws Exception {
        MeFragment me = me();
        MineInfoActivity info = mineInfo(me);
        // A phone number is stored first so that its removal by logout can be checked.
        PreferenceManager.getDefaultSharedPreferences(info).edit().putString(Constant.KEY_STRING_PHONE, "13900000000").commit();
        click(info.findViewById(R.id.tv_exit));
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        // Logout is on the negative button of the confirm dialog.
        click(confirm.getButton(DialogInterface.BUTTON_NEGATIVE));
        assertNull(UserManager.getInstance().name);
        assertNull(UserManager.getInstance().avatar_url);
        assertNull(PreferenceManager.getDefaultSharedPreferences(info).getString(Constant.KEY_STRING_PHONE, null));
        // Both activities finish, and the profile screen starts MainActivity again.
        assertTrue(home.isFinishing());
        assertTrue(info.isFinishing());
        assertEquals(MainActivity.class.getName(), shadowOf(info).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void guideShowsTheServersText() throws Exception {
        // meTapped opens the me tab and taps the guide row, then startNext is given the home
        // screen.
        final UseManagerActivity guide = startNext(meTapped(R.id.tv_use), UseManagerActivity.class);
        // The text is checked for being non-empty before it is compared, because the guide text
        // comes from the server.
        waitFor(() -> ((android.widget.TextView) guide.findViewById(R.id.tv_content)).getText().length() > 0);
        assertEquals(server.data.get("guide").getAsString(), ((android.widget.TextView) guide.findViewById(R.id.tv_content)).getText().toString());
    }

    @Test
    public void messagesShowTheServersList() throws Exception {
        final com.bradeno.driver.ui.message.SystemNotificationActivity messages =
                startNext(meTapped(R.id.iv_message), com.bradeno.driver.ui.message.SystemNotificationActivity.class);
        // Waits until one notification title shows, then checks that a second title from the same
        // list is there too.
        waitFor(() -> texts(messages.findViewById(R.id.recyclerView)).contains("系统升级通知"));
        assertTrue(texts(messages.findViewById(R.id.recyclerView)).contains("安全提醒"));
    }

    /**
     * Used by the guide and message tests. It loads the me tab, taps the given view on home and
     * returns home for startNext.
     */
    private MainActivity meTapped(int id) throws Exception {
        me();
        click(home.findViewById(id));
        return home;
    }
}
