/*
 * Shows the app version, the car's current travel-direction address and an on/off switch for it,
 * backed by the server state for the logged-in user's car. Each resume calls getSendDirection, and
 * each switch tap calls kaiguang. Both requests handle their responses the same way: they store
 * the coordinates in lat/longi and the returned flag in kaiguan, then redraw the address text and
 * the switch image. The ll1 row passes the stored coordinates to YunxingActivity. Exit clears the
 * cached login, posts ToLoginEvent and opens the login screen. The car number always comes from
 * the LoginBean cached under Constant.usermodel.
 */
package siji.yilu.com;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.CacheDoubleUtils;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import com.umeng.message.PushAgent;

import org.greenrobot.eventbus.EventBus;

import siji.yilu.com.bean.LoginBean;
import siji.yilu.com.bean.ToLoginEvent;
import siji.yilu.com.bean.YunxingBean;
import siji.yilu.com.net.HttpRequest;

public class MyActivity extends AppCompatActivity {

    @OnClick(R.id.iv_left)
    public void leftclick() {
        finish();
    }

    @BindView(R.id.tvversion)
    TextView tvversion;
    @BindView(R.id.tv_addr)
    TextView tv_addr;
    @BindView(R.id.iv_switch)
    ImageView iv_switch;
    /**
     * Built on the first showLoading call and reused after that. Every response callback here
     * dismisses it, so each request must be preceded by showLoading, which is what assigns it.
     */
    private QMUITipDialog tipDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PushAgent.getInstance(this).onAppStart();
        setContentView(R.layout.act_my);
        // Binding has to follow setContentView so the bound views exist; the tvversion call on the
        // next line needs a non-null field.
        ButterKnife.bind(this);

