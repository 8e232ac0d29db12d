/*
 * Loads the usage guide as one string and shows it in a text view, while SimpleLoadListener shows
 * the dialog during loading and a toast on failure.
 */
package com.bradeno.driver.ui.me;

import android.os.Bundle;
import android.widget.TextView;

import com.bradeno.driver.R;
import com.bradeno.driver.base.BaseActivity;
import com.bradeno.driver.http.LoadData;
import com.bradeno.driver.http.SimpleLoadListener;
import com.selsaza.core.interfaces.IHttpResult;
import com.selsaza.core.network.HttpRequest;

/**
 * The usage guide that the server sends.
 */
public class UseManagerActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_use_manager);
        final TextView content = findViewById(R.id.tv_content);
        LoadData<String> guideData = new LoadData<>(LoadData.Api.使用说明, this);
        guideData._setOnLoadingListener(new SimpleLoadListener<String>() {
            @Override
            public void onLoadComplete(LoadData.Api api, HttpRequest<Object> request, IHttpResult<String> result) {
                content.setText(result.getData());
            }
        });
        // No arguments are passed because this Api has no keys, so only page is sent.
        guideData._loadData();
    }
}
