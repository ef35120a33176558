/*
 * Binds HintDialog's span text view and wires tv_left and tv_right to leftclick and rightclick
 * through debouncing listeners; unbind clears the field and detaches both listeners. Unlike
 * BeizhuDialog's binding, the two buttons are not stored in fields of the dialog and are kept here
 * only for unbinding.
 */
package siji.yilu.com.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.textview.QMUISpanTouchFixTextView;

import siji.yilu.com.R;

public class HintDialog_ViewBinding implements Unbinder {
  private HintDialog target;

  private View view2131231085;

  private View view2131231087;

  @UiThread
  public HintDialog_ViewBinding(HintDialog target) {
    // Uses the dialog's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HintDialog_ViewBinding(final HintDialog target, View source) {
    this.target = target;

    View view;
    // Throws if touch_fix_tv_2 is missing or is not a QMUISpanTouchFixTextView.
    target.mSpanTouchFixTextView2 = Utils.findRequiredViewAsType(source, R.id.touch_fix_tv_2, "field 'mSpanTouchFixTextView2'", QMUISpanTouchFixTextView.class);
    view = Utils.findRequiredView(source, R.id.tv_left, "method 'leftclick'");
    view2131231085 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.leftclick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_right, "method 'rightclick'");
    view2131231087 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rightclick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HintDialog target = this.target;
    // Calling unbind a second time throws rather than detaching the listeners again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSpanTouchFixTextView2 = null;

    view2131231085.setOnClickListener(null);
    view2131231085 = null;
    view2131231087.setOnClickListener(null);
    view2131231087 = null;
  }
}
