/*
 * Binds ChepaiActivity's floatlayout1 to the view with id floatlayout1, searching the window's
 * decor view unless a source view is given. The lookup throws if that view is missing or not a
 * QMUIFloatLayout. unbind clears the field and throws if called a second time.
 */
package siji.yilu.com;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUIFloatLayout;

public class ChepaiActivity_ViewBinding implements Unbinder {
  private ChepaiActivity target;

  @UiThread
  public ChepaiActivity_ViewBinding(ChepaiActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChepaiActivity_ViewBinding(ChepaiActivity target, View source) {
    this.target = target;

    target.floatlayout1 = Utils.findRequiredViewAsType(source, R.id.floatlayout1, "field 'floatlayout1'", QMUIFloatLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChepaiActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.floatlayout1 = null;
  }
}
