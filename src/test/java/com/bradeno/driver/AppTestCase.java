package com.bradeno.driver;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.content.FileProvider;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.RequestQueue;
import com.bradeno.driver.http.BaseLoadData;
import com.google.gson.JsonObject;

import butterknife.internal.DebouncingOnClickListener;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import javax.imageio.ImageIO;

import backend.BackendServer;

/**
 * Runs each test against a fresh server stand-in on a loopback port, with the app pointed at it.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {

    protected BackendServer server;

    @Before
    public void startServer() throws Exception {
        // ButterKnife's clicks wait for a main-looper post that a test's end can drop
        ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true);
        // FileProvider keeps the first test's folders, as one process would
        ReflectionHelpers.<java.util.Map<?, ?>>getStaticField(FileProvider.class, "sCache").clear();
        server = new BackendServer();
        Constant.SERVER_URL = server.url();
    }

    @After
    public void stopServer() {
        // the loaders share one queue, and a request still running would answer into the next test
        RequestQueue queue = ReflectionHelpers.getStaticField(BaseLoadData.class, "mQueue");
        if (queue != null) queue.cancelAll(request -> true);
        server.stop();
    }

    /**
     * Runs the main looper until the condition holds, letting requests come back.
     */
    protected static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) return;
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(10);
        }
    }

    /**
     * Taps the view, then lets the main looper run what the tap posted.
     */
    protected static void click(View view) {
        assertTrue(view.performClick());
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static <T extends Activity> T start(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        return controller.get();
    }

    /**
     * Starts the activity that the given one started last, as Android would.
     */
    protected static <T extends Activity> T startNext(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertTrue("started " + intent, intent.getComponent().getClassName().equals(type.getName()));
        return start(type, intent);
    }

    /**
     * Taps a row of the bottom list dialog shown last.
     */
    protected static void pick(int position) {
        ListView list = ShadowDialog.getLatestDialog().findViewById(R.id.listView);
        list.performItemClick(null, position, position);
    }

    /**
     * A small JPEG, as a camera or the album would give: black, with a white strip down its left
     * eighth.
     */
    protected static File jpeg(File file, int width, int height) throws Exception {
        file.getParentFile().mkdirs();
        BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        image.getGraphics().fillRect(0, 0, width / 8, height);
        ImageIO.write(image, "jpg", file);
        return file;
    }

    protected JsonObject order(String id) {
        for (com.google.gson.JsonElement order : server.data.getAsJsonArray("orders")) {
            if (order.getAsJsonObject().get("id").getAsString().equals(id)) return order.getAsJsonObject();
        }
        throw new AssertionError(id);
    }

    /**
     * Every text shown under the view, in order.
     */
    protected static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        if (view.getVisibility() != View.VISIBLE) return texts;
        if (view instanceof TextView) texts.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }
}
