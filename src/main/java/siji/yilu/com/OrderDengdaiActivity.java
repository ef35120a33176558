/*
 * Shows the driver's waiting orders in three tabs and lets the driver accept one. The tabs are
 * type 1 and type 2, which share the waiting-order endpoint and differ only by ordertype, and type
 * 3, which uses the voice-order endpoint. onCreate builds the tab strip from the counts passed in
 * the intent, sets up the list, and loads page 1. getData sends the request for the current type.
 * A successful answer fills the shared mList, and it stores that tab's total, which initred writes
 * into the tab titles. Tapping an order opens a confirm dialog, after which jiedan or jiedan2
 * posts the acceptance. type, page and hasmore are shared by all loads and decide which answers
 * are kept.
 */
package siji.yilu.com;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.CacheDoubleUtils;
import com.blankj.utilcode.util.SPUtils;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.umeng.message.PushAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONObject;

import siji.yilu.com.adapter.DengdaiAdapter;
import siji.yilu.com.bean.Bean;
import siji.yilu.com.bean.ErrorBean;
import siji.yilu.com.bean.LoginBean;
import siji.yilu.com.bean.OrderWaitBean;
import siji.yilu.com.bean.OrderWaitBean2;
import siji.yilu.com.bean.RedEvent;
import siji.yilu.com.bean.RefreshEvent;
import siji.yilu.com.net.HttpRequest;

public class OrderDengdaiActivity extends AppCompatActivity {
    /**
     * These views are filled by ButterKnife.bind in onCreate, so they are null before that call.
     */
    @BindView(R.id.magic_indicator1)
    MagicIndicator magic_indicator1;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerView;
    @BindView(R.id.tvtitleright)
    TextView tvtitleright;
    @BindView(R.id.refreshLayout)
    RefreshLayout refreshLayout;
    /**
     * The count text for each tab. It comes from the intent extras and is replaced by the server
     * total after a successful load of that tab.
     */
    private String num1, num2, num3;
    /**
     * The selected tab, counted from 1 (tab position + 1). Types 1 and 2 are sent as ordertype by
     * getorder, and type 3 is loaded by getyuyin.
     */
    private int type = 1;
    /**
     * The page counted from 1. It is reset to 1 on pull-to-refresh, on a tab change and after a
     * voice order is accepted.
     */
    private int page = 1;
    /**
     * Set to false once the server reports the last page. A page-1 request sets it back to true,
     * and while it is false, later pages are not requested.
     */
    private boolean hasmore = true;
    DengdaiAdapter mAdapter;
    /**
     * Shared by both loaders and the adapter. A successful page 1 replaces its contents, and later
     * pages are appended to it.
     */
    ArrayList<OrderWaitBean2> mList;
    /**
     * The tab title views in the order the navigator built them. initred updates their text in
     * place.
     */
    private ArrayList<SimplePagerTitleView> titles = new ArrayList<>();


    @OnClick(R.id.tvtitleright)
    public void tvtitleright() {
        Order2Activity.startAction(this);
    }

    /**
     * The dialog cannot be dismissed by back or an outside touch. The first action only closes it,
     * while the second runs actionListener, which has to dismiss the dialog itself.
     */
    private void showMessageDialog(String msg, QMUIDialogAction.ActionListener actionListener) {
        new QMUIDialog.MessageDialogBuilder(this)
                .setCancelable(false)
                .setCanceledOnTouchOutside(false)
                .setMessage("" + msg)
                .setTitle("接单")
                .addAction("取消", new QMUIDialogAction.ActionListener() {
                    @Override
                    public void onClick(QMUIDialog dialog, int index) {
                        dialog.dismiss();
                    }
                })
                .addAction("接单", actionListener).create(R.style.QMUI_Dialog).show();
    }

