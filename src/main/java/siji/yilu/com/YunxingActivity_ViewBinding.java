/*
 * Connects a YunxingActivity to the views of its layout. The constructor looks up three required
 * views by id and stores them in the activity's fields. It then attaches a click listener on
 * tv_shezhi that calls target.tijiao(). unbind() reverses this by nulling the fields and detaching
 * the listener, and it may run only once per binding.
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

import com.baidu.mapapi.map.MapView;

import siji.yilu.com.R;

public class YunxingActivity_ViewBinding implements Unbinder {
  private YunxingActivity target;

  private View view2131231088;

  @UiThread
  public YunxingActivity_ViewBinding(YunxingActivity target) {
    // With no explicit source, the whole window's decor view is searched, so the activity's
    // content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public YunxingActivity_ViewBinding(final YunxingActivity target, View source) {
    this.target = target;

    View view;
    target.iv_loc = Utils.findRequiredViewAsType(source, R.id.iv_loc, "field 'iv_loc'", ImageView.class);
    target.tv = Utils.findRequiredViewAsType(source, R.id.tv, "field 'tv'", TextView.class);
    target.mMapView = Utils.findRequiredViewAsType(source, R.id.bmapView, "field 'mMapView'", MapView.class);
    // The view is kept in view2131231088 so that unbind can remove its listener later; the
    // debouncing listener filters rapid repeat taps.
    view = Utils.findRequiredView(source, R.id.tv_shezhi, "method 'tijiao'");
    view2131231088 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tijiao();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    YunxingActivity target = this.target;
    // A second unbind finds target already null and throws, so each binding must be unbound
    // exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_loc = null;
    target.tv = null;
    target.mMapView = null;

    view2131231088.setOnClickListener(null);
    view2131231088 = null;
  }
}
