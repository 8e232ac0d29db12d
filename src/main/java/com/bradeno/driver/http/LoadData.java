/*
 * Turns an Api entry and the caller's arguments into a request and ties it to a loading dialog.
 * BaseLoadData calls getHttpParams to build a POST to the entry's path under Constant.SERVER_URL,
 * with form fields and the current page. A SimpleLoadListener given to _setOnLoadingListener
 * receives this LoadData, so it can show the dialog when loading starts. _onComplete and _onError
 * hide the dialog before the listener is told.
 */
package com.bradeno.driver.http;

import android.content.Context;

import com.android.volley.Request;
import com.bradeno.driver.Constant;
import com.bradeno.driver.base.BaseActivity;
import com.bradeno.driver.base.BaseFragment;
import com.bradeno.driver.ui.me.entity.MeEntity;
import com.bradeno.driver.ui.me.entity.PhoneEntity;
import com.bradeno.driver.ui.me.entity.ShareEntity;
import com.bradeno.driver.ui.message.entity.MessageEntity;
import com.bradeno.driver.ui.order.entity.AddressEntity;
import com.bradeno.driver.ui.order.entity.HomeEntity;
import com.bradeno.driver.ui.order.entity.OrderDetailEntity;
import com.bradeno.driver.ui.order.entity.TransportEntity;
import com.bradeno.driver.widget.dialog.LoadingDialog;
import com.selsaza.core.interfaces.OnLoadingListener;

/**
 * The app's requests: each Api names its path, its parameters in the order the callers pass them,
 * and its result.
 */
public class LoadData<T> extends BaseLoadData<LoadData.Api, T> {

    public enum Api {
        司机端首页("driver/home", HomeEntity.class, true, "status"),
        司机端货源详情订单货源详情("driver/detail", OrderDetailEntity.class, false, "id"),
        司机端打卡("driver/punch", String.class, false, "id", "address", "longitude", "latitude"),
        司机端运输动态("driver/transport", TransportEntity.class, true, "id"),
        司机端卸货卸货点选择("driver/unload_address", AddressEntity.class, true, "good_num", "car_id"),
        司机端卸货("driver/unload", String.class, false, "id", "address_id", "rough_weight", "tare_weight", "img", "latitude", "longitude", "address"),
        司机端完成订单("driver/complete", String.class, false, "id"),
        司机端我的("driver/me", MeEntity.class, false),
        个人中心热线号码("driver/phones", PhoneEntity.class, true),
        /**
         * Takes name/value pairs: ("avatar_url", Base64 image) or ("car_name", name).
         */
        司机端修改昵称头像("driver/edit", String.class, false),
        app分享("app/share", ShareEntity.class, false),
        系统消息("driver/messages", MessageEntity.class, true),
        使用说明("driver/guide", String.class, false);

        /**
         * The path is appended straight to Constant.SERVER_URL.
         */
        final String path;
        /**
         * The type the answer's data is read as; when isList is set, it is the type of each
         * element.
         */
        final Class returnClass;
        final boolean isList;
        /**
         * The names of the parameters; without names, the parameters are name/value pairs.
         */
        final String[] keys;

        /**
         * keys may be empty, which switches getHttpParams to name/value pairs.
         */
        Api(String path, Class returnClass, boolean isList, String... keys) {
            this.path = path;
            this.returnClass = returnClass;
            this.isList = isList;
            this.keys = keys;
        }
    }

    /**
     * The screen that the dialog and toasts use. For a fragment it is the activity at the moment
     * this LoadData is built, so the fragment must be attached by then.
     */
    final Context context;
    private LoadingDialog loadingDialog;

    public LoadData(Api api, BaseActivity activity) {
        super(api, activity);
        context = activity;
    }

    public LoadData(Api api, BaseFragment fragment) {
        super(api, fragment);
        context = fragment.getActivity();
    }

    @Override
    RequestParam getHttpParams(Api api, Object... params) {
        RequestParam param = new RequestParam(Request.Method.POST, Constant.SERVER_URL + api.path, api.returnClass, api.isList);
        // With keys, argument i goes under keys[i]. For example, 司机端打卡 with ("7", "Main St",
        // "1.2", "3.4") sends id=7, address=Main St, longitude=1.2, latitude=3.4. More arguments
        // than keys throws ArrayIndexOutOfBoundsException, while fewer simply leave the last keys
        // out.
        for (int i = 0; i < params.length; i++) {
            if (api.keys.length == 0) {
                // Without keys, ++i takes the next argument as the value, so arguments pair up:
                // ("car_name", "Tom") sends car_name=Tom. An odd count throws on the last name.
                param.map.put(valueOf(params[i]), valueOf(params[++i]));
            } else {
                param.map.put(api.keys[i], valueOf(params[i]));
            }
        }
        // page is put last, so it always holds the request's page, even over a pair named page.
        param.map.put("page", String.valueOf(_getRequest().page));
        return param;
    }

    @Override
    public void _setOnLoadingListener(OnLoadingListener<Api, T, Object> listener) {
        // The listener learns its LoadData before it is registered, so its onLoadStart can already
        // call show.
        if (listener instanceof SimpleLoadListener) {
            ((SimpleLoadListener<T>) listener).loadData = this;
        }
        super._setOnLoadingListener(listener);
    }

    @Override
    protected void _onComplete(JSONResult<T> result) {
        // The dialog is hidden before the listener runs, since the listener may finish the screen.
        dismiss();
        super._onComplete(result);
    }

    @Override
    protected void _onError(String message) {
        dismiss();
        super._onError(message);
    }

    /**
     * Shows the loading dialog over this request's screen.
     */
    public void show() {
        // There is one dialog per LoadData, made on first use and then reused.
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(context);
        }
        loadingDialog.show();
    }

    public void dismiss() {
        // Does nothing if the dialog was never made or is already hidden.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }
}
