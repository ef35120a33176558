/*
 * Lists the logged-in sender's entries ten per page, fetched by a JSON POST to
 * HttpRequest.sendMyVoiceList carrying sendid, page and size. page and hasmore are shared between
 * the refresh and load-more listeners and the response callbacks. Pull-to-refresh resets page to
 * 1, and load-more advances it. Each response checks its captured page number against the current
 * page before touching mList. mList is the same list the adapter holds, so responses change it in
 * place and then call notifyDataSetChanged.
 */
package siji.yilu.com;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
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

import siji.yilu.com.adapter.DengdaiAdapter2;
import siji.yilu.com.bean.LoginBean;
import siji.yilu.com.bean.OrderWaitBean;
import siji.yilu.com.bean.OrderWaitBean2;
import siji.yilu.com.net.HttpRequest;

public class Order2Activity extends AppCompatActivity {

    @OnClick(R.id.iv_left)
    public void leftclick() {
        finish();
    }

    @BindView(R.id.recyclerview)
    RecyclerView recyclerView;
    DengdaiAdapter2 mAdapter;
    @BindView(R.id.refreshLayout)
    RefreshLayout refreshLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PushAgent.getInstance(this).onAppStart();
        setContentView(R.layout.act_yuyinorder2);
        ButterKnife.bind(this);

        initRecyclerView();
        page = 1;
        getData();
    }

    public static void startAction(Context context) {
        Intent intent = new Intent(context, Order2Activity.class);
        context.startActivity(intent);
    }
    /**
     * hasmore turns false once the server reports the last page, and it is reset whenever page 1
     * is requested.
     */
    private int page=1;
    private boolean hasmore =true;
    ArrayList< OrderWaitBean2> mList;
    private void initRecyclerView() {
         mList = new ArrayList<>();
        LinearLayoutManager manager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(manager);
        mAdapter = new DengdaiAdapter2(this, mList);
        recyclerView.setAdapter(mAdapter);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page=1;
                getData();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // page is advanced before the request, and getyuyin reads the new value; it goes
                // back when that page fails.
                page++;
                getData();
            }
        });
    }

    private void getData() {
        getyuyin();
    }

    private void getyuyin(){

            LoginBean loginBean=(LoginBean)CacheDoubleUtils.getInstance().getSerializable(Constant.usermodel);


            Map<String,Object> map =new HashMap<>();
            map.put("sendid",loginBean.data.send.id);
            map.put("page",page);
            // The page asked for: a failed one is asked for again, and a later page that a
            // refresh overtook is dropped.
            final int requested = page;
            map.put("size",10);
            // Both finish calls are made right away with a 1000 ms delay, so the refresh or
            // load-more indicator closes on its own timer, not when the response arrives.
            if (page ==1){
                hasmore =true;
                refreshLayout.finishRefresh(1000);
            }else{
                refreshLayout.finishLoadMore(1000);
            }
            // Page 1 always gets past this check, because hasmore was just reset above for that
            // case.
            if(!hasmore){
                return;
            }
            JSONObject o =new JSONObject(map);
        OkGo.<String>post(HttpRequest.sendMyVoiceList)
                .upJson(o)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        OrderWaitBean bean = new Gson().fromJson(response.body(), OrderWaitBean.class);
                        // A refresh overtakes an older request here. For example, if page 3 is in
                        // flight when a refresh sets page to 1, the page-3 reply has requested 3 >
                        // page 1 and is dropped.
                        if (requested > page) {
                            return;
                        }
                        if (bean.status.equals("success")){
                            // Only page 1 clears the list, so a refresh replaces the contents and
                            // later pages append.
                            if (requested==1){
                                mList.clear();
                            }
                            hasmore = !bean.data.isLastPage;
                            mList.addAll(bean.data.list);
                            mAdapter.notifyDataSetChanged();
                        } else {
                            // A non-success status is routed to onError, so it rolls back page
                            // exactly as a network failure would.
                            onError(response);
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        // Rolls back only the current page and never page 1. For example, page 2
                        // fails while page is 2, page goes back to 1, and the next load-more asks
                        // for 2 again.
                        if (requested == page && requested > 1) {
                            page--;
                        }
                    }
                });


        }

    @Override
    protected void onResume() {
        super.onResume();
    }



}
