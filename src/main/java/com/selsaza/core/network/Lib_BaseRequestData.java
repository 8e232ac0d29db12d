package com.selsaza.core.network;

import com.selsaza.core.interfaces.IHttpResult;
import com.selsaza.core.interfaces.OnLoadingListener;

/**
 * The request lifecycle: keeps the last parameters, the page and the last successful result, and
 * tells its listener of each request's start, completion or error. Subclasses send the request in
 * __requestProtocol and answer through _onStart, _onComplete and _onError.
 */
public abstract class Lib_BaseRequestData<Id, Data, Param, Result extends IHttpResult<Data>> {

    private final Id id;
    private OnLoadingListener<Id, Data, Param> listener;
    private HttpRequest<Param> request;
    private Param[] lastParams;
    /**
     * The page of the last successful result; a next page asks for the one after it.
     */
    private int page;
    private Result lastData;
    private boolean loading;

    public Lib_BaseRequestData(Id id) {
        this.id = id;
    }

    protected abstract void __requestProtocol(Id id, Object... params);

    public void _setOnLoadingListener(OnLoadingListener<Id, Data, Param> listener) {
        this.listener = listener;
    }

    /**
     * Loads page one with these parameters.
     */
    public void _loadData(Object... params) {
        request(params, 1, false);
    }

    /**
     * Loads page one with these parameters, replacing what is shown.
     */
    public void _refreshData(Object... params) {
        request(params, 1, true);
    }

    /**
     * Asks again with the last parameters: page one when refreshing, otherwise the next page.
     */
    public void _reLoadData(boolean isRefresh) {
        request(lastParams, isRefresh ? 1 : page + 1, isRefresh);
    }

    @SuppressWarnings("unchecked")
    private void request(Object[] params, int page, boolean isRefresh) {
        // One request at a time: a running one's answer would be taken for the new one's page
        _cancelLoadData();
        lastParams = (Param[]) (params == null ? new Object[0] : params);
        request = new HttpRequest<>(page, isRefresh);
        __requestProtocol(id, (Object[]) lastParams);
    }

    /**
     * The request being sent or last sent.
     */
    public HttpRequest<Param> _getRequest() {
        return request;
    }

    public boolean _hasCache() {
        return lastData != null;
    }

    public Result _getLastData() {
        return lastData;
    }

    public boolean _isLoading() {
        return loading;
    }

    /**
     * Drops the running request; its answer is no longer delivered.
     */
    public void _cancelLoadData() {
        loading = false;
    }

    protected void _onStart() {
        loading = true;
        if (listener != null) listener.onLoadStart(id, request);
    }

    protected void _onComplete(Result result) {
        loading = false;
        lastData = result;
        page = request.page;
        if (listener != null) listener.onLoadComplete(id, request, result);
    }

    protected void _onError(String message) {
        loading = false;
        if (listener != null) listener.onLoadError(id, request, message);
    }
}
