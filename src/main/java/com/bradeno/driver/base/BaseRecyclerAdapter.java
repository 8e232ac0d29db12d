/*
 * Lets the app's lists extend the library recycler adapter, with or without starting items.
 */
package com.bradeno.driver.base;

import com.selsaza.core.adapter.Lib_BaseRecyclerAdapter;

import java.util.List;

public abstract class BaseRecyclerAdapter<T> extends Lib_BaseRecyclerAdapter<T> {

    public BaseRecyclerAdapter() {
    }

    public BaseRecyclerAdapter(List<T> list) {
        super(list);
    }
}
