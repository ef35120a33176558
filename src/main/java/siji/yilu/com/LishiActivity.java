/*
 * Lists the logged-in sender's orders ten at a time, filtered by an optional start time, end time
 * and keyword, and lets a row be marked as paid offline. A filter change, the submit button,
 * pull-to-refresh or a successful status update resets pageindex to 1 and calls getData. getData
 * posts the filters as JSON and, unless the reply is for a page that a reload overtook, replaces
 * or extends the mList that it shares with LishiAdapter. Load-more advances pageindex instead, and
 * onError steps it back. getData and the paid-offline action both read the login model cached
 * under Constant.usermodel, and onCreate binds the views before initRecyclerView runs.
 */
package siji.yilu.com;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.CacheDoubleUtils;
import com.google.gson.Gson;
import com.jzxiang.pickerview.TimePickerDialog;
import com.jzxiang.pickerview.data.Type;
import com.jzxiang.pickerview.listener.OnDateSetListener;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.umeng.message.PushAgent;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import siji.yilu.com.adapter.LishiAdapter;
import siji.yilu.com.bean.LishiBean;
import siji.yilu.com.bean.LoginBean;
import siji.yilu.com.bean.StatusBean;
import siji.yilu.com.net.HttpRequest;

public class LishiActivity extends AppCompatActivity {

    @BindView(R.id.et)
    EditText et;
    @BindView(R.id.tv1)
    TextView tv1;
    @BindView(R.id.tv2)
    TextView tv2;
    @BindView(R.id.ivclose2)
    ImageView ivclose2;
    @BindView(R.id.ivclose1)
    ImageView ivclose1;
    @BindView(R.id.arrow_2)
    ImageView arrow_2;
    @BindView(R.id.arrow_1)
    ImageView arrow_1;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    RefreshLayout refreshLayout;
    /**
     * One formatter serves both pickers, and its text is both what the labels show and what the
     * server receives as stime or etime.
     */
    SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");


    /**
     * When empty or null, that bound is left out of the request; clearTime sets "" and a picker
     * sets a formatted time.
     */
    private String time1, time2;

    /**
     * Restarts from page 1 so the keyword now in et is read again and the list is replaced rather
     * than appended.
     */
    @OnClick(R.id.tv_submit)
    public void tv_submit() {
        pageindex = 1;
        getData();
    }

    /**
     * Each close icon clears only its own bound and label, brings back the arrow icon, and reloads
     * from page 1.
     */
    @OnClick({R.id.ivclose1, R.id.ivclose2})
    public void clearTime(View view) {
        if (view.getId() == R.id.ivclose1) {
            ivclose1.setVisibility(View.GONE);
            arrow_1.setVisibility(View.VISIBLE);
            tv1.setText("");
            time1 = "";
        } else if (view.getId() == R.id.ivclose2) {
            ivclose2.setVisibility(View.GONE);
            arrow_2.setVisibility(View.VISIBLE);
            tv2.setText("");
            time2 = "";
        }
        pageindex = 1;
        getData();
    }


    /**
     * Opens a date-and-time picker capped at the current moment. A chosen time becomes the start
     * bound, the close icon replaces the arrow, and the list reloads from page 1; item2 does the
     * same for the end bound.
     */
    @OnClick(R.id.item1)
    public void item1() {

        TimePickerDialog mDialogAll = new TimePickerDialog.Builder()
                .setType(Type.ALL)
                .setTitleStringId("请选择开始日期")
                .setThemeColor(0xff333333)
                .setMinMillseconds(1299139392L)
                .setMaxMillseconds(System.currentTimeMillis())
                .setCallBack(new OnDateSetListener() {
                    @Override
                    public void onDateSet(TimePickerDialog timePickerView, long millseconds) {
                        time1 = getDateToString(millseconds);
                        tv1.setText(time1);
                        ivclose1.setVisibility(View.VISIBLE);
                        arrow_1.setVisibility(View.GONE);
                        pageindex = 1;
                        getData();
                    }
                }).build();
        mDialogAll.show(getSupportFragmentManager(), "all");

    }

