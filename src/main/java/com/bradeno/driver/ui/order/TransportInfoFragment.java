/*
 * Loads the transport updates of one order and lists them, oldest or newest first as the server
 * returns them. onViewCreated sends the request with the id given to setId, and the completion
 * callback passes the returned list to init, which builds the adapter. Each row shows the entry's
 * message and time, plus a strip of thumbnails that open PhotoActivity on tap. setId has to run
 * before the view is created, because the id is read only once, at load time.
 */
package com.bradeno.driver.ui.order;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bradeno.driver.Constant;
import com.bradeno.driver.R;
import com.bradeno.driver.base.BaseFragment;
import com.bradeno.driver.base.BaseRecyclerAdapter;
import com.bradeno.driver.http.LoadData;
import com.bradeno.driver.http.LoadingHelper;
import com.bradeno.driver.ui.PhotoActivity;
import com.bradeno.driver.ui.order.entity.TransportEntity;
import com.bradeno.driver.widget.FrescoImageView;
import com.selsaza.core.adapter.Lib_BaseRecyclerAdapter;
import com.selsaza.core.interfaces.IHttpResult;
import com.selsaza.core.network.HttpRequest;
import com.selsaza.core.utils._Densitys;
import com.selsaza.core.utils._Lists;

import java.util.List;

public class TransportInfoFragment extends BaseFragment {

    @BindView(R.id.recyclerView) RecyclerView recyclerView;

    @Nullable @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_order_transport, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);

        // The request carries whatever id holds at this point, which is null if setId was not
        // called first.
        LoadData loadData = new LoadData<>(LoadData.Api.司机端运输动态, this);
        loadData._setOnLoadingListener(new LoadingHelper<List<TransportEntity>>(recyclerView, loadData) {
            @Override
            public void __onComplete(HttpRequest<Object> request, IHttpResult<List<TransportEntity>> results) {
                // Every completed load replaces the adapter rather than updating it.
                init(results.getData());
            }
        });
        loadData._loadData(id);
    }

    private void init(final List<TransportEntity> list) {
        final LayoutInflater inflater = LayoutInflater.from(getActivity());
        recyclerView.setAdapter(new BaseRecyclerAdapter<TransportEntity>(list) {
            @Override protected int __getLayoutResource(int position) {
                return R.layout.item_list_transport;
            }
            @Override protected void __bindViewHolder(Lib_BaseRecyclerAdapter._ViewHolder holder, int position, TransportEntity entity) {
                // The first row hides its line with INVISIBLE, not GONE, so it keeps the same
                // layout space as the rows below it. For example, position 0 hides the line and
                // position 1 shows it.
                if(position != 0) {
                    holder.getView(R.id.line).setVisibility(View.VISIBLE);
                } else {
                    holder.getView(R.id.line).setVisibility(View.INVISIBLE);
                }

                holder.setText(R.id.tv_message, entity.dynamic);
                holder.setText(R.id.tv_date, entity.create_time);
                // Rows with no images collapse the strip with GONE, so they take no space for it.
                if(_Lists.isEmpty(entity.img)) {
                    holder.getView(R.id.layout_images).setVisibility(View.GONE);
                } else {
                    LinearLayout images = (LinearLayout) holder.getView(R.id.layout_images);
                    images.setVisibility(View.VISIBLE);
                    // Holders are recycled, so the strip is cleared first. Without this,
                    // thumbnails from an entry bound earlier would pile up in front of the new
                    // ones.
                    images.removeAllViews();
                    for(int i = 0; i < entity.img.size(); i++) {
                        // The thumbnail is inflated without a parent; its size comes from the
                        // layout params passed to addView below.
                        FrescoImageView image = (FrescoImageView) inflater.inflate(R.layout.item_grid_images, null, false);
                        // Each iteration captures its own final url, so every thumbnail opens its
                        // own photo.
                        final String url = entity.img.get(i);
                        image.setImageURI(url);
                        image.setOnClickListener(new View.OnClickListener() {
                            @Override public void onClick(View v) {
                                startActivity(new Intent(v.getContext(), PhotoActivity.class).putExtra(Constant.EXTRA_STRING_STRING, url));
                            }
                        });
                        // Each thumbnail is 70 by 60 dp, converted to pixels for the current
                        // screen density.
                        images.addView(image, new LinearLayout.LayoutParams(_Densitys.dip2px(getActivity(), 70), _Densitys.dip2px(getActivity(), 60)));
                    }
                }
            }
        });
    }

    /**
     * Order id sent with the load request; it is set from outside through setId.
     */
    String id;

    public void setId(String id) {
        this.id = id;
    }
}
