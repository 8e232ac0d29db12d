/*
 * Connects the profile fragment's layout to its code: it assigns the avatar and name views and
 * sends clicks on five views to the fragment's single onClick, which branches on the view id. The
 * clicked views are kept in fields so unbind can remove their listeners, and a second unbind
 * throws.
 */
package com.bradeno.driver.ui.me;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bradeno.driver.R;
import com.bradeno.driver.widget.FrescoImageView;

public class MeFragment_ViewBinding implements Unbinder {
  private MeFragment target;

  /**
   * Held only for unbind; each matches one of the five click ids found in the constructor.
   */
  private View view2131296508;

  private View view2131296523;

  private View view2131296494;

  private View view2131296376;

  private View view2131296356;

  @UiThread
  public MeFragment_ViewBinding(final MeFragment target, View source) {
    this.target = target;

    View view;
    // Both views are required, so a layout lacking either id fails here rather than on first use.
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", FrescoImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_phones, "method 'onClick'");
    view2131296508 = view;
    // Debouncing listener, so a repeat tap before the first is handled is dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_use, "method 'onClick'");
    view2131296523 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_friend, "method 'onClick'");
    view2131296494 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_user, "method 'onClick'");
    view2131296376 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_message, "method 'onClick'");
    view2131296356 = view;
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
    MeFragment target = this.target;
    // A null target means this binding was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are nulled so the fragment keeps no views from a destroyed layout.
    target.ivHead = null;
    target.tvName = null;

    view2131296508.setOnClickListener(null);
    view2131296508 = null;
    view2131296523.setOnClickListener(null);
    view2131296523 = null;
    view2131296494.setOnClickListener(null);
    view2131296494 = null;
    view2131296376.setOnClickListener(null);
    view2131296376 = null;
    view2131296356.setOnClickListener(null);
    view2131296356 = null;
  }
}
