/*
 * Lets the driver edit the name. The field starts with the stored name, and Submit checks the text
 * and sends it as car_name. On success the name is saved in UserManager, RESULT_OK is set and the
 * screen closes.
 */
package com.bradeno.driver.ui.me;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.bradeno.driver.R;
import com.bradeno.driver.base.BaseActivity;
import com.bradeno.driver.http.LoadData;
import com.bradeno.driver.http.SimpleLoadListener;
import com.bradeno.driver.manager.UserManager;
import com.selsaza.core.interfaces.IHttpResult;
import com.selsaza.core.network.HttpRequest;

/**
 * Changes the driver's name on the server; RESULT_OK tells MineInfoActivity to show it.
 */
public class ModifyNameActivity extends BaseActivity {

    /**
     * The name being sent, stored once the server has it.
     */
    String name;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modify_name);
        final EditText editName = findViewById(R.id.edit_name);
        editName.setText(UserManager.getInstance().name);
        // The request and its listener are made once, so every tap reuses them.
        final LoadData<String> nameData = new LoadData<>(LoadData.Api.司机端修改昵称头像, this);
        nameData._setOnLoadingListener(new SimpleLoadListener<String>() {
            @Override
            public void onLoadComplete(LoadData.Api api, HttpRequest<Object> request, IHttpResult<String> result) {
                // The name is stored only after the server accepts it; on failure
                // SimpleLoadListener shows a toast and the old name stays.
                UserManager.getInstance().name = name;
                setResult(RESULT_OK);
                finish();
            }
        });
        findViewById(R.id.tv_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The text is trimmed, so a name of only spaces counts as empty.
                name = editName.getText().toString().trim();
                if (TextUtils.isEmpty(name)) {
                    showToast("请输入昵称");
                    return;
                }
                // This Api has no keys, so the arguments form a name/value pair.
                nameData._loadData("car_name", name);
            }
        });
    }
}
