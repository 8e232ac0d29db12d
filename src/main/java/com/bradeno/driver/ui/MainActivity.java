/*
 * Sets up the home screen's four tabs over one container and opens the first one.
 */
package com.bradeno.driver.ui;

import android.os.Bundle;

import com.bradeno.driver.R;
import com.bradeno.driver.base.BaseActivity;
import com.bradeno.driver.ui.me.MeFragment;
import com.bradeno.driver.ui.order.OrderListFragment;
import com.bradeno.driver.widget.FragmentTabs;

/**
 * The home screen: the order lists by status (待装货 1, 运输中 2, 已卸货 3) and the "me" tab.
 */
public class MainActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Each tab view id maps to its fragment, and select(0) shows the first order list.
        new FragmentTabs(this, R.id.layout_fragment)
                .add(R.id.tv_tab_1, orderList(1))
                .add(R.id.tv_tab_2, orderList(2))
                .add(R.id.tv_tab_3, orderList(3))
                .add(R.id.tv_tab_me, new MeFragment())
                .select(0);
    }

    /**
     * The status is set before FragmentTabs.add, which commits at once, so the fragment has its
     * status before it loads.
     */
    private static OrderListFragment orderList(int status) {
        OrderListFragment fragment = new OrderListFragment();
        fragment.setIndex(status);
        return fragment;
    }
}
