/*
 * Shows one shipment's details to the driver and handles the actions on it. onViewCreated loads
 * the detail for the id from setId; init then fills the views, adds one tappable navigation row
 * per unload point and picks the bottom bar from the carriage status. The check-in path lazily
 * builds a single-shot location client, asks for coarse location permission if needed, then
 * confirms in a dialog and posts id, address and coordinates. A successful check-in, or an OK from
 * the upload or complete screen, sets RESULT_OK on the host and finishes.
 */
package com.bradeno.driver.ui.order;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.bradeno.driver.Constant;
import com.bradeno.driver.R;
import com.bradeno.driver.base.BaseFragment;
import com.bradeno.driver.http.LoadData;
import com.bradeno.driver.http.LoadingHelper;
import com.bradeno.driver.http.SimpleLoadListener;
import com.bradeno.driver.ui.order.entity.OrderDetailEntity;
import com.selsaza.core.debug.LogUtil;
import com.selsaza.core.interfaces.IHttpResult;
import com.selsaza.core.network.HttpRequest;
import com.selsaza.core.utils._Intents;
import com.selsaza.core.utils._Lists;

/**
 * 货源详情
 */
public class SupplyGoodsInfoFragment extends BaseFragment {

    /**
     * Action bars chosen by init from the carriage status; the code makes one visible only for
     * status 1, 2 or 3.
     */
    @BindView(R.id.layout_1)
    ViewGroup bottomBar1;
    @BindView(R.id.layout_2)
    ViewGroup bottomBar2;
    @BindView(R.id.tv_punch)
    TextView punchTv;
    @BindView(R.id.tv_unload)
    TextView unloadTv;
    @BindView(R.id.layout_content)
    ViewGroup contentLayout;
    @BindView(R.id.tv_goods_num)
    TextView tvGoodsNum;
    @BindView(R.id.tv_fromName)
    TextView tvFromName;
    @BindView(R.id.tv_fromCity)
    TextView tvFromCity;
    @BindView(R.id.layout_upload)
    LinearLayout layoutUpload;
    @BindView(R.id.tv_mileage)
    TextView tvMileage;
    @BindView(R.id.tv_date)
    TextView tvDate;
    @BindView(R.id.tv_type)
    TextView tvType;
    @BindView(R.id.tv_note)
    TextView tvNote;

    /**
     * Filled from a successful location fix and sent with a check-in; while latitude is null there
     * is no fix yet, so a tap starts locating again.
     */
    String address;
    String longitude;
    String latitude;
    /**
     * Built on first use and reused for every later check-in on this screen.
     */
    AlertDialog dialog;
    /**
     * Check-in request; its listener shows the returned text, marks the host result OK and
     * finishes.
     */
    LoadData<String> dakaData;

    /**
     * Order id from setId; it must be set before onViewCreated, since both the detail load and the
     * check-in send it.
     */
    String id;
    /**
     * Shared by the upload and complete screens; an OK result with it is passed on to the host.
     */
    final int REQUEST_ID = 19;
    /**
     * Set by init when the detail arrives; the call, address and upload handlers read it, so they
     * depend on that load having completed.
     */
    OrderDetailEntity data;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_order_goods, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
        LoadData<OrderDetailEntity> detailData = new LoadData<>(LoadData.Api.司机端货源详情订单货源详情, this);
        detailData._setOnLoadingListener(new LoadingHelper<OrderDetailEntity>(contentLayout, detailData) {
            @Override
            public void __onComplete(HttpRequest<Object> request, IHttpResult<OrderDetailEntity> result) {
                init(result.getData());
            }
        });
        // The detail is requested once per view creation, and init redoes all view setup for each
        // result it receives.
        detailData._loadData(id);

