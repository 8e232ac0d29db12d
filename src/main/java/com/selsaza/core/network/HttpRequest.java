package com.selsaza.core.network;

/**
 * One request as it was sent: its page (from 1) and whether it refreshes the data shown, so that a
 * listener can replace rows on a refresh and append them on a next page.
 */
public class HttpRequest<Param> {

    public final int page;
    public final boolean isRefresh;

    public HttpRequest(int page, boolean isRefresh) {
        this.page = page;
        this.isRefresh = isRefresh;
    }
}
