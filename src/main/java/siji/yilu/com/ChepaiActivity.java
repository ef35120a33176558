/*
 * Lets the user pick one of the cars cached under Constant.cars, then finishes the login with that
 * car. Each car becomes a tappable row in a float layout. Confirming a row sends the car number
 * with the cached user's send id through HttpRequest.updateSendCarnum. On success the car's adcode
 * is saved, the cached user model is replaced, the login flag is set, and MainActivity opens as
 * this screen closes.
 */
package siji.yilu.com;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.CacheDoubleUtils;
import com.blankj.utilcode.util.SPUtils;
import com.qmuiteam.qmui.widget.QMUIFloatLayout;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;
import com.umeng.message.PushAgent;

import java.util.ArrayList;
import java.util.List;

import siji.yilu.com.bean.LoginBean;
import siji.yilu.com.net.HttpRequest;

public class ChepaiActivity extends AppCompatActivity {
    @BindView(R.id.floatlayout1)
    QMUIFloatLayout floatlayout1;

    public static void actionStart(Context mContext) {
        mContext.startActivity(new Intent(mContext, ChepaiActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PushAgent.getInstance(this).onAppStart();
        setContentView(R.layout.act_chepai);
        ButterKnife.bind(this);
        // The list is read from the cache under Constant.cars. If the entry is absent, null
        // reaches initCars.
        ArrayList<LoginBean.DataBean.CarLocationVosBean> carLocationVos = (ArrayList<LoginBean.DataBean.CarLocationVosBean>) CacheDoubleUtils.getInstance().getSerializable(Constant.cars);
        initCars(floatlayout1,carLocationVos);
    }

    /**
     * Removes existing rows before adding, so calling this again rebuilds the list. A null list
     * throws inside the try, and the stack trace is printed with the layout left empty. An
     * exception part-way stops the loop and keeps only the rows already added.
     */
    private void initCars(QMUIFloatLayout floatlayout, List<LoginBean.DataBean.CarLocationVosBean> carLocationVos) {
        try {
            floatlayout.removeAllViews();
            for (int i = 0; i < carLocationVos.size(); i++) {
                addCar(floatlayout, carLocationVos.get(i));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Cancel only dismisses. The confirm listener must dismiss the dialog itself, as addCar's
     * listener does. The + "" turns a null msg into the text "null".
     */
    private void showMessageDialog(String msg, QMUIDialogAction.ActionListener listener) {
        new QMUIDialog.MessageDialogBuilder(this)
                .setTitle("车辆选择")
                .setMessage(msg + "")
                .addAction("取消", new QMUIDialogAction.ActionListener() {
                    @Override
                    public void onClick(QMUIDialog dialog, int index) {
                        dialog.dismiss();
                    }
                })
                .addAction("确定", listener)
                .create(R.style.QMUI_Dialog).show();

    }

    private void addCar(QMUIFloatLayout floatlayout, LoginBean.DataBean.CarLocationVosBean car) {
        // Inflated with no parent, so the item root's layout params are not applied; the params
        // given at addView decide its width and height instead.
        View rowView = LayoutInflater.from(this).inflate(R.layout.item_chepai, null);
        LinearLayout ly1 = rowView.findViewById(R.id.ll1);
        TextView t1 = rowView.findViewById(R.id.tv1);
        TextView t2 = rowView.findViewById(R.id.tv2);
        TextView t3 = rowView.findViewById(R.id.tv3);




        // These values are read once when the row is built; the click callbacks use these copies.
        String carnum = car.carnum;
        String areaname = car.areaname;
        String adcode2 = car.adcode;

        t3.setText("车牌:" + carnum);
        t2.setText("区域:" + areaname);
        t1.setText("车辆编号:" + car.number);


        ly1.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {

                showMessageDialog("确定选择编号:" + car.number + "的车辆吗", new QMUIDialogAction.ActionListener() {
                    @Override
                    public void onClick(QMUIDialog dialog, int index) {
                        dialog.dismiss();

                        // 提交所选车牌，成功后进入主界面
                        LoginBean loginbean = (LoginBean) CacheDoubleUtils.getInstance().getSerializable(Constant.usermodel);

                        HttpRequest.updateSendCarnum(ChepaiActivity.this, loginbean.data.send.id, car.carnum, new HttpRequest.ResponseListener<LoginBean>() {
                            @Override
                            public void onSuccess(LoginBean result) {
                                // 保存行政区域
                                SPUtils.getInstance().put("adcode2",adcode2);
                                //  获取更新后的 data
                                CacheDoubleUtils.getInstance().put(Constant.usermodel, result);
                                //  标识登陆成功了
                                CacheDoubleUtils.getInstance().put(Constant.islogin, true);
                                //  跳转主界面
                                MainActivity.actionStart(ChepaiActivity.this);
                                ChepaiActivity.this.finish();
                            }

                            @Override
                            public void onError(final String error) {
                                // The + "" shows "null" when the server gives no message; the user
                                // stays on this screen and may pick again.
                                Toast.makeText(ChepaiActivity.this, error + "", Toast.LENGTH_SHORT).show();

                            }

                            @Override
                            public void onNetError() {

                            }
                        });

                    }
                });

            }
        });
        floatlayout.addView(rowView, new ViewGroup.LayoutParams
                (ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }
}
