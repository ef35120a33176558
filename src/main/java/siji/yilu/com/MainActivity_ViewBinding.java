/*
 * Connects MainActivity's map view, text views, layouts and scroll view to its fields by id, and
 * routes taps on nine views to its handler methods through debounced listeners. Four of the
 * clickable views (tv_tingdan, tv_shouche, qudaohang_tv3, llgonggao) are also stored in
 * MainActivity's fields; the other five get a listener only. Each clickable view is also kept here
 * so that unbind can detach its listener; unbind nulls every field the constructor set and throws
 * if it is called twice.
 */
package siji.yilu.com;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.baidu.mapapi.map.MapView;

public class MainActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; null marks bindings that were already cleared.
   */
  private MainActivity target;

  /**
   * The views with listeners are held only so that unbind can remove those listeners.
   */
  private View tvTingdanView;

  private View tvShoucheView;

  private View qudaohangTv3View;

  private View llgonggaoView;

  private View ivDaijiedanView;

  private View ivRefreshView;

  private View ivMyView;

  private View llxianshiView;

  private View llPhoneBodaView;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    // The decor view is the search root, so the lookups cover the whole window layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    // Reused for each lookup that needs both a field and a listener, or a listener alone.
    View view;
    // findRequiredViewAsType throws when the id is missing from the layout or the view is not of
    // the stated class; the string names the field in that error.
    target.mMapView = Utils.findRequiredViewAsType(source, R.id.bmapView, "field 'mMapView'", MapView.class);
    target.tvred = Utils.findRequiredViewAsType(source, R.id.tvred, "field 'tvred'", TextView.class);
    target.ivxianshi = Utils.findRequiredViewAsType(source, R.id.ivxianshi, "field 'ivxianshi'", ImageView.class);
    target.scroll = Utils.findRequiredViewAsType(source, R.id.scroll, "field 'scroll'", ScrollView.class);
    target.floatlayout1 = Utils.findRequiredViewAsType(source, R.id.floatlayout1, "field 'floatlayout1'", LinearLayout.class);
    // The view is found once, cast for the field and then given the listener, so the field and the
    // click handler share one instance.
    view = Utils.findRequiredView(source, R.id.tv_tingdan, "field 'tv_tingdan' and method 'tv_tingdanClick'");
    target.tv_tingdan = Utils.castView(view, R.id.tv_tingdan, "field 'tv_tingdan'", TextView.class);
    tvTingdanView = view;
    // DebouncingOnClickListener ignores repeat clicks until it re-enables itself on the main
    // thread, so a fast double tap calls tv_tingdanClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The handler takes no View argument, so the clicked view p0 is not passed on.
        target.tv_tingdanClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_shouche, "field 'tv_shouche' and method 'tv_shoucheClick'");
    target.tv_shouche = Utils.castView(view, R.id.tv_shouche, "field 'tv_shouche'", TextView.class);
    tvShoucheView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tv_shoucheClick();
      }
    });
    target.dingdan = Utils.findRequiredViewAsType(source, R.id.dingdan, "field 'dingdan'", LinearLayout.class);
    target.daohang = Utils.findRequiredViewAsType(source, R.id.daohang, "field 'daohang'", LinearLayout.class);
    target.dingdan_tv1 = Utils.findRequiredViewAsType(source, R.id.dingdan_tv1, "field 'dingdan_tv1'", TextView.class);
    target.dingdan_tv2 = Utils.findRequiredViewAsType(source, R.id.dingdan_tv2, "field 'dingdan_tv2'", TextView.class);
    target.qudaohang_tv1 = Utils.findRequiredViewAsType(source, R.id.qudaohang_tv1, "field 'qudaohang_tv1'", TextView.class);
    target.qudaohang_tv2 = Utils.findRequiredViewAsType(source, R.id.qudaohang_tv2, "field 'qudaohang_tv2'", TextView.class);
    // Of the three qudaohang text views, only qudaohang_tv3 has a click handler.
    view = Utils.findRequiredView(source, R.id.qudaohang_tv3, "field 'qudaohang_tv3' and method 'daohang_click'");
    target.qudaohang_tv3 = Utils.castView(view, R.id.qudaohang_tv3, "field 'qudaohang_tv3'", TextView.class);
    qudaohangTv3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.daohang_click();
      }
    });
    target.tv_boda_phone = Utils.findRequiredViewAsType(source, R.id.tv_boda_phone, "field 'tv_boda_phone'", TextView.class);
    // The llgonggao field and the llgonggao method share a name: the field receives the layout,
    // and the method runs on click.
    view = Utils.findRequiredView(source, R.id.llgonggao, "field 'llgonggao' and method 'llgonggao'");
    target.llgonggao = Utils.castView(view, R.id.llgonggao, "field 'llgonggao'", LinearLayout.class);
    llgonggaoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.llgonggao();
      }
    });
    target.tvgonggao = Utils.findRequiredViewAsType(source, R.id.tvgonggao, "field 'tvgonggao'", TextView.class);
    // From here on, the five views get only a listener; MainActivity has no field for them.
    view = Utils.findRequiredView(source, R.id.iv_daijiedan, "method 'daijiedan'");
    ivDaijiedanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.daijiedan();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_refresh, "method 'shuaxindingdan'");
    ivRefreshView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.shuaxindingdan();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_my, "method 'iv_myClick'");
    ivMyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.iv_myClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.llxianshi, "method 'llxianshi'");
    llxianshiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.llxianshi();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_phone_boda, "method 'phoneclick'");
    llPhoneBodaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.phoneclick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    // Stops a second unbind, which would otherwise call setOnClickListener on views this method
    // already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears each field the constructor set, including the four that also carry listeners.
    target.mMapView = null;
    target.tvred = null;
    target.ivxianshi = null;
    target.scroll = null;
    target.floatlayout1 = null;
    target.tv_tingdan = null;
    target.tv_shouche = null;
    target.dingdan = null;
    target.daohang = null;
    target.dingdan_tv1 = null;
    target.dingdan_tv2 = null;
    target.qudaohang_tv1 = null;
    target.qudaohang_tv2 = null;
    target.qudaohang_tv3 = null;
    target.tv_boda_phone = null;
    target.llgonggao = null;
    target.tvgonggao = null;

    // Each listener captures the final target from the constructor, so removing it breaks the link
    // from the view back to the activity.
    tvTingdanView.setOnClickListener(null);
    tvTingdanView = null;
    tvShoucheView.setOnClickListener(null);
    tvShoucheView = null;
    qudaohangTv3View.setOnClickListener(null);
    qudaohangTv3View = null;
    llgonggaoView.setOnClickListener(null);
    llgonggaoView = null;
    ivDaijiedanView.setOnClickListener(null);
    ivDaijiedanView = null;
    ivRefreshView.setOnClickListener(null);
    ivRefreshView = null;
    ivMyView.setOnClickListener(null);
    ivMyView = null;
    llxianshiView.setOnClickListener(null);
    llxianshiView = null;
    llPhoneBodaView.setOnClickListener(null);
    llPhoneBodaView = null;
  }
}
