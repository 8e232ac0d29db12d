/*
 * Stand-in for ShareSDK's Platform (no registry serves ShareSDK): a share is recorded in
 * ShareSDK.SHARED and logged; nothing is sent anywhere.
 */
package cn.sharesdk.framework;

import android.util.Log;

public class Platform {

    public static final int SHARE_WEBPAGE = 4;
    public static final int SHARE_IMAGE = 2;

    private final String name;

    Platform(String name) {
        this.name = name;
    }

    /**
     * No outcome is ever reported here, whereas ShareSDK reports each share's completion, failure
     * or cancellation to the platform's PlatformActionListener.
     */
    public void share(ShareParams params) {
        params.platform = name;
        ShareSDK.SHARED.add(params);
        Log.i("ShareSDK", "not sent (stand-in): " + name + " " + params);
    }

    public static class ShareParams {
        public String platform;
        public int shareType;
        public String title;
        public String titleUrl;
        public String text;
        public String url;
        public String imageUrl;

        public void setShareType(int shareType) {
            this.shareType = shareType;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setTitleUrl(String titleUrl) {
            this.titleUrl = titleUrl;
        }

        public void setText(String text) {
            this.text = text;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        @Override
        public String toString() {
            return "type=" + shareType + " title=" + title + " text=" + text + " url=" + url
                    + " titleUrl=" + titleUrl + " image=" + imageUrl;
        }
    }
}
