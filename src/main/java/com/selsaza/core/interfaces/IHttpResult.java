package com.selsaza.core.interfaces;

/**
 * A decoded server answer: whether it succeeded, its payload and its message.
 */
public interface IHttpResult<T> {

    boolean isSuccess();

    T getData();

    String getMessage();
}
