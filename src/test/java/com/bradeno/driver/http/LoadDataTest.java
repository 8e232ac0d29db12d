package com.bradeno.driver.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.bradeno.driver.AppTestCase;
import com.bradeno.driver.base.BaseActivity;
import com.bradeno.driver.ui.me.entity.MeEntity;
import com.bradeno.driver.ui.me.entity.ShareEntity;
import com.google.gson.JsonArray;
import com.google.gson.JsonNull;
import com.google.gson.JsonPrimitive;
import com.selsaza.core.interfaces.IHttpResult;
import com.selsaza.core.network.HttpRequest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class LoadDataTest extends AppTestCase {

    /**
     * A set-up BaseActivity serves as the loaders' screen. JUnit creates a new test instance, and
     * so a new screen, for each test method.
     */
    private final ActivityController<BaseActivity> screen = Robolectric.buildActivity(BaseActivity.class).setup();
    /**
     * These hold what the listener last received. answered is set by either callback and has to be
     * reset before a second load in the same test, or waitFor returns at once.
     */
    private Object data;
    private String error;
    private boolean answered;

    private <T> LoadData<T> load(LoadData.Api api, Object... params) throws Exception {
        LoadData<T> loadData = new LoadData<>(api, screen.get());
        loadData._setOnLoadingListener(new SimpleLoadListener<T>() {
            @Override
            public void onLoadComplete(LoadData.Api api, HttpRequest<Object> request, IHttpResult<T> result) {
                answered = true;
                data = result.getData();
            }

            @Override
            public void onLoadError(LoadData.Api api, HttpRequest<Object> request, String message) {
                // Calls through to SimpleLoadListener's own error handling before recording the
                // message.
                super.onLoadError(api, request, message);
                answered = true;
                error = message;
            }
        });
        loadData._loadData(params);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        waitFor(() -> answered);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        return loadData;
    }

    @Test
    public void anObjectResult() throws Exception {
        load(LoadData.Api.司机端我的);
        assertEquals("张师傅", ((MeEntity) data).car_name);
    }

    @Test
    public void aListResultAndANullListIsEmpty() throws Exception {
        load(LoadData.Api.个人中心热线号码);
        assertEquals(2, ((List<?>) data).size());
        // JSON null in place of the message list has to arrive as an empty list, not null.
        server.data.add("messages", JsonNull.INSTANCE);
        answered = false;
        load(LoadData.Api.系统消息);
        assertTrue(((List<?>) data).isEmpty());
    }

    @Test
    public void aStringResultIsTheRawInfo() throws Exception {
        load(LoadData.Api.使用说明);
        assertEquals(server.data.get("guide").getAsString(), data);
    }

    @Test
    public void anEmptyOrNullObjectGivesANewInstance() throws Exception {
        // An empty array where an object is expected, and then JSON null, each still yield an
        // entity whose fields are null.
        server.data.add("share", new JsonArray());
        load(LoadData.Api.app分享);
        assertNull(((ShareEntity) data).android);
        server.data.add("me", JsonNull.INSTANCE);
        answered = false;
        load(LoadData.Api.司机端我的);
        assertNull(((MeEntity) data).car_name);
    }

    @Test
    public void anErrorCodeGivesTheServersMessage() throws Exception {
        LoadData<?> loadData = load(LoadData.Api.司机端货源详情订单货源详情, "999");
        assertEquals("订单不存在", error);
        assertEquals("订单不存在", ShadowToast.getTextOfLatestToast());
        assertFalse(loadData._hasCache());
    }

    @Test
    public void aMalformedBodyGivesTheFormatError() throws Exception {
        // A string where a list is expected is reported as the format error rather than thrown.
        server.data.add("messages", new JsonPrimitive("not a list"));
        load(LoadData.Api.系统消息);
        assertEquals("服务器返回数据格式错误", error);
    }

    @Test
    public void aRequestOfADestroyedScreenDeliversNothing() throws Exception {
        LoadData<MeEntity> loadData = new LoadData<>(LoadData.Api.司机端我的, screen.get());
        loadData._setOnLoadingListener(new SimpleLoadListener<MeEntity>() {
            @Override
            public void onLoadComplete(LoadData.Api api, HttpRequest<Object> request, IHttpResult<MeEntity> result) {
                answered = true;
            }
        });
        loadData._loadData();
        // The screen is destroyed before the looper has run, so any answer could only arrive
        // afterwards.
        screen.pause().stop().destroy();
        letAnswersArrive();
        assertFalse(answered);
        assertFalse(loadData._hasCache());
    }

    @Test
    public void aNewRequestReplacesTheRunningOne() throws Exception {
        LoadData<MeEntity> loadData = new LoadData<>(LoadData.Api.司机端我的, screen.get());
        final List<HttpRequest<Object>> answeredFor = new ArrayList<>();
        loadData._setOnLoadingListener(new SimpleLoadListener<MeEntity>() {
            @Override
            public void onLoadComplete(LoadData.Api api, HttpRequest<Object> request, IHttpResult<MeEntity> result) {
                answeredFor.add(request);
            }
        });
        // Both requests are sent before the looper runs. _reLoadData cancels the first, so only
        // the answer carrying the second HttpRequest should reach the listener.
        loadData._loadData();
        loadData._reLoadData(false);
        letAnswersArrive();
        // one answer, the second request's, rather than the first answer taken for page two
        assertEquals(Collections.singletonList(loadData._getRequest()), answeredFor);
    }

    /**
     * Runs the main looper for a full second with no condition, so a test can show that nothing
     * arrived.
     */
    private static void letAnswersArrive() throws Exception {
        long end = System.currentTimeMillis() + 1000;
        while (System.currentTimeMillis() < end) {
            // A condition that is already true makes waitFor idle the looper once and return.
            waitFor(() -> true);
        }
    }

    @Test
    public void loadingHelperShowsLoadingThenTheErrorWithRetryThenTheContent() throws Exception {
        FrameLayout parent = new FrameLayout(screen.get());
        View content = new View(screen.get());
        parent.addView(content);
        final LoadData<MeEntity> loadData = new LoadData<>(LoadData.Api.司机端我的, screen.get());
        loadData._setOnLoadingListener(new LoadingHelper<MeEntity>(content, loadData) {
            @Override
            public void __onComplete(HttpRequest<Object> request, IHttpResult<MeEntity> result) {
                data = result.getData();
            }
        });
        // The real entry is saved so it can be restored for the retry.
        com.google.gson.JsonElement me = server.data.get("me");
        // A string in place of the object makes the first load fail with the format error.
        server.data.add("me", new JsonPrimitive("broken"));
        loadData._loadData();
        // LoadingHelper has put its status TextView at index 0, ahead of the content.
        TextView state = (TextView) parent.getChildAt(0);
        assertEquals("加载中...", state.getText().toString());
        assertEquals(View.GONE, content.getVisibility());
        // LoadingHelper is the listener here, so the test waits on _isLoading instead of a flag.
        waitFor(() -> !loadData._isLoading());
        assertEquals("服务器返回数据格式错误\n点击重试", state.getText().toString());

        server.data.add("me", me);
        // Tapping the error text retries, this time against the restored data.
        click(state);
        waitFor(() -> data != null);
        assertEquals(View.VISIBLE, content.getVisibility());
        assertEquals(View.GONE, state.getVisibility());
        assertEquals("张师傅", ((MeEntity) data).car_name);
    }
}
