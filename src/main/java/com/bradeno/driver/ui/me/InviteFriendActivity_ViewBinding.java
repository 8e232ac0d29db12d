/*
 * Connects the invite screen's layout to its code: it looks up the QR image view and six clickable
 * views, assigns the image view to the activity, and routes each click to one of the activity's
 * three handlers. Each clickable view is kept in a field so unbind can detach its listener later.
 * unbind may run once per binding; a second call throws.
 */
package com.bradeno.driver.ui.me;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bradeno.driver.R;

public class InviteFriendActivity_ViewBinding implements Unbinder {
  private InviteFriendActivity target;

  /**
   * Each held view below exists only so unbind can clear its click listener.
   */
  private View view2131296514;

  private View view2131296517;

  private View view2131296510;

  private View view2131296528;

  private View view2131296526;

  private View view2131296511;

  @UiThread
  public InviteFriendActivity_ViewBinding(InviteFriendActivity target) {
    // Uses the window's decor view as the root under which every id is looked up.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InviteFriendActivity_ViewBinding(final InviteFriendActivity target, View source) {
    this.target = target;

    View view;
    // The quoted description names the target in the error raised when the id is absent from the
    // layout.
    target.imageView = Utils.findRequiredViewAsType(source, R.id.iv_qcode, "field 'imageView'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_submit, "method 'onClick'");
    view2131296514 = view;
    // A debouncing listener, so a rapid repeat tap is dropped instead of running the handler
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Submit and the title-bar item both go to onClick, which tells them apart by id.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_titleBar_right, "method 'onClick'");
    view2131296517 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_qq, "method 'onShareClick'");
    view2131296510 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onShareClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_zone, "method 'onShareClick'");
    view2131296528 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onShareClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_weixin, "method 'onWechatShareClick'");
    view2131296526 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onWechatShareClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_quan, "method 'onWechatShareClick'");
    view2131296511 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onWechatShareClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    InviteFriendActivity target = this.target;
    // A null target marks a binding that was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the field stops the activity from holding the view after unbinding.
    target.imageView = null;

    view2131296514.setOnClickListener(null);
    view2131296514 = null;
    view2131296517.setOnClickListener(null);
    view2131296517 = null;
    view2131296510.setOnClickListener(null);
    view2131296510 = null;
    view2131296528.setOnClickListener(null);
    view2131296528 = null;
    view2131296526.setOnClickListener(null);
    view2131296526 = null;
    view2131296511.setOnClickListener(null);
    view2131296511 = null;
  }
}
