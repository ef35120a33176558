/*
 * Shows one notice's content. The launching intent carries a long id, and onCreate binds the views
 * and posts {"sendnoticeid": id} as JSON. Gson parses the reply, and tv1 is filled only when its
 * status is "success". startAction is the entry point, and it stores the id under the same "id"
 * key that onCreate reads.
 */
package siji.yilu.com;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.umeng.message.PushAgent;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import siji.yilu.com.bean.GonggaoDetailBean;
import siji.yilu.com.net.HttpRequest;

public class GonggaoDetailActivity extends AppCompatActivity {

    @BindView(R.id.tv1)
    TextView tv1;

    @OnClick(R.id.iv_left)
    public void leftclick() {
        finish();
    }
    /**
     * The request runs asynchronously and tv1 is written from the OkGo callback, so the views must
     * already be bound when this is called.
     */
    private void getData(long id) {

        Map<String ,Object> param=new HashMap<>();
        param.put("sendnoticeid",id);

        JSONObject jsonObject=new JSONObject(param);

        OkGo.<String>post(HttpRequest.getSendNoticeDetail)
                .upJson(jsonObject).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                GonggaoDetailBean sb=new Gson().fromJson(response.body(), GonggaoDetailBean.class);
                if (sb.status.equals("success")){
                    tv1.setText(sb.data.content);
                    }
            }

            // A failure gets only the default handling, so tv1 keeps whatever text the layout gave
            // it.
            @Override
            public void onError(Response<String> response) {
                super.onError(response);

            }

        });

    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PushAgent.getInstance(this).onAppStart();
        setContentView(R.layout.act_gonggaodetail);
        // Binding comes before getData because the success callback writes tv1.
        ButterKnife.bind(this);
        // An intent without an "id" extra yields 0, and that value is still sent as the notice id.
        getData(getIntent().getLongExtra("id",0));
    }

    public static void startAction(Context ctx,long id){
        Intent intent = new Intent(ctx, GonggaoDetailActivity.class);
        intent.putExtra("id",id);
        ctx.startActivity(intent);
    }
    @Override
    protected void onResume() {
        super.onResume();

    }
}
