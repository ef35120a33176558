/*
 * Renders order history rows with order number, route, amount, time, count, a status label and the
 * payment method. Each row can open a remark dialog whose text is posted to the server, with the
 * result shown as a toast. A row's edit area forwards the order id to Iclick only for WeChat-paid
 * orders that are delivered (paytype "0", status "3"). That is the same case in which the edit
 * hint is shown.
 */
package siji.yilu.com.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.blankj.utilcode.util.SPUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

import siji.yilu.com.R;
import siji.yilu.com.bean.Bean;
import siji.yilu.com.bean.ErrorBean;
import siji.yilu.com.bean.LishiBean;
import siji.yilu.com.dialog.BeizhuDialog;
import siji.yilu.com.net.HttpRequest;

public class LishiAdapter extends BaseQuickAdapter<LishiBean.DataBeanX.DataBean, BaseViewHolder> {
    Iclick iclick;

    public void setIclick(Iclick iclick) {
        this.iclick = iclick;
    }

    public interface Iclick{
        public void click(String id);
    }

    private Context context;


    public LishiAdapter(int layoutResId, Context context, List data) {
        super(layoutResId, data);
        this.context=context;
    }

    @Override
    protected void convert(BaseViewHolder helper, LishiBean.DataBeanX.DataBean item) {
            String saddress=item.saddress;
            String eaddress=item.eaddress;
            String time=item.ordertime;
            String count=item.count;
            String amount=item.amount+"";
            String status=item.status;
            String statusStr="";
            // Unknown or null status codes leave the label empty, e.g. "3" shows 已送达 and "7" shows
            // nothing.
            if("0".equals(status)){
                statusStr="待接单";
            }else if("1".equals(status)){
                statusStr="待接送";
            }else if("2".equals(status)){
                statusStr="已上车";
            }else if("3".equals(status)){
                statusStr="已送达";
            }else if("4".equals(status)){
                statusStr="已取消";
            }else if("5".equals(status)){
                statusStr="接后消";
            }else if("100".equals(status)){
                statusStr="已完成";
            }
            helper.setText(R.id.tv00, item.ordernum);
            helper. setText(R.id.tv0, saddress);
            helper. setText(R.id.tv1, amount);
            helper. setText(R.id.tv2, eaddress);
            helper. setText(R.id.tv3, time);
            helper. setText(R.id.tv4, count);
            helper. setText(R.id.tv5, statusStr);
            LinearLayout llxiugai=helper.getView(R.id.llxiugai);
            TextView tvzhifuxiugai=helper.getView(R.id.tvzhifuxiugai);
            // This guard matches the rule that shows tvzhifuxiugai below, so the click acts only
            // when the hint is visible and a listener is set.
            llxiugai.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(iclick!=null&&"0".equals(item.paytype)&&"3".equals(item.status)){
                        iclick.click(item.id);
                    }
                }
            });
            String paytype=item.paytype;
            // paytype "0" shows the WeChat label and shows the edit hint only when status is "3";
            // "1" shows the offline label; any other value, including null, leaves the label blank
            // and hides the hint.
            if("0".equals(paytype)){
                if("3".equals(item.status)){
                    tvzhifuxiugai.setVisibility(View.VISIBLE);
                }else{
                    tvzhifuxiugai.setVisibility(View.GONE);
                }
                helper.setText(R.id.tvzhifu, "微信支付");
            }else if("1".equals(paytype)){
                tvzhifuxiugai.setVisibility(View.GONE);
                helper.setText(R.id.tvzhifu, "线下支付");
            }else{
                tvzhifuxiugai.setVisibility(View.GONE);
                helper.setText(R.id.tvzhifu, "");
            }

            TextView tvbeizhu=helper.getView(R.id.tvbeizhu);
            tvbeizhu.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The adapter's context is cast to Activity here, so the adapter must be built
                    // with an Activity or this tap throws ClassCastException.
                    BeizhuDialog beizhuDialog = new BeizhuDialog((Activity) context);
                    beizhuDialog.setIclick(new BeizhuDialog.Iclick() {
                        @Override
                        public void leftclick() {

                        }


                        @Override
                        public void rightclick(String str) {
                            // The confirmed text is sent together with this row's order id.
                            beizhu(item.id, str,beizhuDialog);
                        }
                    });
                    beizhuDialog.show();
                }
            });
    }
    /**
     * Posts a JSON body holding remark and id, with the stored token under the X-RoambusSend-Token
     * header; only the success callback is handled here.
     */
    private void beizhu(String id, String str, final BeizhuDialog beizhuDialog) {
        Map<String, String> map = new HashMap<>();
        map.put("remark", str);
        map.put("id", id);
        JSONObject jsonObject = new JSONObject(map);
        OkGo.<String>post(HttpRequest.sendOrderRemark)
                .headers("X-RoambusSend-Token", SPUtils.getInstance().getString("token"))
                .upJson(jsonObject)
                .execute(new StringCallback() {

            @Override
            public void onSuccess(Response<String> response) {
                String s = response.body();
                try {
                    // The dialog closes as soon as a response body arrives and before parsing, so
                    // it is gone even if parsing fails.
                    if(beizhuDialog!=null){
                        beizhuDialog.dismiss();
                    }
                    Gson gson = new Gson();
                    Bean bean = gson.fromJson(s, Bean.class);
                    // "success" shows a confirmation toast, "fail" parses the body again as
                    // ErrorBean to show its errMsg, and any other status shows nothing. A missing
                    // status or a malformed body throws and is caught below.
                    if (bean.status.equals("success")) {
                        Toast.makeText(context, "备注成功", Toast.LENGTH_SHORT).show();
                    }else if(bean.status.equals("fail")){
                        String data = gson.fromJson(s, ErrorBean.class).data.errMsg;
                        Toast.makeText(context, data+"", Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        });
    }
}