    /**
     * Formats epoch milliseconds with sf's pattern in the device's default time zone.
     */
    public String getDateToString(long time) {
        return sf.format(new Date(time));
    }

    @OnClick(R.id.item2)
    public void item2() {

        TimePickerDialog mDialogAll = new TimePickerDialog.Builder()
                .setType(Type.ALL)
                .setTitleStringId("请选择结束日期")
                .setThemeColor(0xff333333)
                .setMinMillseconds(1299139392L)
                .setMaxMillseconds(System.currentTimeMillis())
                .setCallBack(new OnDateSetListener() {
                    @Override
                    public void onDateSet(TimePickerDialog timePickerView, long millseconds) {
                        time2 = getDateToString(millseconds);
                        tv2.setText(time2);
                        ivclose2.setVisibility(View.VISIBLE);
                        arrow_2.setVisibility(View.GONE);
                        pageindex = 1;
                        getData();
                    }
                }).build();
        mDialogAll.show(getSupportFragmentManager(), "all");
    }

    /**
     * Builds a two-button confirmation: "取消" only dismisses, while "确定" runs the caller's
     * listener, which must dismiss the dialog itself. Appending "" turns a null title or message
     * into the text "null" instead of failing.
     */
    private void showMessageDialog(String title, String msg, final QMUIDialogAction.ActionListener listener) {
        QMUIDialog qmuiDialog = new QMUIDialog.MessageDialogBuilder(this)
                .setTitle(title + "")
                .setMessage(msg + "")
                .addAction("取消", new QMUIDialogAction.ActionListener() {
                    @Override
                    public void onClick(QMUIDialog dialog, int index) {
                        dialog.dismiss();
                    }
                })
                .addAction("确定", listener)
                .create(R.style.QMUI_Dialog);
        qmuiDialog.show();
    }

    LishiAdapter mAdapter;
    ArrayList<LishiBean.DataBeanX.DataBean> mList;

