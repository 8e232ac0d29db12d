package com.bradeno.driver.http;

import java.util.HashMap;
import java.util.Map;

/**
 * What BaseLoadData sends (method, url and form fields) and how it reads the answer's "info".
 */
public class RequestParam {

    public final int method;
    public final String url;
    public final Map<String, String> map = new HashMap<>();
    public final Class returnClass;
    public final boolean isList;

    public RequestParam(int method, String url, Class returnClass, boolean isList) {
        this.method = method;
        this.url = url;
        this.returnClass = returnClass;
        this.isList = isList;
    }
}
