/*
 * Sends HTTP requests through one Volley queue shared by every instance and turns each JSON reply
 * into a JSONResult. A subclass supplies the URL, method, form fields and expected result type
 * through getHttpParams. __requestProtocol builds a StringRequest from these, tags it with this
 * instance's hash and queues it. The reply's "error" field chooses between _onComplete and
 * _onError, and the "info" field is decoded according to the requested type. Each instance
 * registers with its activity or fragment so that its pending requests are cancelled on destroy.
 */
package com.bradeno.driver.http;

import android.text.TextUtils;
import android.util.Log;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.bradeno.driver.base.BaseActivity;
import com.bradeno.driver.base.BaseFragment;
import com.selsaza.core.debug.LogUtil;
import com.selsaza.core.imp.OnCycleListenerImp;
import com.selsaza.core.network.Lib_BaseRequestData;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class BaseLoadData<Id, T> extends Lib_BaseRequestData<Id, T, Object, JSONResult<T>> {

    Gson GSON = new Gson();
    /**
     * Static, so it is built once from the context of whichever activity or fragment creates the
     * first loader, and all later instances reuse it.
     */
    private static RequestQueue mQueue;
    /**
     * Cached hash used as the tag of every request this instance sends, so cancellation can pick
     * out only this instance's requests.
     */
    private int hashCode;

    public BaseLoadData(Id id, BaseActivity activity) {
        super(id);
        if (mQueue == null) {
            mQueue = Volley.newRequestQueue(activity);
            mQueue.start();
        }
        hashCode = hashCode();
        // Ties the loader to the activity's lifetime: when the activity is destroyed, queued or
        // running requests from this loader are dropped.
        activity._addOnCycleListener(new OnCycleListenerImp() {
            @Override
            public void onDestroy() {
                _cancelLoadData();
            }
        });
    }

    public BaseLoadData(Id id, BaseFragment fragment) {
        super(id);
        if (mQueue == null) {
            mQueue = Volley.newRequestQueue(fragment.getContext());
            mQueue.start();
        }
        hashCode = hashCode();
        // Same lifetime binding as the activity constructor, driven by the fragment's destroy
        // event.
        fragment._addOnCycleListener(new OnCycleListenerImp() {
            @Override
            public void onDestroy() {
                _cancelLoadData();
            }
        });
    }

    /**
     * Subclasses build the request description for a given id; a JSONException thrown here stops
     * the request before it reaches the queue.
     */
    abstract RequestParam getHttpParams(Id id, Object... params) throws JSONException;

    @Override
    public void _cancelLoadData() {
        super._cancelLoadData();
        // Matches on the tag set in __requestProtocol, so requests from other loaders on the
        // shared queue keep running.
        mQueue.cancelAll(new RequestQueue.RequestFilter() {
            @Override
            public boolean apply(Request<?> request) {
                return ((Integer) request.getTag()) == hashCode;
            }
        });
    }


    @Override
    protected void __requestProtocol(final Id id, Object... p) {
        try {
            _onStart();
            // If this throws, the outer catch only prints the stack trace and nothing is queued.
            final RequestParam param = getHttpParams(id, p);
            StringRequest request = new StringRequest(param.method, param.url, new Response.Listener<String>() {
                @Override
                public void onResponse(String response) {
                    String errorMessage = "发生未知异常";
                    if (LogUtil.DEBUG){
                        // An empty body is reported directly only in debug builds; otherwise the
                        // JSONObject constructor throws and the format error message is reported.
                        if (TextUtils.isEmpty(response)){
                            LogUtil.e("无数据返回");
                            _onError("无数据返回");
                            return;
                        }
                        LogUtil.e(id + "->" + response);
                    }
                    try {
                        JSONObject object = new JSONObject(response);
                        // A zero "error" code means success; any other value sends "info", when
                        // present, to _onError, so {"error":1,"info":"x"} reports "x".
                        if (object.getInt("error") == 0) {
                            JSONResult jsonResult = new JSONResult<>();
                            // Void.class means no payload is wanted, so data stays null;
                            // String.class takes "info" as raw text without Gson.
                            if (param.returnClass != Void.class) {
                                if (param.returnClass == String.class) {
                                    jsonResult.data = object.getString("info");
                                } else {
                                    String json = object.getString("info");
                                    if (param.isList) {
                                        // A null "info" yields an empty list rather than null, so
                                        // list callers can iterate without a null check.
                                        if (object.isNull("info")) {
                                            jsonResult.data = new ArrayList<>();
                                        } else {
                                            jsonResult.data = fromJsonArray(json, param.returnClass);
                                            if (jsonResult.data == null) {
                                                jsonResult.data = new ArrayList<>();
                                            }
                                        }
                                    } else {
                                        // An empty array or a null "info" for an object type gives
                                        // a fresh instance built with the no-argument constructor;
                                        // if that fails, data stays null.
                                        if ("[]".equals(json)){
                                            try {
                                                jsonResult.data = param.returnClass.newInstance();
                                            } catch (InstantiationException e) {
                                                e.printStackTrace();
                                            } catch (IllegalAccessException e) {
                                                e.printStackTrace();
                                            }
                                        }else if(object.isNull("info")){
                                            try {
                                                jsonResult.data = param.returnClass.newInstance();
                                            } catch (InstantiationException e) {
                                                e.printStackTrace();
                                            } catch (IllegalAccessException e) {
                                                e.printStackTrace();
                                            }
                                        }else {
                                            jsonResult.data = fromJsonObject(json, param.returnClass);
                                        }
                                    }
                                }
                            }
                            _onComplete(jsonResult);
                        } else {
                            if (object.has("info"))
                                errorMessage = object.getString("info");
                            _onError(errorMessage);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        _onError("服务器返回数据格式错误");
                    } catch (JsonSyntaxException e) {
                        e.printStackTrace();
                        _onError("服务器返回数据格式错误");
                    } catch (Exception e) {
                        e.printStackTrace();
                        _onError(errorMessage);
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError volleyError) {
                    if(LogUtil.DEBUG) {
                        LogUtil.e(volleyError.getMessage());
                    }
                    // Every Volley failure, whether network or HTTP status, maps to the same
                    // generic message.
                    _onError("发生未知异常");
                }
            }) {
                @Override
                protected Map<String, String> getParams() {
                    return param.map;
                }
            };
            // The tag must be this Integer, since _cancelLoadData casts each tag on the queue to
            // Integer to compare it.
            request.setTag(hashCode);
            if (LogUtil.DEBUG){
                Log.e("[Log]",id + "->" + param.map);
            }
            mQueue.add(request);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public <T> T fromJsonObject(String json, Class<T> clazz) {
        return GSON.fromJson(json, clazz);
    }

    /**
     * Parses the array as raw JsonObject elements first and then converts each one to clazz; for
     * example, [{"a":1},{"a":2}] yields two clazz instances. Every element must be a JSON object.
     */
    public <C> List<C> fromJsonArray(String json, Class<C> clazz) {
        Type type = new TypeToken<ArrayList<JsonObject>>() {
        }.getType();
        List<JsonObject> jsonObjects = GSON.fromJson(json, type);

        List<C> arrayList = new ArrayList<>();
        for (JsonObject jsonObject : jsonObjects) {
            arrayList.add(GSON.fromJson(jsonObject, clazz));
        }
        return arrayList;
    }

    /**
     * Turns null into an empty string instead of "null"; any other value goes through
     * String.valueOf.
     */
    public String valueOf(Object obj) {
        if (obj == null) {
            return "";
        }
        return String.valueOf(obj);
    }

}
