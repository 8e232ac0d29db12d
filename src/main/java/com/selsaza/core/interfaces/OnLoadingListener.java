package com.selsaza.core.interfaces;

import com.selsaza.core.network.HttpRequest;

/**
 * Hears one request's lifecycle from Lib_BaseRequestData: start, then complete or error.
 */
public interface OnLoadingListener<Id, Data, Param> {

    void onLoadStart(Id id, HttpRequest<Param> request);

    void onLoadComplete(Id id, HttpRequest<Param> request, IHttpResult<Data> result);

    void onLoadError(Id id, HttpRequest<Param> request, String message);
}
