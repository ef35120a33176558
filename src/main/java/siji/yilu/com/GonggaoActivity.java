/*
 * Shows the notices for the logged-in sender as a paged list with pull-to-refresh and load-more.
 * pageindex is the newest page asked for, and each getData call sends it with pagesize and the
 * cached send id. Page 1 replaces the list and later pages are appended. mList is shared with the
 * adapter, so it is changed in place and the adapter is notified.
 */
package siji.yilu.com;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.CacheDoubleUtils;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.umeng.message.PushAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import siji.yilu.com.adapter.GonggaoAdapter;
import siji.yilu.com.bean.GonggaolistBean;
import siji.yilu.com.bean.LoginBean;
import siji.yilu.com.net.HttpRequest;

public class GonggaoActivity extends AppCompatActivity {

    @BindView(R.id.recyclerview)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    RefreshLayout refreshLayout;


    ArrayList<GonggaolistBean.DataBean.ListBean> mList;

    GonggaoAdapter mAdapter;


    private int pageindex = 1;
    private int pagesize = 10;

    private void initRecyclerView(){
        mList = new ArrayList<>();
        LinearLayoutManager manager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(manager);
        // The adapter holds this same mList, so changes must go to mList itself and not to a new
        // list.
        mAdapter = new GonggaoAdapter(R.layout.item_gonggao, GonggaoActivity.this, mList);
        recyclerView.setAdapter(mAdapter);
        getData();

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // The spinner is closed after a fixed delay, whether the request has finished or
                // not.
                refreshLayout.finishRefresh(2000);

                    pageindex =1;
                    getData();

            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                refreshLayout.finishLoadMore(2000);
                    // The page number is incremented before the request; getData restores it when
                    // that page fails.
                    pageindex++;
                   getData();


            }
        });

    }
//sendid  pageNum  pageSize
    private void getData() {
        // Requires a cached user model; with none cached, loginbean is null and the next line
        // throws.
        final LoginBean loginbean = (LoginBean) CacheDoubleUtils.getInstance().getSerializable(Constant.usermodel);

        Map<String, Object> m = new HashMap<>();
        m.put("sendid", loginbean.data.send.id);
        // The page asked for: a failed one is asked for again, and a later page that a reload
        // overtook is dropped.
        final int requested = pageindex;
        m.put("pageNum", pageindex);
        m.put("pageSize", pagesize);

        JSONObject jo = new JSONObject(m);
        OkGo.<String>post(HttpRequest.getSendNoticeList).upJson(jo).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {

                GonggaolistBean gonggaoBean = new Gson().fromJson(response.body(), GonggaolistBean.class);
                // A page-3 load still in flight when a refresh sets pageindex to 1 gives requested
                // 3 > 1, so its result is dropped and not appended to the new first page.
                if (requested > pageindex) {
                    return;
                }
                if (gonggaoBean.status.equals("success")) {

                    if (requested == 1) {
                        //  首页
                        mList.clear();
                    }

                        mList.addAll(gonggaoBean.data.list);
                        mAdapter.notifyDataSetChanged();

                } else {
                    // Calls this callback's own onError, so a non-success status also rolls back
                    // the page number.
                    onError(response);
                }


            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                // If loading page 3 fails, pageindex goes back to 2 and the next load-more asks
                // for 3 again. Page 1 is never decremented, and if a refresh has meanwhile reset
                // pageindex, requested differs and it stays unchanged.
                if (requested == pageindex && requested > 1) {
                    pageindex--;
                }
            }
        });


    }


    @OnClick(R.id.iv_left)
    public void leftclick(){
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PushAgent.getInstance(this).onAppStart();
        setContentView(R.layout.act_gonggao);
        ButterKnife.bind(this);

        initRecyclerView();
    }

    public static void startAction(Context mContext){
        mContext.startActivity(new Intent(mContext,GonggaoActivity.class));
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}
