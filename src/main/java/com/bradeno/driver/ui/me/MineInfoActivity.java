/*
 * Shows the user's avatar and name from UserManager and lets the user change the avatar, edit the
 * name or log out. The avatar path opens a two-row dialog; the photo helper returns a file, which
 * is kept in headImageFile and uploaded as Base64, and when the upload completes the local file
 * becomes the avatar. The name path opens ModifyNameActivity for result and rereads the name on
 * success. Either change sets RESULT_OK, which is how MeFragment knows to refresh its header.
 */
package com.bradeno.driver.ui.me;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bradeno.driver.Constant;
import com.bradeno.driver.R;
import com.bradeno.driver.base.BaseActivity;
import com.bradeno.driver.http.LoadData;
import com.bradeno.driver.http.SimpleLoadListener;
import com.bradeno.driver.manager.UserManager;
import com.bradeno.driver.widget.FrescoImageView;
import com.bradeno.driver.widget.dialog.BottomListDialog;
import com.selsaza.core.helper.Lib_SelectPhotoHelper;
import com.selsaza.core.interfaces.IHttpResult;
import com.selsaza.core.network.HttpRequest;
import com.selsaza.core.utils._Arrays;

import java.io.File;

public class MineInfoActivity extends BaseActivity {

    @BindView(R.id.iv_head)
    FrescoImageView headImg;
    @BindView(R.id.tv_name)
    TextView tvName;
    /**
     * Photo helper built with 150 and 150; it handles both album and camera results in
     * onActivityResult.
     */
    Lib_SelectPhotoHelper helper;
    BottomListDialog dialog;
    /**
     * Avatar upload request; its completion callback reads headImageFile, so the file is set
     * before the load starts.
     */
    LoadData<String> uploadData;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mine_info);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        helper = new Lib_SelectPhotoHelper(this, 150, 150);
        // Row order matters: position 0 is the album and position 1 the camera.
        dialog = new BottomListDialog(this).setData(_Arrays.asList(new String[]{"相册", "拍照"}), new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                switch (position) {
                    case 0:
                        helper._startSelectPhoto(MineInfoActivity.this);
                        break;
                    case 1:
                        helper._startTakePhoto(MineInfoActivity.this);
                        break;
                }
                dialog.dismiss();
            }
        });

        headImg.setImageURI(UserManager.getInstance().avatar_url);
        tvName.setText(UserManager.getInstance().name);

        uploadData = new LoadData<>(LoadData.Api.司机端修改昵称头像, this);
        uploadData._setOnLoadingListener(new SimpleLoadListener<String>() {
            @Override
            public void onLoadComplete(LoadData.Api api, HttpRequest<Object> request, IHttpResult<String> result) {
                // The shown avatar comes from the local photo file, not the server reply, and is
                // also written to UserManager so MeFragment can redraw it.
                Uri uri = Uri.fromFile(headImageFile);
                UserManager.getInstance().avatar_url =uri.toString();
                headImg.setImageURI(uri);
                // RESULT_OK tells MeFragment to reread the name and avatar.
                setResult(RESULT_OK);
            }
        });
    }


    @OnClick({R.id.layout_head, R.id.layout_name, R.id.tv_exit})
    public void onClick(final View v) {
        switch (v.getId()) {
            case R.id.layout_head:
                dialog.show();
                break;
            case R.id.layout_name:
                startActivityForResult(new Intent(v.getContext(), ModifyNameActivity.class), REQUEST_ID);
                break;
            case R.id.tv_exit:
                new AlertDialog.Builder(this)
                        .setMessage("确定退出当前帐号?")
                        .setNegativeButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Clears the user, then exits, drops the saved phone and
                                // relaunches the app's launch activity with CLEAR_TOP.
                                UserManager.getInstance().exit();
                                _exitSystem(false);
                                // Putting null removes the stored phone key; commit writes it
                                // synchronously before the relaunch.
                                PreferenceManager.getDefaultSharedPreferences(v.getContext()).edit()
                                        .putString(Constant.KEY_STRING_PHONE, null).commit();
                                Intent intent = getPackageManager().getLaunchIntentForPackage(getPackageName()).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                startActivity(intent);
                            }
                        }).create().show();
                break;
        }
    }

    //拍照并上传头像
    final int REQUEST_ID = 41;
    /**
     * Last photo picked; the upload callback turns it into the new avatar URI.
     */
    File headImageFile;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other result, a cancelled name edit included, goes to the photo helper, which calls
        // onPhoto when it has a picture.
        if (requestCode == REQUEST_ID && resultCode == RESULT_OK) {
            // ModifyNameActivity leaves the new name in UserManager, so it is read from there.
            tvName.setText(UserManager.getInstance().name);
            setResult(RESULT_OK);
        } else {
            helper._onActivityResult(requestCode, resultCode, data, new Lib_SelectPhotoHelper.onDataListener() {
                @Override
                public void onPhoto(final File file) {
                    headImageFile = file;
                    // The photo is compressed, Base64-encoded and sent as the avatar_url
                    // parameter.
                    String imgBase64 = toBase64String(compressFile(file));
                    uploadData._loadData("avatar_url", imgBase64);
                }
            });
        }
    }

}