    private void initRecyclerView() {
        mList = new ArrayList<>();
        LinearLayoutManager manager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(manager);
        mAdapter = new DengdaiAdapter(this, mList);
        // click hands the int id to jiedan as text, and clickyuyinjiedan hands the string id to
        // jiedan2. Each call goes through a confirm dialog first.
        mAdapter.setIclick(new DengdaiAdapter.Iclick() {
            @Override
            public void click(int id, String startAreaName, String destAreaName) {
                showMessageDialog("起点:" + startAreaName + "\n" + "终点:" + destAreaName, new QMUIDialogAction.ActionListener() {
                    @Override
                    public void onClick(QMUIDialog dialog, int index) {
                        dialog.dismiss();
                        jiedan(id + "");
                    }
                });
            }

            /**
             * 语音订单接单
             * @param id
             */
            @Override
            public void clickyuyinjiedan(String id, String userPhoneNumber) {
                showMessageDialog("确定去接手机号为 " + userPhoneNumber + "的用户吗？", new QMUIDialogAction.ActionListener() {
                    @Override
                    public void onClick(QMUIDialog dialog, int index) {
                        dialog.dismiss();
                        jiedan2(id);//接单
                    }
                });


            }
        });
        recyclerView.setAdapter(mAdapter);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Restarting at page 1 makes the loader reset hasmore, so the request is always
                // sent and a successful answer clears the list.
                page = 1;
                getData();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                // The page is advanced before the request, and goes back when that page fails. The
                // request may then be skipped when hasmore is false.
                page++;
                getData();
            }
        });
    }

    /**
     * Any type other than 1 or 2 (in practice 3, the third tab) loads voice orders.
     */
    private void getData() {
        switch (type) {
            case 1:
            case 2:
                getorder();
                break;
            default:
                getyuyin();
                break;
        }

    }

    private void getyuyin() {
        // Both loaders read the area code from preferences under the key "adcode2".
        final String adcode = SPUtils.getInstance().getString("adcode2");
        Map<String, Object> map = new HashMap<>();
        map.put("adcode", adcode);
        map.put("page", page);
        map.put("size", 10);
        // The tab and page asked for: an answer for another tab, or for a later page that a
        // reload overtook, is dropped, and a failed page is asked for again.
        final int requestedType = type, requested = page;
        // The coordinate is sent only when it is neither 0 (also the default for a missing extra)
        // nor Double.MIN_VALUE. Otherwise the key is left out.
        if (getIntent().getDoubleExtra("lat", 0) != 0 && getIntent().getDoubleExtra("lat", 0) != Double.MIN_VALUE) {
            map.put("lat", getIntent().getDoubleExtra("lat", 0));
        }
        if (getIntent().getDoubleExtra("lng", 0) != 0 && getIntent().getDoubleExtra("lng", 0) != Double.MIN_VALUE) {
            map.put("lng", getIntent().getDoubleExtra("lng", 0));
        }
        // The refresh or load-more spinner is told to finish after 1000 ms before the request is
        // sent, so it never waits for the answer.
        if (page == 1) {
            hasmore = true;
            refreshLayout.finishRefresh(1000);
        } else {
            refreshLayout.finishLoadMore(1000);
        }
        // After the server has reported the last page, load-more ends here and sends nothing.
        if (!hasmore) {
            return;
        }
        JSONObject jsonObject = new JSONObject(map);
        OkGo.<String>post(HttpRequest.getVoiceList)
                .upJson(jsonObject)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        OrderWaitBean bean = new Gson().fromJson(response.body(), OrderWaitBean.class);
                        // Example: while page 2 of a tab is loading, the user pulls to refresh, so
                        // page becomes 1. The page-2 answer then arrives with requested 2 > page 1
                        // and is ignored.
                        if (requestedType != type || requested > page) {
                            return;
                        }

                        if (bean.status.equals("success")) {
                            if (requested == 1) {
                                mList.clear();
                            }
                            // isLastPage from the server decides whether later load-more calls
                            // send a request.
                            hasmore = !bean.data.isLastPage;
                            mList.addAll(bean.data.list);
                            // The voice total becomes the third tab's count, and initred then
                            // rewrites all three titles.
                            num3 = bean.data.total + "";
                            initred(num1, num2, num3);
                            mAdapter.notifyDataSetChanged();
                        } else {
                            // A body whose status is not "success" is handled as a failure, so the
                            // page roll-back below applies to it too.
                            onError(response);
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        // Only the current tab's current page, and never page 1, is rolled back.
                        // Example: load-more for page 3 fails, page drops to 2, and the next
                        // load-more asks for page 3 again.
                        if (requestedType == type && requested == page && requested > 1) {
                            page--;
                        }
                    }
                });
    }

    private void getorder() {
        // The logged-in user comes from the cache, and its send id is posted as sendid.
        LoginBean userModel = (LoginBean) CacheDoubleUtils.getInstance().getSerializable(Constant.usermodel);
        final String adcode = SPUtils.getInstance().getString("adcode2");
        Map<String, Object> map = new HashMap<>();
        map.put("sendid", userModel.data.send.id);//用户ID
        map.put("adcode", adcode);
        map.put("page", page);
        map.put("size", 10);
        // The tab and page asked for: an answer for another tab, or for a later page that a
        // reload overtook, is dropped, and a failed page is asked for again.
        final int requestedType = type, requested = page;
        // ordertype is the tab type, which is 1 or 2 on this path.
        map.put("ordertype", type);
        JSONObject jsonObject = new JSONObject(map);
        if (page == 1) {
            hasmore = true;
            refreshLayout.finishRefresh(1000);
        } else {
            refreshLayout.finishLoadMore(1000);
        }
        if (!hasmore) {
            return;
        }
        OkGo.<String>post(HttpRequest.getWaitingSendList)
                .upJson(jsonObject)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        OrderWaitBean bean = new Gson().fromJson(response.body(), OrderWaitBean.class);
                        if (requestedType != type || requested > page) {
                            return;
                        }

                        if (bean.status.equals("success")) {
                            if (requested == 1) {
                                mList.clear();
                            }
                            hasmore = !bean.data.isLastPage;
                            mList.addAll(bean.data.list);
                            // The check above guarantees that type still equals requestedType, so
                            // the total goes to the tab that made the request.
                            if (type == 1) {
                                OrderDengdaiActivity.this.num1 = "" + bean.data.total;
                            } else if (type == 2) {
                                OrderDengdaiActivity.this.num2 = "" + bean.data.total;
                            }

                            initred(num1, num2, num3);
                            mAdapter.notifyDataSetChanged();
                        } else {
                            onError(response);
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        if (requestedType == type && requested == page && requested > 1) {
                            page--;
                        }
                    }
                });
    }


    /**
     * 现在/预约订单接单
     *
     * @param orderId
     */
    private void jiedan(String orderId) {//接单
        // Posts sendid and the order id to sendInitiativeOrder. On success it shows a toast, posts
        // a RefreshEvent and closes the screen. On failure it shows the server's errMsg.
        LoginBean userModel = (LoginBean) CacheDoubleUtils.getInstance().getSerializable(Constant.usermodel);
        Map<String, Object> map = new HashMap<>();
        map.put("sendid", userModel.data.send.id);
        map.put("id", orderId);
        JSONObject jsonObject = new JSONObject(map);
        OkGo.<String>post(HttpRequest.sendInitiativeOrder)
                .upJson(jsonObject)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Bean bean = new Gson().fromJson(response.body(), Bean.class);
                        if (bean.status.equals("success")) {
                            Toast.makeText(OrderDengdaiActivity.this, "接单成功", Toast.LENGTH_SHORT).show();
                            // Other EventBus subscribers can reload on this event. This activity
                            // subscribes only to RedEvent, so it does not receive it.
                            EventBus.getDefault().post(new RefreshEvent());
                            finish();
                        } else {
                            try {
                                // The failure body is parsed again as ErrorBean. If data or errMsg
                                // is missing, the exception is caught and printed, and no toast
                                // appears.
                                String errMsg = new Gson().fromJson(response.body(), ErrorBean.class).data.errMsg;
                                Toast.makeText(OrderDengdaiActivity.this, "" + errMsg, Toast.LENGTH_SHORT).show();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                    }
                });
    }

    /**
     * 语音订单接单
     *
     * @param orderId
     */
    private void jiedan2(String orderId) {
        // Posts the same sendid and id map to sendConfirmVoice. Unlike jiedan, it stays on this
        // screen.
        LoginBean userModel = (LoginBean) CacheDoubleUtils.getInstance().getSerializable(Constant.usermodel);
        Map<String, Object> map = new HashMap<>();
        map.put("sendid", userModel.data.send.id);
        map.put("id", orderId);
        JSONObject jsonObject = new JSONObject(map);
        OkGo.<String>post(HttpRequest.sendConfirmVoice)
                .upJson(jsonObject)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Bean bean = new Gson().fromJson(response.body(), Bean.class);
                        if (bean.status.equals("success")) {
                            Toast.makeText(OrderDengdaiActivity.this, "接单成功", Toast.LENGTH_SHORT).show();
                            // After a successful acceptance, page 1 of the current tab is reloaded
                            // so the list matches the server.
                            page = 1;
                            getData();
                        } else {
                            // The reload also happens on failure, before the error toast is shown.
                            page = 1;
                            getData();
                            try {
                                String errMsg = new Gson().fromJson(response.body(), ErrorBean.class).data.errMsg;
                                Toast.makeText(OrderDengdaiActivity.this, "" + errMsg, Toast.LENGTH_SHORT).show();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                    }
                });
    }


    @OnClick(R.id.iv_left)
    public void leftclick() {
        finish();
    }

    private void inittab2(final MagicIndicator magicIndicator) {
        // Both lists are cleared first, so another call does not add a second set of tabs.
        titles.clear();
        tablist1.clear();
        tablist1.add("现在");
        tablist1.add("预约");
        tablist1.add("语音");
        CommonNavigator commonNavigator = new CommonNavigator(this);
        // Adjust mode spreads the three titles over the full width of the strip.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setScrollPivotX(0.25f);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return tablist1 == null ? 0 : tablist1.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int pos) {
                SimplePagerTitleView simplePagerTitleView = new SimplePagerTitleView(context);
                if (pos == 0) {
                    // Each title reads "label(count)", using the count field as it is when the
                    // view is built. initred updates it later.
                    simplePagerTitleView.setText(tablist1.get(pos) + "(" + num1 + ")");
                } else if (pos == 1) {
                    simplePagerTitleView.setText(tablist1.get(pos) + "(" + num2 + ")");
                } else if (pos == 2) {
                    simplePagerTitleView.setText(tablist1.get(pos) + "(" + num3 + ")");
                }

                simplePagerTitleView.setNormalColor(Color.parseColor("#333333"));
                simplePagerTitleView.setSelectedColor(Color.parseColor("#2889C8"));
                simplePagerTitleView.setTextSize(16);
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Position maps to type as 0→1, 1→2 and 2→3. The right title view is
                        // visible only on the third tab.
                        type = pos + 1;
                        if (pos == 2) {
                            tvtitleright.setVisibility(View.VISIBLE);
                        } else {
                            tvtitleright.setVisibility(View.INVISIBLE);
                        }
                        page = 1;
                        getData();
                        // No ViewPager drives the indicator, so these three calls move the line to
                        // the tapped tab by hand. They select it, report the scroll as idle, and
                        // set a zero offset.
                        magicIndicator.onPageSelected(pos);
                        magicIndicator.onPageScrollStateChanged(ViewPager.SCROLL_STATE_IDLE);
                        magicIndicator.onPageScrolled(pos, 0, 0);
                    }
                });
                // initred needs exactly three entries here, one for each title built.
                titles.add(simplePagerTitleView);
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setMode(LinePagerIndicator.MODE_WRAP_CONTENT);
                indicator.setXOffset(UIUtil.dip2px(context, 3));
                indicator.setRoundRadius(UIUtil.dip2px(context, 3));
                indicator.setColors(Color.parseColor("#2889C8"));
                return indicator;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Tells the Umeng push SDK that the app has started.
        PushAgent.getInstance(this).onAppStart();
        setContentView(R.layout.act_dengdaiorder);
        // Skips registration if the activity is already registered, since EventBus rejects a
        // second registration of the same subscriber.
        if(!EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this);
        }
        // The views must be bound before inittab2 and initRecyclerView use them.
        ButterKnife.bind(this);
        // The counts are read before inittab2 because getTitleView puts them into the first
        // titles.
        num1 = getIntent().getStringExtra("num1");
        num2 = getIntent().getStringExtra("num2");
        num3 = getIntent().getStringExtra("num3");
        inittab2(magic_indicator1);
        initRecyclerView();
        page = 1;
        getData();
    }
    @Subscribe
    public void onRedEvent(RedEvent redEvent){
        initred(redEvent.num1, redEvent.num2, redEvent.num3);
    }
    /**
     * The parameters shadow the fields, so the fields are not changed. Nothing happens until the
     * navigator has created all three title views.
     */
    private void initred(String num1, String num2, String num3) {
        if (titles.size() == 3) {
            try {
                titles.get(0).setText(tablist1.get(0) + "(" + num1 + ")");
                titles.get(1).setText(tablist1.get(1) + "(" + num2 + ")");
                titles.get(2).setText(tablist1.get(2) + "(" + num3 + ")");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Balances the registration in onCreate, so events stop reaching a destroyed activity.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    /**
     * Holds the tab labels in position order. The instance initializer fills it before onCreate
     * runs, so inittab2 can use it even though it is declared lower down.
     */
    final ArrayList<String> tablist1 = new ArrayList<>();

    /**
     * lat and lng are read back only by getyuyin, and num1 to num3 become the initial tab counts.
     */
    public static void startAction(Context context, double lat, double lng, String num1, String num2, String num3) {
        Intent intent = new Intent(context, OrderDengdaiActivity.class);
        intent.putExtra("lat", lat);
        intent.putExtra("lng", lng);
        intent.putExtra("num1", num1);
        intent.putExtra("num2", num2);
        intent.putExtra("num3", num3);
        context.startActivity(intent);
    }
}
