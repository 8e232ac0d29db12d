/*
 * Sends a complete request for the order id in the intent when Submit is tapped. On success it
 * shows the server's text, sets RESULT_OK and closes.
 */
package com.bradeno.driver.ui.order;

import android.os.Bundle;
import android.view.View;

import com.bradeno.driver.Constant;
import com.bradeno.driver.R;
import com.bradeno.driver.base.BaseActivity;
import com.bradeno.driver.http.LoadData;
import com.bradeno.driver.http.SimpleLoadListener;
import com.selsaza.core.interfaces.IHttpResult;
import com.selsaza.core.network.HttpRequest;

/**
 * Confirms that the order under Constant.EXTRA_STRING_ID is done, and tells the server.
 */
public class CompleteActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_complete);
        final String id = getIntent().getStringExtra(Constant.EXTRA_STRING_ID);
        final LoadData<String> completeData = new LoadData<>(LoadData.Api.司机端完成订单, this);
        completeData._setOnLoadingListener(new SimpleLoadListener<String>() {
            @Override
            public void onLoadComplete(LoadData.Api api, HttpRequest<Object> request, IHttpResult<String> result) {
                // The Api's result type is String, so the data here is the server's message.
                showToast(result.getData());
                setResult(RESULT_OK);
                finish();
            }
        });
        findViewById(R.id.tv_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The id fills the Api's single key, id, and each tap sends the request again.
                completeData._loadData(id);
            }
        });
    }
}
