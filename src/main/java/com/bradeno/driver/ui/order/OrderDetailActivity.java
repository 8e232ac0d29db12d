/*
 * Builds two tabs, goods and transport, over one container, both for the same order id.
 */
package com.bradeno.driver.ui.order;

import android.os.Bundle;

import com.bradeno.driver.Constant;
import com.bradeno.driver.R;
import com.bradeno.driver.base.BaseActivity;
import com.bradeno.driver.widget.FragmentTabs;

/**
 * One order, by the id under Constant.EXTRA_STRING_ID: its goods and its transport timeline.
 */
public class OrderDetailActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_detail);
        String id = getIntent().getStringExtra(Constant.EXTRA_STRING_ID);
        SupplyGoodsInfoFragment goods = new SupplyGoodsInfoFragment();
        // The ids are set before add, because FragmentTabs.add runs its transaction at once.
        goods.setId(id);
        TransportInfoFragment transport = new TransportInfoFragment();
        transport.setId(id);
        new FragmentTabs(this, R.id.layout_fragment)
                .add(R.id.tv_tab_goods, goods)
                .add(R.id.tv_tab_transport, transport)
                .select(0);
    }
}
