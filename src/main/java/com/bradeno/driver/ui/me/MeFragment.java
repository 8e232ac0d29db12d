/*
 * Profile tab: on view creation it requests the driver's profile, copies the name and avatar into
 * the UserManager singleton and shows them. The hotline list is fetched only when the phones item
 * is tapped; once loaded it opens a bottom dialog where picking a row dials that number, and later
 * taps reuse the cached list. Tapping the user area opens MineInfoActivity for result, and a
 * RESULT_OK reply makes the header reread UserManager, which that screen updates.
 */
package com.bradeno.driver.ui.me;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bradeno.driver.R;
import com.bradeno.driver.base.BaseFragment;
import com.bradeno.driver.http.LoadData;
import com.bradeno.driver.http.SimpleLoadListener;
import com.bradeno.driver.manager.UserManager;
import com.bradeno.driver.ui.me.entity.MeEntity;
import com.bradeno.driver.ui.me.entity.PhoneEntity;
import com.bradeno.driver.ui.message.SystemNotificationActivity;
import com.bradeno.driver.widget.FrescoImageView;
import com.bradeno.driver.widget.dialog.BottomListDialog;
import com.selsaza.core.interfaces.IHttpResult;
import com.selsaza.core.network.HttpRequest;
import com.selsaza.core.utils._Intents;
import com.selsaza.core.utils._Lists;

import java.util.List;

public class MeFragment extends BaseFragment {

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_me, container, false);
    }

    @BindView(R.id.iv_head)
    FrescoImageView ivHead;
    @BindView(R.id.tv_name)
    TextView tvName;
    /**
     * Hotline list loader; created here but loaded only on the first tap of the phones item.
     */
    LoadData<List<PhoneEntity>> phoneData;
    /**
     * Request code for the profile screen; onActivityResult refreshes the header only for this
     * code.
     */
    final int REQUEST_ID = 312;

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
        // The profile request fires once per view creation; its result updates both the header and
        // UserManager.
        LoadData<MeEntity> loadData = new LoadData<>(LoadData.Api.司机端我的, this);
        loadData._setOnLoadingListener(new SimpleLoadListener<MeEntity>() {
            @Override
            public void onLoadComplete(LoadData.Api api, HttpRequest<Object> request, IHttpResult<MeEntity> result) {
                initView(result.getData());
            }
        });
        loadData._loadData();
        phoneData = new LoadData<>(LoadData.Api.个人中心热线号码, this);
        phoneData._setOnLoadingListener(new SimpleLoadListener<List<PhoneEntity>>() {
            @Override
            public void onLoadComplete(LoadData.Api api, HttpRequest<Object> request, IHttpResult<List<PhoneEntity>> result) {
                // The dialog opens whenever the list arrives, so the first tap shows it as soon as
                // loading finishes.
                showPhones(result.getData());
            }
        });
    }

    private void initView(MeEntity meEntity) {
        // car_name becomes the shared user name, which MineInfoActivity later shows and edits.
        UserManager.getInstance().name = meEntity.car_name;
        UserManager.getInstance().avatar_url = meEntity.avatar_url;
        ivHead.setImageURI(UserManager.getInstance().avatar_url);
        tvName.setText(meEntity.car_name);
    }

    @OnClick({R.id.tv_phones, R.id.tv_use, R.id.tv_friend, R.id.layout_user, R.id.iv_message})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_phones:
                // Later taps reuse the last loaded list instead of requesting it again.
                if (phoneData._hasCache()) {
                    showPhones(phoneData._getLastData().getData());
                } else {
                    phoneData._loadData();
                }
                break;
            case R.id.tv_use:
                startActivity(new Intent(view.getContext(), UseManagerActivity.class));
                break;
            case R.id.iv_message:
                startActivity(new Intent(view.getContext(), SystemNotificationActivity.class));
                break;
            case R.id.layout_user:
                startActivityForResult(new Intent(view.getContext(), MineInfoActivity.class), REQUEST_ID);
                break;
            case R.id.tv_friend:
                startActivity(new Intent(view.getContext(), InviteFriendActivity.class));
                break;
        }
    }

    public void showPhones(List<PhoneEntity> list) {
        // An empty list shows a notice instead of an empty dialog.
        if (_Lists.isEmpty(list)) {
            _showToast("暂无平台联系人电话");
            return;
        }
        final BottomListDialog dialog = new BottomListDialog(getActivity());
        dialog.setData(list, new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The tapped row's PhoneEntity supplies the number to dial, and the dialog closes
                // afterward.
                _Intents.dialPhone(getActivity(), ((PhoneEntity) parent.getItemAtPosition(position)).mobile);
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // MineInfoActivity writes the new name or avatar into UserManager before returning
        // RESULT_OK, so the header is redrawn from there.
        if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_ID) {
            ivHead.setImageURI(UserManager.getInstance().avatar_url);
            tvName.setText(UserManager.getInstance().name);
        }
    }

}