    /**
     * Creates mList once and hands that same instance to LishiAdapter; getData only clears and
     * fills it in place and then calls notifyDataSetChanged. This method also starts the first
     * page load and installs the refresh and load-more listeners.
     */
    private void initRecyclerView() {
        mList = new ArrayList<>();
        LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(mLinearLayoutManager);
        mAdapter = new LishiAdapter(R.layout.item_lishi, this, mList);
        // A row click asks for confirmation before the row's id is passed to markPaidOffline.
        mAdapter.setIclick(new LishiAdapter.Iclick() {
            @Override
            public void click(final String id) {
                showMessageDialog("修改支付方式", "乘客是否已经线下支付？", new QMUIDialogAction.ActionListener() {
                    @Override
                    public void onClick(QMUIDialog dialog, int index) {
                        dialog.dismiss();
                        // Reads the login model cached under Constant.usermodel, the same entry getData
                        // depends on.
                        LoginBean loginBean = (LoginBean) CacheDoubleUtils.getInstance().getSerializable(Constant.usermodel);
                        markPaidOffline(id, loginBean.data.send.id);
                    }
                });
            }
        });
        recyclerView.setAdapter(mAdapter);
        getData();

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Closes the refresh header after a fixed 2000 ms delay, whether or not the
                // request has returned.
                refreshLayout.finishRefresh(2000);
                pageindex = 1;
                getData();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Closes the footer the same way, after 2000 ms and independent of the response.
                refreshLayout.finishLoadMore(2000);
                // Pages are 1-based. Load-more asks for the next page, and onSuccess appends it
                // because it is not page 1; a failed page is asked for again.
                pageindex++;
                getData();
            }
        });

    }

    /**
     * pagesize stays 10. pageindex is the page most recently asked for: every reload path sets it
     * to 1 and load-more increments it.
     */
    private int pageindex = 1, pagesize = 10;

    /**
     * Sends only the filters that are non-empty, so a cleared bound or a blank keyword is dropped
     * from the JSON rather than sent as an empty string.
     */
    private void getData() {

        LoginBean loginBean = (LoginBean) CacheDoubleUtils.getInstance().getSerializable(Constant.usermodel);
        Map<String, Object> param = new HashMap<>();
        param.put("sendid", loginBean.data.send.id);
        param.put("page", pageindex);
        // The page asked for: a failed one is asked for again, and a later page that a reload
        // overtook is dropped.
        final int requested = pageindex;
        param.put("size", pagesize);

        if (!TextUtils.isEmpty(time1)) {
            param.put("stime", time1);
        }
        if (!TextUtils.isEmpty(time2)) {
            param.put("etime", time2);
        }
        if (!TextUtils.isEmpty(et.getText().toString())) {
            param.put("keys", et.getText().toString());
        }

        JSONObject jsonObject = new JSONObject(param);

        OkGo.<String>post(HttpRequest.sendGetOrderList)
                .upJson(jsonObject).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                LishiBean sb = new Gson().fromJson(response.body(), LishiBean.class);
                // Example: load-more asks for page 2, then a refresh resets pageindex to 1 before
                // page 2 answers. Because requested 2 is greater than 1, that stale page is
                // ignored instead of being appended to the fresh page 1.
                if (requested > pageindex) {
                    return;
                }
                if (sb.status.equals("success")) {
                    // Page 1 replaces the list, and any later page is appended to it.
                    if (requested == 1) {
                        mList.clear();
                    }
                    mList.addAll(sb.data.data);
                    mAdapter.notifyDataSetChanged();
                } else {
                    // A non-success status is routed through onError, so the page counter rolls
                    // back just as it does for a network failure.
                    onError(response);
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                // Only the newest page rolls back, and never below 1. Example: load-more moves
                // pageindex from 2 to 3, page 3 fails, pageindex returns to 2, and the next
                // load-more asks for 3 again.
                if (requested == pageindex && requested > 1) {
                    pageindex--;
                }
            }

        });

    }

    @OnClick(R.id.iv_left)
    public void leftclick() {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PushAgent.getInstance(this).onAppStart();
        setContentView(R.layout.act_lishiorder);
        ButterKnife.bind(this);
        // initRecyclerView needs the bound views, and it issues the first load.
        initRecyclerView();
    }

    public static void startAction(Context ctx) {
        Intent intent = new Intent(ctx, LishiActivity.class);
        ctx.startActivity(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();

    }
    /**
     * Created lazily on the first showLoading call and reused after that.
     */
    private QMUITipDialog tipDialog;

    public void showLoading() {
        if (tipDialog == null) {
            tipDialog = new QMUITipDialog.Builder(this).setIconType(QMUITipDialog.Builder.ICON_TYPE_LOADING).setTipWord("加载中...").create();
        }
        tipDialog.show();
    }

    /**
     * Shows the loading dialog, then sends the order id and the sender id, together with the fixed
     * arguments "100" and "1", through HttpRequest.sendUpdateOrderStatus. A success reloads from
     * page 1 so the changed row is fetched again, while a non-success status shows the server's
     * data text as a toast.
     */
    private void markPaidOffline(final String orderIds, String sendId) {
        showLoading();

        HttpRequest.sendUpdateOrderStatus(LishiActivity.this, orderIds, "100", sendId, "1", new HttpRequest.ResponseListener<StatusBean>() {
            @Override
            public void onSuccess(StatusBean bean) {
                if (bean.status.equals("success")) {
                    pageindex = 1;
                    getData();
                } else {
                    Toast.makeText(LishiActivity.this, bean.data, Toast.LENGTH_SHORT).show();
                }
                // tipDialog is non-null here because showLoading ran before the request.
                tipDialog.dismiss();
            }

            @Override
            public void onError(String msg) {
                Toast.makeText(LishiActivity.this, msg, Toast.LENGTH_SHORT).show();
                if (tipDialog != null && tipDialog.isShowing()) {
                    tipDialog.dismiss();
                }
            }

            @Override
            public void onNetError() {
                // The dismissal is posted through the RecyclerView so it runs on the main thread;
                // once the views are unbound, the dialog is left as it is.
                if (recyclerView != null) {
                    recyclerView.post(new Runnable() {
                        @Override
                        public void run() {
                            if (tipDialog != null && tipDialog.isShowing()) {
                                tipDialog.dismiss();
                            }
                        }
                    });
                }
            }
        });
    }

}
