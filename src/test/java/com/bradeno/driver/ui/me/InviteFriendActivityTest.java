package com.bradeno.driver.ui.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;

import com.bradeno.driver.AppTestCase;
import com.bradeno.driver.R;
import com.bradeno.driver.ui.message.SystemNotificationActivity;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;

public class InviteFriendActivityTest extends AppTestCase {

    private static final String LINK = "https://example.com/invite/driver";

    @Before
    public void clearShares() {
        ShareSDK.SHARED.clear();
    }

    private InviteFriendActivity invite() throws Exception {
        final InviteFriendActivity invite = Robolectric.setupActivity(InviteFriendActivity.class);
        waitFor(invite.loadData::_hasCache);
        return invite;
    }

    @Test
    public void qrCodeHoldsTheShareLinkAndIsSavedToTheGallery() throws Exception {
        InviteFriendActivity invite = invite();
        // The QR code is read back from the ImageView's bitmap with ZXing to show that it encodes
        // the link.
        Bitmap bitmap = ((BitmapDrawable) invite.imageView.getDrawable()).getBitmap();
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        RGBLuminanceSource source = new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels);
        assertEquals(LINK, new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(source))).getText());

        // The camera folder of external storage is created first, because the test expects the
        // save to land there under a fixed name.
        File camera = new File(Environment.getExternalStorageDirectory(), Environment.DIRECTORY_DCIM + "/Camera");
        camera.mkdirs();
        click(invite.findViewById(R.id.tv_submit));
        File saved = new File(camera, "shareFileName.jpg");
        assertTrue(saved.length() > 0);
        assertEquals("保存成功:" + saved.getPath(), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void eachButtonSharesToItsPlatform() throws Exception {
        InviteFriendActivity invite = invite();
        int[] buttons = {R.id.tv_qq, R.id.tv_zone, R.id.tv_weixin, R.id.tv_quan};
        // Buttons, platform names and share records pair up by index, since each click adds one
        // record.
        String[] platforms = {"QQ", "QZone", "Wechat", "WechatMoments"};
        for (int i = 0; i < buttons.length; i++) {
            click(invite.findViewById(buttons[i]));
            Platform.ShareParams shared = ShareSDK.SHARED.get(i);
            assertEquals(platforms[i], shared.platform);
            assertEquals(Platform.SHARE_WEBPAGE, shared.shareType);
            // QQ and QZone carry the link in titleUrl, and the two WeChat platforms carry it in
            // url.
            assertEquals(LINK, i < 2 ? shared.titleUrl : shared.url);
            assertEquals("邀请你一起跑车", shared.title);
            assertEquals("扫码下载司机端,接单更方便", shared.text);
        }
        assertEquals("https://example.com/invite/logo.png", ShareSDK.SHARED.get(0).imageUrl);
        assertEquals("正在唤起,请稍后...", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void withoutALinkTheScreenOpensSavesNothingAndWechatSharesTheImage() throws Exception {
        // An empty link changes what the save button and WeChat sharing do.
        server.data.getAsJsonObject("share").addProperty("android", "");
        InviteFriendActivity invite = invite();
        // No toast after opening, and none after tapping save, shows that nothing was loaded into
        // a message or saved.
        assertNull(ShadowToast.getTextOfLatestToast());
        click(invite.findViewById(R.id.tv_submit));
        assertNull(ShadowToast.getTextOfLatestToast());
        click(invite.findViewById(R.id.tv_weixin));
        Platform.ShareParams shared = ShareSDK.SHARED.get(0);
        assertEquals(Platform.SHARE_IMAGE, shared.shareType);
        assertEquals("https://example.com/invite/logo.png", shared.imageUrl);
        assertEquals(null, shared.url);
    }

    @Test
    public void aTapBeforeTheShareDataLoadsItInstead() throws Exception {
        // With the server stopped, the first load fails. A share tap should then start a new
        // request instead of sharing.
        server.stop();
        final InviteFriendActivity invite = Robolectric.setupActivity(InviteFriendActivity.class);
        waitFor(() -> !invite.loadData._isLoading());
        Object failed = invite.loadData._getRequest();
        click(invite.findViewById(R.id.tv_qq));
        // A different HttpRequest object shows that a new request was sent.
        assertNotSame(failed, invite.loadData._getRequest());
        assertTrue(ShareSDK.SHARED.isEmpty());
    }

    @Test
    public void rightTitleTextOpensTheMessages() throws Exception {
        InviteFriendActivity invite = invite();
        click(invite.findViewById(R.id.tv_titleBar_right));
        // startNext asserts that the last activity started was the messages screen.
        startNext(invite, SystemNotificationActivity.class);
    }
}
