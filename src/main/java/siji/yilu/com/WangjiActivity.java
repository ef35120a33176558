/*
 * Resets a forgotten password in two steps on one form: the code button asks the server to send a
 * code for the username, and the submit button sends username, code and new password. Each request
 * shows a loading dialog that every callback dismisses, and only a successful reset closes the
 * screen.
 */
package siji.yilu.com;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.blankj.utilcode.util.ToastUtils;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

import siji.yilu.com.bean.WangjiBean;
import siji.yilu.com.bean.WangjiBean2;
import siji.yilu.com.net.HttpRequest;

/**
 * Forgotten password: a code is sent to the phone of the given username, and the code resets the
 * password.
 */
public class WangjiActivity extends AppCompatActivity implements View.OnClickListener {

    private EditText et1, et2, et3;
    private QMUITipDialog tipDialog;

    public static void startAction(Context context) {
        Intent intent = new Intent(context, WangjiActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_wangji);
        tipDialog = new QMUITipDialog.Builder(this)
                .setIconType(QMUITipDialog.Builder.ICON_TYPE_LOADING)
                .setTipWord("加载中...")
                .create();
        et1 = findViewById(R.id.et1);
        et2 = findViewById(R.id.et2);
        et3 = findViewById(R.id.et3);
        findViewById(R.id.iv_left).setOnClickListener(this);
        findViewById(R.id.tv_code).setOnClickListener(this);
        findViewById(R.id.tv_submit).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The username is read for every click, so both requests use what is in the field when
        // tapped.
        String username = et1.getText().toString();
        switch (v.getId()) {
            case R.id.iv_left:
                finish();
                break;
            case R.id.tv_code:
                // Only the username is needed to request a code; the other fields are not checked
                // here.
                if (TextUtils.isEmpty(username)) {
                    Toast.makeText(this, "请输入用户名", Toast.LENGTH_SHORT).show();
                    return;
                }
                tipDialog.show();
                // Success shows the phone number the server reports the code was sent to; the
                // screen stays open for the code to be entered.
                HttpRequest.yanzhengma(this, username, new HttpRequest.ResponseListener<WangjiBean>() {
                    @Override
                    public void onSuccess(WangjiBean bean) {
                        tipDialog.dismiss();
                        ToastUtils.showShort("验证码已发送至" + bean.data.phoneNum);
                    }

                    @Override
                    public void onError(String error) {
                        tipDialog.dismiss();
                        ToastUtils.showShort("" + error);
                    }

                    @Override
                    public void onNetError() {
                        // A network failure only closes the dialog, with no message.
                        tipDialog.dismiss();
                    }
                });
                break;
            case R.id.tv_submit:
                String code = et2.getText().toString();
                String password = et3.getText().toString();
                // All three fields must be filled before the reset request is made.
                if (TextUtils.isEmpty(username) || TextUtils.isEmpty(code) || TextUtils.isEmpty(password)) {
                    Toast.makeText(this, "请填写用户名、验证码和新密码", Toast.LENGTH_SHORT).show();
                    return;
                }
                tipDialog.show();
                // The new password goes before the code in this call's arguments.
                HttpRequest.sendResetPassword(this, username, password, code, new HttpRequest.ResponseListener<WangjiBean2>() {
                    @Override
                    public void onSuccess(WangjiBean2 bean) {
                        tipDialog.dismiss();
                        ToastUtils.showShort("密码已重置，请用新密码登录");
                        // Closing after success returns to the previous screen, where the new
                        // password is used.
                        finish();
                    }

                    @Override
                    public void onError(String error) {
                        tipDialog.dismiss();
                        ToastUtils.showShort("" + error);
                    }

                    @Override
                    public void onNetError() {
                        tipDialog.dismiss();
                    }
                });
                break;
        }
    }
}
