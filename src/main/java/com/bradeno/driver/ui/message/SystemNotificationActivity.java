/*
 * Lists the system messages. A recycler adapter binds each message to one row layout, and
 * LoadingHelper stands in for the list until the request answers.
 */
package com.bradeno.driver.ui.message;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;

import com.bradeno.driver.R;
import com.bradeno.driver.base.BaseActivity;
import com.bradeno.driver.base.BaseRecyclerAdapter;
import com.bradeno.driver.http.LoadData;
import com.bradeno.driver.http.LoadingHelper;
import com.bradeno.driver.ui.message.entity.MessageEntity;
import com.selsaza.core.interfaces.IHttpResult;
import com.selsaza.core.network.HttpRequest;

import java.util.List;

/**
 * The server's system messages.
 */
public class SystemNotificationActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_system_notification);
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        // Every row uses the same layout, and each message fills in its title, text and date.
        final BaseRecyclerAdapter<MessageEntity> adapter = new BaseRecyclerAdapter<MessageEntity>() {
            @Override
            protected int __getLayoutResource(int position) {
                return R.layout.item_list_message;
            }

            @Override
            protected void __bindViewHolder(_ViewHolder holder, int position, MessageEntity entity) {
                holder.setText(R.id.tv_title, entity.title);
                holder.setText(R.id.tv_content, entity.content);
                holder.setText(R.id.tv_date, entity.create_time);
            }
        };
        recyclerView.setAdapter(adapter);
        LoadData<List<MessageEntity>> loadData = new LoadData<>(LoadData.Api.系统消息, this);
        // The recycler view is the content, so the loading and error texts take its place.
        loadData._setOnLoadingListener(new LoadingHelper<List<MessageEntity>>(recyclerView, loadData) {
            @Override
            public void __onComplete(HttpRequest<Object> request, IHttpResult<List<MessageEntity>> result) {
                // Replaces every row with the loaded data.
                adapter._setItemToUpdate(result.getData());
            }
        });
        // No arguments are passed, so only page is sent.
        loadData._loadData();
    }
}
