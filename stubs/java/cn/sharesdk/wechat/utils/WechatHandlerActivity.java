/*
 * Stand-in for ShareSDK's WeChat callback screen (no registry serves ShareSDK): WeChat's answers
 * would arrive here; this one only closes.
 */
package cn.sharesdk.wechat.utils;

import android.app.Activity;
import android.os.Bundle;

public class WechatHandlerActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
