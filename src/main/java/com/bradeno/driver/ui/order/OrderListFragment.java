/*
 * Shows a paged list of orders for one status in a RecyclerView. initView sets up three things. A
 * spacing decoration. An adapter that fills each row from a HomeEntity and opens the order detail
 * for a result. A LoadData on the home api whose listener replaces the adapter's rows on a refresh
 * and appends them otherwise. Every refresh sends the status field, which setIndex sets, so it
 * should be set before the view is created for the first load to use it. Binding the last row asks
 * for more data, and the list also refreshes on an OK result from the detail screen or when the
 * fragment is shown again.
 */
package com.bradeno.driver.ui.order;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bradeno.driver.Constant;
import com.bradeno.driver.R;
import com.bradeno.driver.base.BaseFragment;
import com.bradeno.driver.base.BaseRecyclerAdapter;
import com.bradeno.driver.http.LoadData;
import com.bradeno.driver.http.LoadingHelper;
import com.bradeno.driver.ui.order.entity.HomeEntity;
import com.selsaza.core.interfaces.IHttpResult;
import com.selsaza.core.network.HttpRequest;
import com.selsaza.core.utils._Densitys;
import com.selsaza.core.utils._Lists;

import java.util.List;

public class OrderListFragment extends BaseFragment {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    /**
     * Created in initView; only the loading listener fills it, replacing or appending rows per
     * response.
     */
    BaseRecyclerAdapter<HomeEntity> adapter;

    /**
     * Assigned after the adapter is installed; the adapter reads it only while binding rows, and
     * refresh and the paging check both go through it.
     */
    LoadData<List<HomeEntity>> loadData;
    /**
     * Sent with every refresh; stays 0 unless setIndex is called first.
     */
    int status;
    /**
     * Request code for the detail screen; only an OK result carrying this code triggers a refresh.
     */
    public static final int REQUEST_ID = 89;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_order_list, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
        initView();
    }

    public void initView() {

        // Adds a 10dp top gap above every row, the first included, converted to pixels with the
        // row view's density.
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                outRect.set(0, _Densitys.dip2px(view.getContext(),10), 0, 0);
            }
        });

        recyclerView.setAdapter(adapter = new BaseRecyclerAdapter<HomeEntity>() {
            @Override
            public void onBindViewHolder(_ViewHolder holder, int position) {
                super.onBindViewHolder(holder, position);
                // Paging trigger. It fires when the last row binds, an earlier response exists, no
                // load is running and that response's list was not empty; it then requests the
                // next load with false. An empty last page therefore stops further requests. For
                // example, with 20 rows, binding position 19 asks for more.
                if (position == getItemCount() - 1 && loadData._hasCache()
                        && !loadData._isLoading() && !_Lists.isEmpty(loadData._getLastData().getData())){
                    loadData._reLoadData(false);
                }
            }
            @Override
            protected int __getLayoutResource(int position) {
                return R.layout.item_list_order;
            }

            @Override
            protected void __bindViewHolder(_ViewHolder holder, int position, final HomeEntity entity) {
                holder.setText(R.id.tv_goods_num, String.format("货单号:%s"
                        ,entity.good_num));
                holder.setText(R.id.tv_fromCity,entity.loading_address);
                holder.setText(R.id.tv_fromName,entity.loading);
                holder.setText(R.id.tv_toName,entity.unload);
                holder.setText(R.id.tv_toCity,entity.unload_address);
                holder.setText(R.id.tv_you,entity.type);
                holder.setText(R.id.tv_weight,String.format("共%s吨",entity.rough_weight));
                holder.rootView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Passes the row's id so the detail screen knows which order to open; its
                        // result returns through onActivityResult with REQUEST_ID.
                        startActivityForResult(new Intent(v.getContext(), OrderDetailActivity.class)
                                .putExtra(Constant.EXTRA_STRING_ID, entity.id), REQUEST_ID);
                    }
                });
            }

        });
        loadData = new LoadData<>(LoadData.Api.司机端首页, this);
        loadData._setOnLoadingListener(new LoadingHelper<List<HomeEntity>>(recyclerView, loadData) {
            @Override
            public void __onComplete(HttpRequest<Object> request, IHttpResult<List<HomeEntity>> result) {
                // A refresh replaces every row; any other completed load is added after the
                // current rows.
                if (request.isRefresh) {
                    adapter._setItemToUpdate(result.getData());
                } else {
                    adapter._addItemToUpdate(result.getData());
                }
            }
        });
        // The first load runs as soon as the view is ready, with whatever status is set at that
        // moment.
        refresh();
    }

    public void setIndex(int index) {
        status = index;
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK && (requestCode == REQUEST_ID)) {
            refresh();
        }
    }

    /**
     * The host shows this list again when its status tab is tapped, so the list is reloaded then.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) refresh();
    }

    /**
     * Passes the current status to the loader; the listener treats the result as a refresh and
     * replaces the adapter contents.
     */
    public void refresh() {
        loadData._refreshData(status);
    }
}
