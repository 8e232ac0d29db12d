/*
 * Swaps one content view with a status text while a request runs. It is built with the content and
 * its LoadData and registered as that LoadData's listener, and _hasCache decides whether anything
 * is on screen yet. The status TextView is made when first needed and placed in the content's
 * parent at the content's index, with the content's layout params, so it takes the same place.
 * After that the two views just swap visibility. Subclasses receive the result in __onComplete.
 */
package com.bradeno.driver.http;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.selsaza.core.interfaces.IHttpResult;
import com.selsaza.core.interfaces.OnLoadingListener;
import com.selsaza.core.network.HttpRequest;

/**
 * Shows a request's state in place of its content: loading while nothing is shown yet, the error
 * with a tap to retry, and the content once it has loaded. When rows are already shown, a failure
 * only toasts and leaves them.
 */
public abstract class LoadingHelper<T> implements OnLoadingListener<LoadData.Api, T, Object> {

    private final View content;
    private final LoadData<T> loadData;
    private TextView stateView;

    public LoadingHelper(View content, LoadData<T> loadData) {
        this.content = content;
        this.loadData = loadData;
    }

    /**
     * Called after the status text is hidden and the content is shown, so subclasses only fill in
     * the data.
     */
    public abstract void __onComplete(HttpRequest<Object> request, IHttpResult<T> result);

    @Override
    public void onLoadStart(LoadData.Api api, HttpRequest<Object> request) {
        // When cached rows are on screen, a reload shows no loading text.
        if (!loadData._hasCache()) {
            showState("加载中...", false);
        }
    }

    @Override
    public void onLoadComplete(LoadData.Api api, HttpRequest<Object> request, IHttpResult<T> result) {
        // stateView is null if no status was ever shown.
        if (stateView != null) {
            stateView.setVisibility(View.GONE);
        }
        content.setVisibility(View.VISIBLE);
        __onComplete(request, result);
    }

    @Override
    public void onLoadError(LoadData.Api api, HttpRequest<Object> request, String message) {
        if (loadData._hasCache()) {
            // The rows stay visible, so the error only shows as a toast.
            Toast.makeText(content.getContext(), message, Toast.LENGTH_SHORT).show();
        } else {
            showState(message + "\n点击重试", true);
        }
    }

    private void showState(String text, boolean retry) {
        // The view is made once, and the content must have a ViewGroup parent.
        if (stateView == null) {
            stateView = new TextView(content.getContext());
            stateView.setGravity(Gravity.CENTER);
            ViewGroup parent = (ViewGroup) content.getParent();
            // Inserting at the content's index moves the content one place on; the shared layout
            // params make the text fill the same space.
            parent.addView(stateView, parent.indexOfChild(content), content.getLayoutParams());
        }
        content.setVisibility(View.GONE);
        stateView.setVisibility(View.VISIBLE);
        stateView.setText(text);
        // Only the error text retries on tap. Passing null clears a retry left over from an
        // earlier error when the loading text shows again.
        stateView.setOnClickListener(retry ? new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadData._reLoadData(true);
            }
        } : null);
    }
}
