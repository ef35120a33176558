/*
 * Connects LishiActivity to its layout. The constructor finds nine views by id and stores them in
 * the activity's fields. It also routes debounced clicks from six views to the matching handlers
 * and keeps a reference to each clicked view. Both ivclose1 and ivclose2 are stored as fields and
 * also get listeners, and both listeners call clearTime. unbind reverses this work by nulling the
 * activity fields, removing each listener and dropping the kept views, so it can succeed only
 * once.
 */
package siji.yilu.com;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

public class LishiActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, and unbind uses it to detect a repeated call.
   */
  private LishiActivity target;

  /**
   * Each view… field keeps one clickable view so unbind can remove its listener without looking
   * the view up again.
   */
  private View view2131230901;

  private View view2131230900;

  private View view2131231090;

  private View view2131230889;

  private View view2131230890;

  private View view2131230894;

  @UiThread
  public LishiActivity_ViewBinding(LishiActivity target) {
    // Falls back to the window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LishiActivity_ViewBinding(final LishiActivity target, View source) {
    this.target = target;

    View view;
    target.et = Utils.findRequiredViewAsType(source, R.id.et, "field 'et'", EditText.class);
    target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv1, "field 'tv1'", TextView.class);
    target.tv2 = Utils.findRequiredViewAsType(source, R.id.tv2, "field 'tv2'", TextView.class);
    // One lookup serves both purposes: castView checks the view's type for the field, and the
    // listener is attached to that same view.
    view = Utils.findRequiredView(source, R.id.ivclose2, "field 'ivclose2' and method 'clearTime'");
    target.ivclose2 = Utils.castView(view, R.id.ivclose2, "field 'ivclose2'", ImageView.class);
    view2131230901 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed on so clearTime can tell ivclose1 and ivclose2 apart by id.
        target.clearTime(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivclose1, "field 'ivclose1' and method 'clearTime'");
    target.ivclose1 = Utils.castView(view, R.id.ivclose1, "field 'ivclose1'", ImageView.class);
    view2131230900 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clearTime(p0);
      }
    });
    target.arrow_2 = Utils.findRequiredViewAsType(source, R.id.arrow_2, "field 'arrow_2'", ImageView.class);
    target.arrow_1 = Utils.findRequiredViewAsType(source, R.id.arrow_1, "field 'arrow_1'", ImageView.class);
    // The field is named recyclerView while the layout id is recyclerview, and the lookup depends
    // on the id spelling.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerView'", RecyclerView.class);
    // Typed lookups check the view's class, so the layout's refreshLayout view must be a
    // RefreshLayout or the binding fails.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", RefreshLayout.class);
    // tv_submit, item1, item2 and iv_left are bound for clicks only, so the activity holds no
    // fields for them.
    view = Utils.findRequiredView(source, R.id.tv_submit, "method 'tv_submit'");
    view2131231090 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tv_submit();
      }
    });
    view = Utils.findRequiredView(source, R.id.item1, "method 'item1'");
    view2131230889 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.item1();
      }
    });
    view = Utils.findRequiredView(source, R.id.item2, "method 'item2'");
    view2131230890 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.item2();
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
  }

  @Override
  @CallSuper
  public void unbind() {
    LishiActivity target = this.target;
    // A second unbind throws instead of silently clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et = null;
    target.tv1 = null;
    target.tv2 = null;
    target.ivclose2 = null;
    target.ivclose1 = null;
    target.arrow_2 = null;
    target.arrow_1 = null;
    target.recyclerView = null;
    target.refreshLayout = null;

    // Removing the listeners stops any later click from reaching the activity after its fields
    // have been nulled.
    view2131230901.setOnClickListener(null);
    view2131230901 = null;
    view2131230900.setOnClickListener(null);
    view2131230900 = null;
    view2131231090.setOnClickListener(null);
    view2131231090 = null;
    view2131230889.setOnClickListener(null);
    view2131230889 = null;
    view2131230890.setOnClickListener(null);
    view2131230890 = null;
    view2131230894.setOnClickListener(null);
    view2131230894 = null;
  }
}
