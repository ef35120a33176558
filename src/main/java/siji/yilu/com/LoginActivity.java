/*
 * Signs a user in. On first start a hint dialog must be accepted before init runs. Init then
 * either forwards a cached logged-in user straight to MainActivity or leaves the form up and asks
 * for location, phone-state and storage permissions. Tapping submit shows a loading dialog and
 * posts the username, password and a push id as JSON; a success status caches the returned user
 * model, car list and token and opens ChepaiActivity. While the activity is alive it is also the
 * default uncaught exception handler for all threads, and onDestroy puts the earlier handler back.
 */
package siji.yilu.com;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.CacheDoubleUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import com.umeng.message.PushAgent;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import siji.yilu.com.bean.Bean;
import siji.yilu.com.bean.ErrorBean;
import siji.yilu.com.bean.LoginBean;
import siji.yilu.com.dialog.HintDialog;
import siji.yilu.com.net.HttpRequest;

public class LoginActivity extends AppCompatActivity implements Thread.UncaughtExceptionHandler {

    @BindView(R.id.et1)
    EditText et1;
    @BindView(R.id.et2)
    EditText et2;


    /**
     * Created lazily by showLoading and reused on each later submit; login's callbacks dismiss it,
     * so showLoading must run before login starts a request.
     */
    private QMUITipDialog tipDialog;
    /**
     * The default handler in place when onCreate ran: uncaughtException forwards to it and
     * onDestroy restores it. It is null when no default handler had been set.
     */
    private Thread.UncaughtExceptionHandler defaultHandler;

    public static void startAction(Context activity) {
        Intent intent = new Intent(activity, LoginActivity.class);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PushAgent.getInstance(this).onAppStart();
        setContentView(R.layout.act_login);

        // Sets this activity as the default handler for every thread until it is destroyed.
        // Exceptions that reach it are printed and passed on to the handler it replaced.
        defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(this);
        // Binding must follow setContentView so that et1, et2 and the click targets can be found
        // in the inflated layout.
        ButterKnife.bind(this);

        // The "hint" preference records that the user accepted the dialog. Until then init waits
        // for the accept button, so neither the login check nor the permission request runs.
        if (!SPUtils.getInstance().getBoolean("hint", false)) {
            final HintDialog dialog = new HintDialog(this);
            dialog.setIclick(new HintDialog.Iclick() {
                @Override
                public void leftclick() {
                    // Declining only shows a toast: init is not called and nothing is stored, so
                    // the dialog comes back on the next onCreate.
                    Toast.makeText(LoginActivity.this, "您需要同意，才能继续使用我们的服务哦", Toast.LENGTH_SHORT).show();
                }

                @Override
                public void rightclick() {
                    dialog.dismiss();
                    // Stored before init so that later launches skip the dialog.
                    SPUtils.getInstance().put("hint", true);
                    init();

                }
            });
            dialog.show();
        } else {
            init();
        }


    }

    private void init() {
        // Falls back to false when no Constant.islogin entry is cached.
        Boolean isLogin = (Boolean) CacheDoubleUtils.getInstance().getSerializable(Constant.islogin, false);
        // A logged-in user is sent to MainActivity and this activity finishes, so back does not
        // return to the login form.
        if (isLogin) {
            MainActivity.actionStart(this);
            finish();
        } else {
            // Runtime permissions exist from API 23 on. Only the coarse-location state decides
            // whether all three are requested together under request code 0.
            if (Build.VERSION.SDK_INT >= 23) {
                String[] mPermissionList = new String[]{Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
                if (checkSelfPermission(mPermissionList[0]) == PackageManager.PERMISSION_DENIED) {
                    requestPermissions(mPermissionList, 0);
                }
            }
        }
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

    private void login() {
        // Prefers the in-memory push id and falls back to the stored "pushid" preference when it
        // is null or empty.
        String token = App.pushid;
        if (TextUtils.isEmpty(token)) {
            token = SPUtils.getInstance().getString("pushid");
        }

        // The field texts are sent as typed, so an empty username or password still makes a
        // request.
        Map<String, String> params = new HashMap<>();
        params.put("username", et1.getText().toString());
        params.put("password", et2.getText().toString());
        params.put("pushid", token);
        params.put("pushtype", "2");
        JSONObject map = new JSONObject(params);

        OkGo.<String>post(HttpRequest.Login)
                .upJson(map)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String body = response.body();
                        try {
                            // The generic Bean is parsed first only to read status. The body is
                            // then parsed again as LoginBean on "success" or as ErrorBean on
                            // "fail". Parse errors and any other status end like a failed request.
                            Bean bean = new Gson().fromJson(body, Bean.class);
                            if (bean.status.equals("success")) {
                                LoginBean bean_login = new Gson().fromJson(body, LoginBean.class);
                                // The whole LoginBean goes under Constant.usermodel, its car list
                                // separately under Constant.cars, and the session token into
                                // preferences as "token".
                                CacheDoubleUtils.getInstance().put(Constant.usermodel, bean_login);
                                CacheDoubleUtils.getInstance().put(Constant.cars, bean_login.data.carLocationVos);
                                SPUtils.getInstance().put("token", bean_login.data.token);
                                ToastUtils.showShort("登录成功");
                                tipDialog.dismiss();
                                ChepaiActivity.actionStart(LoginActivity.this);
                                finish();
                            } else if (bean.status.equals("fail")) {
                                ErrorBean bean_error = new Gson().fromJson(body, ErrorBean.class);
                                // Concatenating with "" turns a null errMsg into the text "null"
                                // instead of throwing.
                                ToastUtils.showShort("" + bean_error.data.errMsg);
                                tipDialog.dismiss();
                            } else {
                                // An unknown status reuses onError, which dismisses the dialog and
                                // shows the generic failure toast.
                                onError(response);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            onError(response);
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        tipDialog.dismiss();
                        ToastUtils.showShort("登录失败");
                    }
                });

    }

    @OnClick({R.id.tv1, R.id.tv_submit})
    public void onViewClicked(View view) {
        // tv1 opens WangjiActivity; tv_submit shows the loading dialog first, because login's
        // callbacks dismiss it.
        switch (view.getId()) {
            case R.id.tv1:
                WangjiActivity.startAction(this);
                break;
            case R.id.tv_submit:
                showLoading();
                login();
                break;
        }
    }

    @Override
    public void uncaughtException(Thread t, Throwable e) {
        // Prints the trace, then hands over to the saved handler so the usual crash handling still
        // happens; with no saved handler the exception ends here.
        e.printStackTrace();
        if (defaultHandler != null) {
            defaultHandler.uncaughtException(t, e);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Restores the handler only while this instance is still the default, so a handler that
        // other code set later is not overwritten.
        if (Thread.getDefaultUncaughtExceptionHandler() == this) {
            Thread.setDefaultUncaughtExceptionHandler(defaultHandler);
        }
    }
}
