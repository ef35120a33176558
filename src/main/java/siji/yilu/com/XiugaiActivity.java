/*
 * Changes the password for the username in the cached login, taking the old and new one from two
 * fields. Submit checks both are filled, shows a loading dialog that every callback dismisses, and
 * closes the screen only when the server reports success.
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

import com.blankj.utilcode.util.CacheDoubleUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

import siji.yilu.com.bean.LoginBean;
import siji.yilu.com.bean.XiugaiBean;
import siji.yilu.com.net.HttpRequest;

/**
 * Change password: the old and the new one, for the cached login's username.
 */
public class XiugaiActivity extends AppCompatActivity implements View.OnClickListener {

    private EditText et1, et2;
    private QMUITipDialog tipDialog;

    public static void startAction(Context context) {
        Intent intent = new Intent(context, XiugaiActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_xiugai);
        tipDialog = new QMUITipDialog.Builder(this)
                .setIconType(QMUITipDialog.Builder.ICON_TYPE_LOADING)
                .setTipWord("加载中...")
                .create();
        et1 = findViewById(R.id.et1);
        et2 = findViewById(R.id.et2);
        findViewById(R.id.iv_left).setOnClickListener(this);
        findViewById(R.id.tv_submit).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Back is handled first so it never reads or checks the fields.
        if (v.getId() == R.id.iv_left) {
            finish();
            return;
        }
        String oldpassword = et1.getText().toString();
        String password = et2.getText().toString();
        if (TextUtils.isEmpty(oldpassword) || TextUtils.isEmpty(password)) {
            Toast.makeText(this, "请输入原密码和新密码", Toast.LENGTH_SHORT).show();
            return;
        }
        tipDialog.show();
        // Requires a cached login; the username comes from it, not from the form.
        String username = ((LoginBean) CacheDoubleUtils.getInstance().getSerializable(Constant.usermodel)).data.send.username;
        HttpRequest.sendUpdatePassword(this, username, oldpassword, password, new HttpRequest.ResponseListener<XiugaiBean>() {
            @Override
            public void onSuccess(XiugaiBean bean) {
                tipDialog.dismiss();
                // The message shown is the server's data field as text.
                ToastUtils.showShort("" + bean.data);
                finish();
            }

            @Override
            public void onError(String error) {
                tipDialog.dismiss();
                ToastUtils.showShort("" + error);
            }

            @Override
            public void onNetError() {
                // A network failure only closes the dialog and keeps the entered passwords.
                tipDialog.dismiss();
            }
        });
    }
}
