/*
 * Wires MyActivity to its layout. It fills the tvversion, tv_addr and iv_switch fields and
 * attaches debounced click listeners that call leftclick, kaiguang and click. Each clicked view is
 * kept in its own field so unbind can detach its listener later. unbind works once, and a second
 * call throws.
 */
package siji.yilu.com;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class MyActivity_ViewBinding implements Unbinder {
  private MyActivity target;

  private View view2131230898;

  private View view2131230894;

  private View view2131230916;

  private View view2131230918;

  private View view2131230917;

  private View view2131231083;

  @UiThread
  public MyActivity_ViewBinding(MyActivity target) {
    // Uses the window's decor view as the root for lookups, so the activity's content view must
    // already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyActivity_ViewBinding(final MyActivity target, View source) {
    this.target = target;

    View view;
    target.tvversion = Utils.findRequiredViewAsType(source, R.id.tvversion, "field 'tvversion'", TextView.class);
    target.tv_addr = Utils.findRequiredViewAsType(source, R.id.tv_addr, "field 'tv_addr'", TextView.class);
    // iv_switch is both a bound field and a click target. It is looked up once, cast into the
    // field, and given the listener on that same view.
    view = Utils.findRequiredView(source, R.id.iv_switch, "field 'iv_switch' and method 'kaiguang'");
    target.iv_switch = Utils.castView(view, R.id.iv_switch, "field 'iv_switch'", ImageView.class);
    view2131230898 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.kaiguang();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_left, "method 'leftclick'");
    view2131230894 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.leftclick();
      }
    });
    // ll1, ll2, ll3 and tv_exit each get their own listener, and all four call the same click
    // method with the tapped view so it can switch on its id.
    view = Utils.findRequiredView(source, R.id.ll1, "method 'click'");
    view2131230916 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll2, "method 'click'");
    view2131230917 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll3, "method 'click'");
    view2131230918 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_exit, "method 'click'");
    view2131231083 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MyActivity target = this.target;
    // target is cleared before the views are, so a second unbind hits this check and throws
    // instead of touching views that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvversion = null;
    target.tv_addr = null;
    target.iv_switch = null;

    // Removing each listener drops the anonymous objects that hold target, so the views no longer
    // reach the activity.
    view2131230898.setOnClickListener(null);
    view2131230898 = null;
    view2131230894.setOnClickListener(null);
    view2131230894 = null;
    view2131230916.setOnClickListener(null);
    view2131230916 = null;
    view2131230918.setOnClickListener(null);
    view2131230918 = null;
    view2131230917.setOnClickListener(null);
    view2131230917 = null;
    view2131231083.setOnClickListener(null);
    view2131231083 = null;
  }
}
