/*
 * Connects UploadActivity to its layout. It looks up the required views, casts them, and stores
 * them in the activity's fields. It routes clicks on the address text, the add tile and the submit
 * button to onViewClicked through debouncing listeners. unbind reverses all of this, and a second
 * call to unbind throws IllegalStateException.
 */
package com.bradeno.driver.ui.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bradeno.driver.R;

public class UploadActivity_ViewBinding implements Unbinder {
  private UploadActivity target;

  private View tvAddressView;
  private View layoutAddView;
  private View tvSubmitView;

  @UiThread
  public UploadActivity_ViewBinding(UploadActivity target) {
    // With no explicit root, the window's decor view is searched, so the activity's content view
    // must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UploadActivity_ViewBinding(final UploadActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the given description if the id is absent from the layout.
    // castView then checks the view's type before it is assigned.
    view = Utils.findRequiredView(source, R.id.tv_address, "field 'tvAddress' and method 'onViewClicked'");
    target.tvAddress = Utils.castView(view, R.id.tv_address, "field 'tvAddress'", TextView.class);
    tvAddressView = view;
    // Clicks are debounced, so rapid repeat taps do not reach onViewClicked more than once in
    // quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.editRough = Utils.findRequiredViewAsType(source, R.id.edit_rough, "field 'editRough'", EditText.class);
    target.editTare = Utils.findRequiredViewAsType(source, R.id.edit_tare, "field 'editTare'", EditText.class);
    target.imagesLayout = Utils.findRequiredViewAsType(source, R.id.layout_images, "field 'imagesLayout'", GridLayout.class);
    target.tvAdd = Utils.findRequiredViewAsType(source, R.id.tv_add, "field 'tvAdd'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layout_add, "field 'addLayout' and method 'onViewClicked'");
    target.addLayout = Utils.castView(view, R.id.layout_add, "field 'addLayout'", ViewGroup.class);
    layoutAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The submit view gets only a click listener and is stored locally, because the activity has
    // no field for it.
    view = Utils.findRequiredView(source, R.id.tv_submit, "method 'onViewClicked'");
    tvSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    UploadActivity target = this.target;
    // Clearing target first makes this check the guard against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvAddress = null;
    target.editRough = null;
    target.editTare = null;
    target.imagesLayout = null;
    target.tvAdd = null;
    target.addLayout = null;

    // Listeners are removed from the kept views, so they no longer hold a reference back to the
    // activity.
    tvAddressView.setOnClickListener(null);
    tvAddressView = null;
    layoutAddView.setOnClickListener(null);
    layoutAddView = null;
    tvSubmitView.setOnClickListener(null);
    tvSubmitView = null;
  }
}
