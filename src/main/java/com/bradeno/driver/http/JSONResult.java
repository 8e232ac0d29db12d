/*
 * Holds one reply's decoded payload and message; isSuccess is always true because failed replies
 * go to _onError instead.
 */
package com.bradeno.driver.http;

import com.selsaza.core.interfaces.IHttpResult;

public class JSONResult<T> implements IHttpResult<T> {

    public String errorMessage;

    T data;

    @Override
    public boolean isSuccess() {
        return true;
    }

    @Override
    public T getData() {
        return data;
    }

    @Override
    public String getMessage() {
        return errorMessage;
    }
}