        dakaData = new LoadData<>(LoadData.Api.司机端打卡, this);
        dakaData._setOnLoadingListener(new SimpleLoadListener<String>() {
            @Override
            public void onLoadComplete(LoadData.Api api, HttpRequest<Object> request, IHttpResult<String> result) {
                _showToast(result.getData());
                // The host activity's result is set to OK before finishing, so its caller receives
                // a successful result.
                getActivity().setResult(Activity.RESULT_OK);
                finish();
            }
        });
    }
    private void init(OrderDetailEntity entity) {
        data = entity;
        tvGoodsNum.setText(entity.good_num);
        tvDate.setText(entity.use_time);
        tvMileage.setText(entity.mileage);
        tvType.setText(entity.type);
        tvNote.setText(entity.remark);
        tvFromCity.setText(entity.loading_address);
        tvFromName.setText(entity.loading);

        layoutUpload.removeAllViews();//先移除 避免再次请求时重复添加了
        // Index i of unload is paired with the same index in unload_address, lats and lons, so
        // those lists must be at least as long as unload.
        if (!_Lists.isEmpty(entity.unload)){
            for (int i = 0; i < entity.unload.size(); i++) {
                // Captured per row so each row's listener navigates to its own unload point.
                final String lat = entity.lats.get(i);
                final String lon = entity.lons.get(i);
                View view = LayoutInflater.from(getActivity())
                        .inflate(R.layout.layout_order_item, null,false);
                TextView toCity = view.findViewById(R.id.tv_toCity);
                toCity.setText(entity.unload_address.get(i));
                final TextView toName= view.findViewById(R.id.tv_toName);
                toName.setText(entity.unload.get(i));
                view.findViewById(R.id.layout_address2).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        navi(lat,lon,"");
                    }
                });

                layoutUpload.addView(view);
            }

        }

        // The status is compared as text: 1 shows the first bar, 2 the second, 3 the second
        // without the unload button; any other value leaves both bars as they were.
        String s = String.valueOf(entity.carriage_status);
        switch (s){
            case "1":
                bottomBar1.setVisibility(View.VISIBLE);
                break;
            case "2":
                bottomBar2.setVisibility(View.VISIBLE);
                break;
            case "3":
                bottomBar2.setVisibility(View.VISIBLE);
                unloadTv.setVisibility(View.GONE);
                break;
        }
        // The check-in button is hidden after every detail load, whatever the status.
        punchTv.setVisibility(View.GONE);
    }
    @OnClick({R.id.tv_punch, R.id.tv_unload, R.id.tv_call_phone, R.id.tv_complete, R.id.tv_call_phone2,
            R.id.layout_address})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_call_phone:
            case R.id.tv_call_phone2:
                // Both call buttons dial the mobile number from the loaded detail.
                _Intents.dialPhone(getActivity(),data.mobile);
                break;
            case R.id.layout_address:
                navi(data.lat,data.lon,"");
                break;
            case R.id.tv_punch:
                // Built once per fragment instance with single-shot, address-resolving options;
                // later taps reuse the same client.
                if (mLocationClient == null){
                    mLocationClient = new AMapLocationClient(getActivity().getApplicationContext());
                    mLocationClient.setLocationListener(new AMapLocationListener() {
                        @Override
                        public void onLocationChanged(AMapLocation aMapLocation) {
                            if (null != aMapLocation) {
                                // Error code 0 is a fix: coordinates and address are stored and
                                // the confirm dialog follows. Other codes leave latitude null, so
                                // the next tap locates again.
                                if (aMapLocation.getErrorCode() == 0) {
                                    latitude = String.valueOf(aMapLocation.getLatitude());
                                    address = aMapLocation.getAddress();
                                    longitude = String.valueOf(aMapLocation.getLongitude());
                                    showUploadDialog();
                                } else {
                                    //定位失败时，可通过ErrCode（错误码）信息来确定失败的原因，errInfo是错误信息，详见错误码表。
                                    LogUtil.e("AmapError", "location Error, ErrCode:"
                                            + aMapLocation.getErrorCode() + ", errInfo:"
                                            + aMapLocation.getErrorInfo());
                                }
                            }
                        }
                    });

                    //设置定位参数
                    AMapLocationClientOption mLocationOption = new AMapLocationClientOption();
                    mLocationOption.setOnceLocation(true);//可选，是否单次定位。默认是false
                    mLocationOption.setOnceLocationLatest(true);//可选，设置是否等待wifi刷新，默认为false.如果设置为true,会自动变为单次定位，持续定位时不要使用
                    mLocationOption.setNeedAddress(true);
                    mLocationClient.setLocationOption(mLocationOption);

                }

                //判断是否有定位权限
                if (ContextCompat.checkSelfPermission(getActivity(),
                        Manifest.permission.ACCESS_COARSE_LOCATION)
                        != PackageManager.PERMISSION_GRANTED) {
                    _showToast("请授予App定位权限");
                    // The permission result arrives in onRequestPermissionsResult, which starts
                    // locating once the permission is held.
                    requestPermissions(new String[]
                            {Manifest.permission.ACCESS_COARSE_LOCATION}, WRITE_COARSE_LOCATION_REQUEST_CODE);
                }else {
                    //有的话 判断是否已经定位成功
                    if (latitude==null){
                        _showToast("正在定位中...");
                        mLocationClient.startLocation();
                    }else {
                        showUploadDialog();
                    }
                }
                break;
            case R.id.tv_unload:
                // The upload screen receives the goods number, order id and car id; an OK from it
                // finishes this screen through onActivityResult.
                startActivityForResult(new Intent(v.getContext(), UploadActivity.class)
                        .putExtra(Constant.EXTRA_STRING_STRING, data.good_num)
                        .putExtra(Constant.EXTRA_STRING_ID, id)
                        .putExtra("car_id", data.car_id), REQUEST_ID);
                break;
            case R.id.tv_complete:
                startActivityForResult(new Intent(v.getContext(), CompleteActivity.class)
                        .putExtra(Constant.EXTRA_STRING_ID, id), REQUEST_ID);
                break;
        }
    }

    public void setId(String orderId) {
        id = orderId;
    }

    /**
     * Null until the first check-in tap; onRequestPermissionsResult and onDestroyView both check
     * it before use.
     */
    AMapLocationClient mLocationClient = null;

    public void showUploadDialog() {
        if (dialog == null) {
            dialog = new AlertDialog.Builder(getActivity())
                    .setTitle("确定现在打开吗?")
                    .setMessage("打开成功,将上报您当前位置到平台")
                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Sends id, address, longitude and latitude, in that order, to the
                            // check-in request.
                            dakaData._loadData(id,address,longitude,latitude);
                        }
                    })
                    .setNegativeButton("取消", null)
                    .create();
        }
        dialog.show();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops and releases the client only if a check-in tap created it.
        if (mLocationClient != null){
            //关闭定位
            mLocationClient.stopLocation();
            //销毁定位
            mLocationClient.onDestroy();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        //判断是否有定位权限
        if (ContextCompat.checkSelfPermission(getActivity(),
                Manifest.permission.ACCESS_COARSE_LOCATION)
                != PackageManager.PERMISSION_GRANTED) {
            _showToast("请授予App定位权限");
        }else {
            //有的话 开始定位
            if (mLocationClient != null){
                mLocationClient.startLocation();
            }
        }
    }

    /**
     * Request code sent with the location permission request.
     */
    final int WRITE_COARSE_LOCATION_REQUEST_CODE = 22;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_ID && resultCode == Activity.RESULT_OK){
            getActivity().setResult(Activity.RESULT_OK);
            finish();
        }
    }

    // 依次尝试高德地图、百度地图，都未安装时用系统 geo 链接打开
    public void navi(String lat,String lon,String address){
        // Every caller in this class passes an empty address, so the name and content parts of the
        // link are empty.
        if(isAppInstalled("com.autonavi.minimap")){
            try {
                Intent intent = Intent.getIntent("androidamap://viewMap?sourceApplication="+"集运邦"
                        +"&poiname="+address+"&lat="+lat+"&lon="+lon+"&dev=0");
                startActivity(intent); //启动调用
            }catch (Exception e){
                // A launch failure in either map app branch is only printed; no fallback is tried.
                e.printStackTrace();
            }
        }else if (isAppInstalled("com.baidu.BaiduMap")){
            try {
                Intent intent = Intent.getIntent("intent://map/marker?location="
                        +lat+","+lon+"&title="
                        +"我的位置"
                        +"&content="
                        +address
                        +"&src="+"集运邦"
                        +"|"+"集运邦"+"#Intent;scheme=bdapp;package=com.baidu.BaiduMap;end");
                startActivity(intent);
            }catch (Exception e){
                e.printStackTrace();
            }
        }else {
            try {
                // The geo link is the fallback; if no activity can handle it, the exception is
                // caught and a toast asks for a map app.
                Uri mUri = Uri.parse("geo:" + lat + "," + lon + "?q=" + address);
                Intent it = new Intent(Intent.ACTION_VIEW, mUri);
                startActivity(it);
            }catch (Exception e){
                Toast.makeText(getActivity(), "请安装地图软件", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * An app counts as installed when the package manager returns info for its package name;
     * NameNotFoundException yields false.
     */
    public boolean isAppInstalled(String packageName){
        PackageInfo packageInfo;
        try {
            packageInfo = getActivity().getPackageManager().getPackageInfo(packageName, 0);
        } catch (PackageManager.NameNotFoundException e) {
            packageInfo = null;
            e.printStackTrace();
        }
        return packageInfo != null;
    }

}
