/*
 * Connects MineInfoActivity to its layout. It sets the head image and name fields from views found
 * in a root view, and sends clicks on the head row, the name row and the exit text to the
 * activity's onClick. It keeps those three views so that unbind can clear their listeners and the
 * fields; after unbind the binding can't be used again.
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

public class MineInfoActivity_ViewBinding implements Unbinder {
  private MineInfoActivity target;

  private View layoutHeadView;
  private View layoutNameView;
  private View tvExitView;

  @UiThread
  public MineInfoActivity_ViewBinding(MineInfoActivity target) {
    // This uses the window's decor view, so setContentView must run first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MineInfoActivity_ViewBinding(final MineInfoActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type, and the
    // message names the field.
    target.headImg = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'headImg'", FrescoImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layout_head, "method 'onClick'");
    layoutHeadView = view;
    // DebouncingOnClickListener ignores further clicks until its reset is posted on the main
    // thread, so a double tap calls onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_name, "method 'onClick'");
    layoutNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_exit, "method 'onClick'");
    tvExitView = view;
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
    MineInfoActivity target = this.target;
    // A second call to unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headImg = null;
    target.tvName = null;

    // Clearing the listeners means the views no longer hold the activity.
    layoutHeadView.setOnClickListener(null);
    layoutHeadView = null;
    layoutNameView.setOnClickListener(null);
    layoutNameView = null;
    tvExitView.setOnClickListener(null);
    tvExitView = null;
  }
}