        tvversion.setText("当前版本号："+ AppUtils.getAppVersionName());
    }

    public static void startAction(Context context) {
        Intent intent = new Intent(context, MyActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Because this runs on every resume, including right after onCreate, the address and
        // switch are fetched again whenever the screen comes back into view.
        getSendDirection();
    }


    public void showLoading() {
        if (tipDialog == null) {
            tipDialog = new QMUITipDialog.Builder(this)
                    .setIconType(QMUITipDialog.Builder.ICON_TYPE_LOADING)
                    .setTipWord("加载中...")
                    .create();
        }
        tipDialog.show();
    }
    /**
     * Holds the last isdirection value the server returned; "1" is drawn as the checked switch. It
     * starts at "0", so a tap before any response counts as turning on. It can become null if the
     * response leaves isdirection out, and kaiguang then treats it as off.
     */
    String kaiguan ="0";
    /**
     * Coordinates from the last response with data, or 0 when they were missing or did not parse.
     * They are what the ll1 row passes on, so they stay 0,0 until a fetch succeeds.
     */
    double lat = 0;
    double longi = 0;
    @OnClick(R.id.iv_switch)
    public void kaiguang() {
        String state = "";
        // The request asks for the opposite of the stored flag. "1" sends "0", and anything else,
        // including null, sends "1" only if an address is shown. For example, kaiguan null with
        // empty tv_addr shows a toast and sends nothing.
        if (kaiguan!=null&&kaiguan.equals("1")){
            state = "0";
        }else{
            if (TextUtils.isEmpty( tv_addr.getText().toString())){
                Toast.makeText(this,"请设置行车方向",Toast.LENGTH_SHORT).show();
                return;
            }else {
                state = "1";
            }
        }

        showLoading();
        HttpRequest.openSendDirection(this, ((LoginBean)CacheDoubleUtils.getInstance().getSerializable(Constant.usermodel)).data.send.carnum, state,
                new HttpRequest.ResponseListener<YunxingBean>() {
                    @Override
                    public void onSuccess(YunxingBean bean) {
                        tipDialog.dismiss();
                        if (bean != null) {
                            if (bean.data!=null){
                                // If either coordinate is missing or fails to parse, both reset
                                // to 0, so a half-updated pair is never kept.
                                try {
                                    lat = Double.parseDouble( bean.data.dlat);
                                    longi = Double.parseDouble( bean.data.dlng);

                                }catch (NullPointerException | NumberFormatException e){
                                    e.printStackTrace();
                                    lat = 0;
                                    longi = 0;
                                }

                                // The stored flag comes from the server's reply, not from the
                                // state just sent, so the switch shows what the server reports.
                                kaiguan =   bean.data.isdirection;

                                // An empty or null address clears the text. A later tap that tries
                                // to turn the switch on then stops at the toast.
                                if (!TextUtils.isEmpty(bean.data.daddress)){
                                    tv_addr.setText(bean.data.daddress);
                                }else{
                                    tv_addr.setText("");
                                }
                                // Comparing the literal to the field avoids a
                                // NullPointerException, so a null or any value other than "1"
                                // draws the unchecked switch.
                                if ("1".equals(bean.data.isdirection)){
                                    iv_switch.setBackgroundDrawable(getResources().getDrawable(R.drawable.ic_switch_checked));
                                }else{
                                    iv_switch.setBackgroundDrawable(getResources().getDrawable(R.drawable.ic_switch_normal));
                                }

                            }

                        }
                    }

                    @Override
                    public void onError(String message) {
                        tipDialog.dismiss();
                    }

                    @Override
                    public void onNetError() {
                        tipDialog.dismiss();
                    }
                });

    }

    /**
     * Fetches the current direction state and applies it with the same steps as kaiguang's success
     * handler. If the cache yields null, reading loginBean.data throws before showLoading runs;
     * the outer catch prints it, and no dialog is left open.
     */
    public void getSendDirection(){

        try {
           LoginBean loginBean=(LoginBean)CacheDoubleUtils.getInstance().getSerializable(Constant.usermodel);

            showLoading();
            HttpRequest.getSendDirection(this, loginBean.data.send.carnum,
                    new HttpRequest.ResponseListener<YunxingBean>() {
                        @Override
                        public void onSuccess(YunxingBean bean) {
                            tipDialog.dismiss();
                            if (bean != null) {
                                if (bean.data!=null){

                                    // Both coordinates reset to 0 together if either is missing or
                                    // fails to parse, the same rule kaiguang follows.
                                    try {
                                        lat = Double.parseDouble( bean.data.dlat);
                                        longi = Double.parseDouble( bean.data.dlng);

                                    }catch (NullPointerException | NumberFormatException e){
                                        e.printStackTrace();
                                        lat = 0;
                                        longi = 0;
                                    }
                                    kaiguan = bean.data.isdirection;
                                    if (!TextUtils.isEmpty(bean.data.daddress)){
                                        tv_addr.setText(bean.data.daddress);
                                    }else{
                                        tv_addr.setText("");
                                    }
                                    if ("1".equals(bean.data.isdirection)){
                                        iv_switch.setBackgroundDrawable(getResources().getDrawable(R.drawable.ic_switch_checked));
                                    }else{
                                        iv_switch.setBackgroundDrawable(getResources().getDrawable(R.drawable.ic_switch_normal));
                                    }
                                }

                            }
                        }

                        @Override
                        public void onError(String message) {
                            tipDialog.dismiss();
                        }

                        @Override
                        public void onNetError() {
                            tipDialog.dismiss();

                        }
                    });
        }catch (Exception e){
            e.printStackTrace();
        }


    }

    @OnClick({
            R.id.ll1, R.id.ll2,R.id.ll3,R.id.tv_exit
    })
    public void click(View v) {
        // ll1, ll2, ll3 and tv_exit all arrive here and are told apart by view id.
        switch (v.getId()) {
            case R.id.ll1:
                // The last fetched coordinates go along with the car number, so this row sends 0,0
                // if no fetch has succeeded yet.
                YunxingActivity.startAction(this,((LoginBean) CacheDoubleUtils.getInstance().getSerializable(Constant.usermodel)).data.send.carnum
                        ,lat,longi);
                break;
            case R.id.ll2:
                XiugaiActivity.startAction(this);
                break;

            case R.id.ll3:
                LishiActivity.startAction(this);
                break;
            case R.id.tv_exit:
                new QMUIDialog.MessageDialogBuilder(this)
                        .setTitle("退出登录")
                        .setMessage("确定要退出吗？")
                        .addAction("取消", new QMUIDialogAction.ActionListener() {
                            @Override
                            public void onClick(QMUIDialog dialog, int index) {
                                dialog
                                        .dismiss();
                            }
                        })
                        .addAction(0, "确定", QMUIDialogAction.ACTION_PROP_NEGATIVE, new QMUIDialogAction.ActionListener() {
                            @Override
                            public void onClick(QMUIDialog dialog, int index) {
                                // The cached user is removed and islogin is set false before
                                // ToLoginEvent is posted, so anything reacting to the event
                                // already sees the logged-out cache. finish then closes this
                                // screen behind the login screen.
                                CacheDoubleUtils.getInstance().remove(Constant.usermodel);
                                CacheDoubleUtils.getInstance().put(Constant.islogin,false);
                                dialog.dismiss();
                                EventBus.getDefault().post(new ToLoginEvent());
                                LoginActivity.startAction(MyActivity.this);
                                finish();
                            }
                        })
                        .create(R.style.QMUI_Dialog).show();
                break;
        }
    }

}
