/*
 * Checks with Robolectric that the manifest declares the WeChat callback activity as exported, so
 * other apps may start it, and that the activity finishes as soon as it is set up.
 */
package com.bradeno.driver.wxapi;

import static org.junit.Assert.assertTrue;

import android.content.ComponentName;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class WXEntryActivityTest {

    @Test
    public void weChatCallbackIsDeclaredExportedAndStarts() throws Exception {
        ComponentName name = new ComponentName(RuntimeEnvironment.getApplication(), WXEntryActivity.class);
        assertTrue(RuntimeEnvironment.getApplication().getPackageManager().getActivityInfo(name, 0).exported);
        assertTrue(Robolectric.setupActivity(WXEntryActivity.class).isFinishing());
    }
}
