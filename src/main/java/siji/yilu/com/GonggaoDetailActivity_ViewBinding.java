/*
 * Connects GonggaoDetailActivity to its layout. The constructor looks up tv1 and the iv_left view
 * under the given root, and it routes debounced clicks on iv_left to leftclick. unbind undoes
 * both, so the views stop calling into the activity.
 */
package siji.yilu.com;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class GonggaoDetailActivity_ViewBinding implements Unbinder {
  private GonggaoDetailActivity target;

  private View view2131230894;

  @UiThread
  public GonggaoDetailActivity_ViewBinding(GonggaoDetailActivity target) {
    // With no root given, lookups run against the activity window's decor view, so setContentView
    // must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GonggaoDetailActivity_ViewBinding(final GonggaoDetailActivity target, View source) {
    this.target = target;

    View view;
    target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv1, "field 'tv1'", TextView.class);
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
    GonggaoDetailActivity target = this.target;
    // target doubles as the bound flag: null means unbind has already run, so a second call throws
    // instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv1 = null;

    view2131230894.setOnClickListener(null);
    view2131230894 = null;
  }
}
