/*
 * Binds GonggaoActivity's recyclerView and refreshLayout fields and routes taps on iv_left to
 * leftclick. Lookups search the decor view unless a source view is given, and throw if a view is
 * missing or of the wrong type. The tap listener is a DebouncingOnClickListener, which drops taps
 * that come in quick succession. ivLeftView is kept so unbind can detach the listener after
 * clearing the fields. A second unbind throws.
 */
package siji.yilu.com;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

public class GonggaoActivity_ViewBinding implements Unbinder {
  private GonggaoActivity target;

  private View ivLeftView;

  @UiThread
  public GonggaoActivity_ViewBinding(GonggaoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GonggaoActivity_ViewBinding(final GonggaoActivity target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", RefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_left, "method 'leftclick'");
    ivLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.leftclick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    GonggaoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.refreshLayout = null;

    ivLeftView.setOnClickListener(null);
    ivLeftView = null;
  }
}
