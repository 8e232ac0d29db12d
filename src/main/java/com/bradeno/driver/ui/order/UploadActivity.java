/*
 * Collects the unloading record for one order: a chosen unload point, the gross and tare weights,
 * and up to three photos, then uploads them with the device location. init wires three things: the
 * upload callback, which finishes with RESULT_OK, the unload-point picker, and the album or camera
 * chooser. Photos flow from onActivityResult into addImage, which keeps the images list and the
 * GridLayout in step. On submit, the fields are checked, location permission is requested if
 * needed, and a single AMap location fix is taken. The upload is sent from the location listener,
 * or sent at once when a fix is already cached in latitude, longitude and address.
 */
package com.bradeno.driver.ui.order;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.bradeno.driver.Constant;
import com.bradeno.driver.R;
import com.bradeno.driver.base.BaseActivity;
import com.bradeno.driver.http.LoadData;
import com.bradeno.driver.http.SimpleLoadListener;
import com.bradeno.driver.ui.order.entity.AddressEntity;
import com.bradeno.driver.widget.dialog.BottomListDialog;
import com.selsaza.core.debug.LogUtil;
import com.selsaza.core.helper.Lib_SelectPhotoHelper;
import com.selsaza.core.interfaces.IHttpResult;
import com.selsaza.core.network.HttpRequest;
import com.selsaza.core.utils._Arrays;
import com.selsaza.core.utils._Densitys;
import com.selsaza.core.utils._Lists;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class UploadActivity extends BaseActivity {

    @BindView(R.id.tv_address) TextView tvAddress;
    @BindView(R.id.edit_rough) EditText editRough;
    @BindView(R.id.edit_tare) EditText editTare;
    @BindView(R.id.layout_images) GridLayout imagesLayout;
    @BindView(R.id.tv_add) TextView tvAdd;
    @BindView(R.id.layout_add) ViewGroup addLayout;


    /**
     * Picked photo files, in the order they were added. Each thumbnail view carries the same File
     * as its tag, so its close button can remove the matching entry.
     */
    List<File> images = new ArrayList<>();

    @Override protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_upload);
        ButterKnife.bind(this);
        init();
        // The extras can be read after init because init only registers callbacks, and those
        // callbacks use these values only after the user taps.
        good_num = getIntent().getStringExtra(Constant.EXTRA_STRING_STRING);
        id = getIntent().getStringExtra(Constant.EXTRA_STRING_ID);
        car_id = getIntent().getStringExtra("car_id");
    }

    private void init() {
        uploadData = new LoadData<>(LoadData.Api.司机端卸货, this);
        // On upload success, the returned text is shown as a toast, RESULT_OK is set, and the
        // screen closes.
        uploadData._setOnLoadingListener(new SimpleLoadListener<String>() {
            @Override public void onLoadComplete(LoadData.Api key, HttpRequest<Object> request, IHttpResult<String> result) {
                showToast(result.getData());
                setResult(RESULT_OK);
                finish();
            }
        });
        addressData = new LoadData<>(LoadData.Api.司机端卸货卸货点选择, this);
        addressData._setOnLoadingListener(new SimpleLoadListener<List<AddressEntity>>() {
            @Override public void onLoadComplete(LoadData.Api key, HttpRequest<Object> request, IHttpResult<List<AddressEntity>> results) {
                // The picker opens only when the server returns at least one unload point;
                // otherwise a toast is shown.
                if(!_Lists.isEmpty(results.getData())) {
                    final BottomListDialog dialog = new BottomListDialog(UploadActivity.this);
                    dialog.setData(results.getData(), new AdapterView.OnItemClickListener() {
                        @Override public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            AddressEntity addressEntity = (AddressEntity) parent.getItemAtPosition(position);
                            tvAddress.setTextColor(Color.BLACK);
                            tvAddress.setText(addressEntity.unload_address);
                            // addressId holds the chosen entry's unload_address text, the same
                            // value shown in tvAddress. Submit refuses to send while it is empty.
                            addressId = addressEntity.unload_address;
                            dialog.dismiss();
                        }
                    });
                    dialog.show();
                } else {
                    showToast("无卸货点");
                }
            }
        });
        helper = new Lib_SelectPhotoHelper(this);
        // This field dialog is reused for every tap on the add tile. The local dialog inside the
        // picker callback above shadows it.
        dialog = new BottomListDialog(UploadActivity.this)
                .setData(_Arrays.asList(new String[]{"相册", "拍照"}),
                new AdapterView.OnItemClickListener() {
                    @Override public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // Positions follow the list order: 0 is the first option, which opens the
                        // album picker, and 1 opens the camera.
                        switch (position) {
                            case 0: helper._startSelectPhoto(UploadActivity.this);
                                break;
                            case 1: helper._startTakePhoto(UploadActivity.this);
                                break;
                        }
                        dialog.dismiss();
                    }
                });
    }

    public void addImage(File file) {
        file = compressFile(file);
        final View view = LayoutInflater.from(UploadActivity.this).inflate(R.layout.layout_image, null, false);
        view.findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                // The close button removes the File stored as this view's tag, so the list and the
                // grid drop the same photo.
                images.remove(view.getTag());
                imagesLayout.removeView(view);
                if(addLayout.getVisibility() == View.GONE) {
                    addLayout.setVisibility(View.VISIBLE);
                }
                // The child count minus one is shown as the photo count, so the grid holds exactly
                // one child besides the photos. For example, deleting from 4 children leaves 3,
                // which shows "2/3" and brings the add tile back.
                tvAdd.setText((imagesLayout.getChildCount() - 1) + "/3");
            }
        });
        ImageView imageView = view.findViewById(R.id.iv_image);
        imageView.setImageBitmap(BitmapFactory.decodeFile(file.getPath()));
        GridLayout.LayoutParams params = new GridLayout.LayoutParams();
        params.width = _Densitys.dip2px(this, 80);
        params.height = _Densitys.dip2px(this, 80);
        view.setTag(file);
        images.add(file);
        // Inserting at getChildCount() - 1 keeps the existing last child last, so new photos go in
        // front of it.
        imagesLayout.addView(view, imagesLayout.getChildCount() - 1, params);
        // More than 3 children means 3 photos, so the add tile is hidden and the label is left
        // unchanged. Otherwise, with 2 children, the label reads "1/3".
        if(imagesLayout.getChildCount() > 3) {
            addLayout.setVisibility(View.GONE);
        } else {
            tvAdd.setText((imagesLayout.getChildCount() - 1) + "/3");
        }
    }

    String good_num;
    String car_id;
    String id;
    String addressId;

    BottomListDialog dialog;
    LoadData<String> uploadData;
    LoadData<List<AddressEntity>> addressData;

    @OnClick({R.id.layout_add, R.id.tv_address, R.id.tv_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.layout_add:
                dialog.show();
                break;
            case R.id.tv_address:
                // The unload-point list is fetched again on every tap, filtered by good_num and
                // car_id.
                addressData._loadData(good_num, car_id);
                break;
            case R.id.tv_submit:
                // Checks run in order: unload point, then gross weight, then tare weight. The
                // first one that fails shows a toast and stops the submit.
                if(TextUtils.isEmpty(addressId)) {
                    showToast("请选择卸货点");
                    return;
                }
                final String rough = editRough.getText().toString();
                final String tare = editTare.getText().toString();
                if(TextUtils.isEmpty(rough)) {
                    showToast("请输入毛重");
                    return;
                }
                if(TextUtils.isEmpty(tare)) {
                    showToast("请输入皮重");
                    return;
                }
                // The location client is built once and reused; the listener reads the weights
                // when it sends them.
                if(mLocationClient == null) {
                    mLocationClient = new AMapLocationClient(getApplicationContext());
                    //设置定位回调监听
                    mLocationClient.setLocationListener(new AMapLocationListener() {
                        @Override public void onLocationChanged(AMapLocation amapLocation) {
                            // The loading state started in the submit path is dismissed on every
                            // callback, whether the fix succeeded or failed.
                            uploadData.dismiss();
                            if (amapLocation != null) {
                                // In AMap an error code of 0 means a valid fix; only then is the
                                // location cached and the upload sent.
                                if (amapLocation.getErrorCode() == 0) {
                                    latitude = String.valueOf(amapLocation.getLatitude());//获取纬度
                                    address = amapLocation.getAddress();
                                    longitude = String.valueOf(amapLocation.getLongitude());
                                    uploadData._loadData(id, addressId, editRough.getText().toString(), editTare.getText().toString(), imageToString(), latitude, longitude, address);
                                } else {
                                    //显示错误信息，ErrCode是错误码，errInfo是错误信息
                                    showToast("定位失败,请检查网络后重试");
                                    LogUtil.e("AmapError", "location Error, ErrCode:"
                                            + amapLocation.getErrorCode() + ", errInfo:"
                                            + amapLocation.getErrorInfo());
                                }
                            }
                        }
                    });
                    //设置定位参数
                    AMapLocationClientOption option = new AMapLocationClientOption();
                    // The client takes a single fix, prefers the latest one available, and asks
                    // for a street address, which is stored in address.
                    option.setOnceLocation(true);
                    option.setOnceLocationLatest(true);
                    option.setNeedAddress(true);
                    mLocationClient.setLocationOption(option);
                }
                // If permission is missing, it is requested with code 12. The client already
                // exists at this point, so onRequestPermissionsResult can start it.
                if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                    _showToast("请授予App定位权限");
                    ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_COARSE_LOCATION}, 12);
                } else {
                    // A null latitude means no successful fix has arrived yet. After one arrives,
                    // later submits reuse it without locating again.
                    if(latitude == null) {
                        // This guard drops repeat taps while a fix is still in progress.
                        if(mLocationClient.isStarted()) return;
                        uploadData.show();
                        mLocationClient.startLocation();
                    } else {
                        // The cached location is sent together with the weights read on this tap.
                        uploadData._loadData(id, addressId, rough, tare, imageToString(), latitude, longitude, address);
                    }
                }
                break;
        }
    }

    /**
     * Joins the Base64 text of every photo with commas. Each element is prefixed with a comma, and
     * the leading one is removed at the end. For example, two photos give "A,B", and no photos
     * give an empty string.
     */
    public String imageToString() {
        StringBuffer buffer = new StringBuffer();
        for(int i = 0; i < images.size(); i++) {
            buffer.append(",");
            // Each file is passed through compressFile again just before it is encoded.
            buffer.append(toBase64String(compressFile(images.get(i))));
        }
        if(buffer.length() > 0) {
            buffer.deleteCharAt(0);
        }
        return buffer.toString();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The photo helper decides whether this result belongs to it. Any photo it delivers is
        // passed through compressFile before addImage, which calls compressFile on it again.
        helper._onActivityResult(requestCode, resultCode, data, new Lib_SelectPhotoHelper.onDataListener() {
            @Override
            public void onPhoto(File file) {
                UploadActivity.this.addImage(compressFile(file));
                System.gc();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A client exists only if submit was tapped.
        if (mLocationClient != null) {
            // The client is stopped before it is destroyed, so a fix still in progress does not
            // call back into a closed screen.
            mLocationClient.stopLocation();
            mLocationClient.onDestroy();
        }
    }

    Lib_SelectPhotoHelper helper;

    /**
     * The client is created lazily on the first submit that passes validation, then reused.
     */
    AMapLocationClient mLocationClient = null;

    /**
     * These three values are filled only by a successful fix, and they stay cached for the rest of
     * the screen's life.
     */
    String latitude;
    String longitude;
    String address;

    /**
     * The request code is ignored; the permission is checked again directly. Location starts only
     * when a client exists, which the submit path guarantees before it asks.
     */
    @Override public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            _showToast("请授予App定位权限");
        } else {
            if(mLocationClient != null) {
                uploadData.show();
                mLocationClient.startLocation();
            }
        }
    }
}
