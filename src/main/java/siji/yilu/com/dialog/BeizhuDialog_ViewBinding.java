/*
 * Connects BeizhuDialog's annotated fields and click methods to views in its window. The
 * constructor looks up each required id, casts it to the field's type and installs debouncing
 * click listeners that call leftclick, rightclick and ll0; unbind reverses all of it. The three
 * View fields keep the clickable views so their listeners can be removed later. The decor-view
 * constructor only works once the dialog's content view is set.
 */
package siji.yilu.com.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import siji.yilu.com.R;

public class BeizhuDialog_ViewBinding implements Unbinder {
  private BeizhuDialog target;

  private View view2131231087;

  private View view2131231085;

  private View view2131230915;

  @UiThread
  public BeizhuDialog_ViewBinding(BeizhuDialog target) {
    // Searches the whole decor view, so the content view must already be in place.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BeizhuDialog_ViewBinding(final BeizhuDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException, quoting this field-and-method description, if
    // the id is not in the layout.
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'tv_right' and method 'rightclick'");
    target.tv_right = Utils.castView(view, R.id.tv_right, "field 'tv_right'", TextView.class);
    view2131231087 = view;
    // DebouncingOnClickListener ignores further clicks until the next main-loop pass, so a fast
    // double tap on confirm calls rightclick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rightclick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_left, "field 'tv_left' and method 'leftclick'");
    target.tv_left = Utils.castView(view, R.id.tv_left, "field 'tv_left'", TextView.class);
    view2131231085 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.leftclick();
      }
    });
    target.et1 = Utils.findRequiredViewAsType(source, R.id.et1, "field 'et1'", EditText.class);
    target.tv = Utils.findRequiredViewAsType(source, R.id.tv, "field 'tv'", TextView.class);
    target.tv0 = Utils.findRequiredViewAsType(source, R.id.tv0, "field 'tv0'", TextView.class);
    target.ll1 = Utils.findRequiredViewAsType(source, R.id.ll1, "field 'll1'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll0, "method 'll0'");
    view2131230915 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ll0();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BeizhuDialog target = this.target;
    // A second unbind fails fast instead of clearing fields that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_right = null;
    target.tv_left = null;
    target.et1 = null;
    target.tv = null;
    target.tv0 = null;
    target.ll1 = null;

    // Removing the listeners stops these views from holding the dialog after unbinding.
    view2131231087.setOnClickListener(null);
    view2131231087 = null;
    view2131231085.setOnClickListener(null);
    view2131231085 = null;
    view2131230915.setOnClickListener(null);
    view2131230915 = null;
  }
}
