package com.bradeno.driver.http;

import android.widget.Toast;

import com.selsaza.core.interfaces.OnLoadingListener;
import com.selsaza.core.network.HttpRequest;

/**
 * Shows the loading dialog while its request runs, and the server's message when it fails.
 */
public abstract class SimpleLoadListener<T> implements OnLoadingListener<LoadData.Api, T, Object> {

    /**
     * Set by the LoadData that this listener is given to.
     */
    LoadData<T> loadData;

    @Override
    public void onLoadStart(LoadData.Api api, HttpRequest<Object> request) {
        loadData.show();
    }

    @Override
    public void onLoadError(LoadData.Api api, HttpRequest<Object> request, String message) {
        Toast.makeText(loadData.context, message, Toast.LENGTH_SHORT).show();
    }
}
