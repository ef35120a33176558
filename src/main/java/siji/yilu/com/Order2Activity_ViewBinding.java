/*
 * Wires Order2Activity to its layout. It fills recyclerView and refreshLayout and attaches a
 * debounced click listener on iv_left that calls leftclick. unbind clears both fields, detaches
 * the listener and drops the stored view, and a second call throws.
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

public class Order2Activity_ViewBinding implements Unbinder {
  private Order2Activity target;

  private View view2131230894;

  @UiThread
  public Order2Activity_ViewBinding(Order2Activity target) {
    // Looks views up under the window's decor view, so setContentView has to run before this
    // constructor.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Order2Activity_ViewBinding(final Order2Activity target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", RefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_left, "method 'leftclick'");
    view2131230894 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.leftclick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    Order2Activity target = this.target;
    // target is nulled before the fields are cleared, so a repeated unbind fails here instead of
    // clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.refreshLayout = null;

    view2131230894.setOnClickListener(null);
    view2131230894 = null;
  }
}
