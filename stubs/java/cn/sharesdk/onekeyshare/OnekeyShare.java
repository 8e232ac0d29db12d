/*
 * Stand-in for ShareSDK's OnekeyShare (no registry serves ShareSDK): show() shares to the platform
 * that was set, through the Platform stand-in, with no share sheet.
 */
package cn.sharesdk.onekeyshare;

import android.content.Context;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;

public class OnekeyShare {

    private final Platform.ShareParams params = new Platform.ShareParams();
    private String platform;

    public void setTitleUrl(String titleUrl) {
        params.setTitleUrl(titleUrl);
    }

    public void setText(String text) {
        params.setText(text);
    }

    public void setImageUrl(String imageUrl) {
        params.setImageUrl(imageUrl);
    }

    public void setTitle(String title) {
        params.setTitle(title);
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public void show(Context context) {
        params.setShareType(Platform.SHARE_WEBPAGE);
        ShareSDK.getPlatform(platform).share(params);
    }
}
