/*
 * Connects an OrderDengdaiActivity to its layout. The binding finds the four required views by id,
 * stores them in the activity's fields, and sends clicks on the right title view and the left view
 * to tvtitleright and leftclick. The clicked views are kept so that unbind can remove their
 * listeners and clear every field it set.
 */
package siji.yilu.com;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class OrderDengdaiActivity_ViewBinding implements Unbinder {
  private OrderDengdaiActivity target;

  /**
   * Both clickable views are kept only so that unbind can detach their listeners.
   */
  private View view2131231101;

  private View view2131230894;

  @UiThread
  public OrderDengdaiActivity_ViewBinding(OrderDengdaiActivity target) {
    // The window's decor view is used as the root, so every id is looked up in the whole activity
    // window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderDengdaiActivity_ViewBinding(final OrderDengdaiActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has the wrong type. The
    // message names the field.
    target.magic_indicator1 = Utils.findRequiredViewAsType(source, R.id.magic_indicator1, "field 'magic_indicator1'", MagicIndicator.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tvtitleright, "field 'tvtitleright' and method 'tvtitleright'");
    target.tvtitleright = Utils.castView(view, R.id.tvtitleright, "field 'tvtitleright'", TextView.class);
    view2131231101 = view;
    // DebouncingOnClickListener drops a click that arrives right after another one, so a double
    // tap does not open the screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tvtitleright();
      }
    });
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
    OrderDengdaiActivity target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.magic_indicator1 = null;
    target.recyclerView = null;
    target.tvtitleright = null;
    target.refreshLayout = null;

    // The listeners are removed so that the views no longer hold references to the activity.
    view2131231101.setOnClickListener(null);
    view2131231101 = null;
    view2131230894.setOnClickListener(null);
    view2131230894 = null;
  }
}
