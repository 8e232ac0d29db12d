/*
 * Connects SupplyGoodsInfoFragment's fields and its click handler to the inflated layout. The
 * constructor looks up each required view by id and stores it in the matching fragment field. For
 * the six clickable views it installs a debouncing listener that forwards the click to
 * target.onClick, and keeps each view so unbind can clear its listener. unbind nulls every bound
 * field, removes every listener and can run only once.
 */
package com.bradeno.driver.ui.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bradeno.driver.R;

public class SupplyGoodsInfoFragment_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; null afterwards marks the bindings as already released.
   */
  private SupplyGoodsInfoFragment target;

  /**
   * Held only so unbind can remove the click listeners from these six views.
   */
  private View tvPunchView;
  private View tvUnloadView;
  private View tvCompleteView;
  private View tvCallPhoneView;
  private View tvCallPhone2View;
  private View layoutAddressView;

  @UiThread
  public SupplyGoodsInfoFragment_ViewBinding(final SupplyGoodsInfoFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException, quoting the given field text, when the
    // id is absent or the view has another type.
    target.bottomBar1 = Utils.findRequiredViewAsType(source, R.id.layout_1, "field 'bottomBar1'", ViewGroup.class);
    target.bottomBar2 = Utils.findRequiredViewAsType(source, R.id.layout_2, "field 'bottomBar2'", ViewGroup.class);
    // tv_punch serves as both a field and a click source, so it is found once, cast for the field
    // and kept for listener removal.
    view = Utils.findRequiredView(source, R.id.tv_punch, "field 'punchTv' and method 'onClick'");
    target.punchTv = Utils.castView(view, R.id.tv_punch, "field 'punchTv'", TextView.class);
    tvPunchView = view;
    // DebouncingOnClickListener ignores repeat clicks in quick succession and then calls doClick,
    // which hands the view to the fragment's shared onClick switch.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_unload, "field 'unloadTv' and method 'onClick'");
    target.unloadTv = Utils.castView(view, R.id.tv_unload, "field 'unloadTv'", TextView.class);
    tvUnloadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.contentLayout = Utils.findRequiredViewAsType(source, R.id.layout_content, "field 'contentLayout'", ViewGroup.class);
    target.tvGoodsNum = Utils.findRequiredViewAsType(source, R.id.tv_goods_num, "field 'tvGoodsNum'", TextView.class);
    target.tvFromName = Utils.findRequiredViewAsType(source, R.id.tv_fromName, "field 'tvFromName'", TextView.class);
    target.tvFromCity = Utils.findRequiredViewAsType(source, R.id.tv_fromCity, "field 'tvFromCity'", TextView.class);
    target.layoutUpload = Utils.findRequiredViewAsType(source, R.id.layout_upload, "field 'layoutUpload'", LinearLayout.class);
    target.tvMileage = Utils.findRequiredViewAsType(source, R.id.tv_mileage, "field 'tvMileage'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
    target.tvNote = Utils.findRequiredViewAsType(source, R.id.tv_note, "field 'tvNote'", TextView.class);
    // The complete, call and address views bind only a click, with no field on the fragment.
    view = Utils.findRequiredView(source, R.id.tv_complete, "method 'onClick'");
    tvCompleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_call_phone, "method 'onClick'");
    tvCallPhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_call_phone2, "method 'onClick'");
    tvCallPhone2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_address, "method 'onClick'");
    layoutAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SupplyGoodsInfoFragment target = this.target;
    // A second call throws, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the fragment drop its view references once the views are gone.
    target.bottomBar1 = null;
    target.bottomBar2 = null;
    target.punchTv = null;
    target.unloadTv = null;
    target.contentLayout = null;
    target.tvGoodsNum = null;
    target.tvFromName = null;
    target.tvFromCity = null;
    target.layoutUpload = null;
    target.tvMileage = null;
    target.tvDate = null;
    target.tvType = null;
    target.tvNote = null;

    // Each listener holds the fragment, so it is removed before the view reference is dropped;
    // otherwise the views would keep the fragment reachable.
    tvPunchView.setOnClickListener(null);
    tvPunchView = null;
    tvUnloadView.setOnClickListener(null);
    tvUnloadView = null;
    tvCompleteView.setOnClickListener(null);
    tvCompleteView = null;
    tvCallPhoneView.setOnClickListener(null);
    tvCallPhoneView = null;
    tvCallPhone2View.setOnClickListener(null);
    tvCallPhone2View = null;
    layoutAddressView.setOnClickListener(null);
    layoutAddressView = null;
  }
}
