/*
 * Sends JSON POST requests to the server's API through OkGo and turns each reply into a typed bean
 * for a callback. Each helper starts from getMapParams, which seeds the body with the SessionKey,
 * adds its own fields, and hands the map, an endpoint URL and a bean class to postData. postData
 * serializes the map, posts it tagged with the caller's class name, reads the reply's status field
 * and routes the result to one of the three ResponseListener callbacks. The endpoint URLs are
 * static strings joined to NetUtils.BASEURL.
 */
package siji.yilu.com.net;

import android.content.Context;

import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.util.HashMap;
import java.util.Map;

import okhttp3.OkHttpClient;

import org.json.JSONObject;

import siji.yilu.com.CacheData;
import siji.yilu.com.bean.Bean;
import siji.yilu.com.bean.DangqianOrder;
import siji.yilu.com.bean.ErrorBean;
import siji.yilu.com.bean.LoginBean;
import siji.yilu.com.bean.RedBean;
import siji.yilu.com.bean.SendConfirmOrderBean;
import siji.yilu.com.bean.ShoudanBean;
import siji.yilu.com.bean.StatusBean;
import siji.yilu.com.bean.TingdanBean;
import siji.yilu.com.bean.VersionBean;
import siji.yilu.com.bean.WangjiBean;
import siji.yilu.com.bean.WangjiBean2;
import siji.yilu.com.bean.XiugaiBean;
import siji.yilu.com.bean.YunxingBean;
import siji.yilu.com.bean.getCarStatusBean;

public class HttpRequest {
    private static final String TAG = HttpRequest.class.getSimpleName();
    private static OkHttpClient okHttpclient;
    private static OkHttpClient.Builder builder;
    /**
     * Each URL is joined to NetUtils.BASEURL once, when this class is first initialized, so
     * assigning a new BASEURL afterwards leaves these strings pointing at the old host. The public
     * ones can be passed to postData from other classes; the private ones are reached only through
     * the helpers below.
     */
    public static String Login = NetUtils.BASEURL + "auth/sendLogin";//登录
    public static String sendGetOrderList = NetUtils.BASEURL + "order/sendGetOrderList";//历史订单
    public static String getWaitingSendList = NetUtils.BASEURL + "send/getWaitingSendListPage";//城市订单列表
    public static String getVoiceList = NetUtils.BASEURL + "send/getVoiceList";//获取语音列表
    public static String sendInitiativeOrder = NetUtils.BASEURL + "order/sendInitiativeOrder";//提交主动下单请求
    public static String sendMyVoiceList = NetUtils.BASEURL + "send/sendMyVoiceList";//我的语音列表
    public static String sendConfirmVoice = NetUtils.BASEURL + "send/sendConfirmVoice";//确认语音
    public static String getSendNoticeList = NetUtils.BASEURL + "send/getSendNoticeList";//通知公告列表列表
    public static String getSendNoticeDetail = NetUtils.BASEURL + "send/getSendNoticeDetail";//通知公告列详情
    private static String sendUpdatePassword = NetUtils.BASEURL + "auth/sendUpdatePassword";//修改密码
    private static String sendSelectDirection = NetUtils.BASEURL + "send/sendSelectDirection";//选择去向
    private static String getSendDirection = NetUtils.BASEURL + "send/getSendDirection";//获取去向
    private static String openSendDirection = NetUtils.BASEURL + "send/openSendDirection";//是否开启去向
    public static String sendOrderRemark = NetUtils.BASEURL + "order/sendOrderRemark";//订单评论
    public static String sendGetOrderDetail = NetUtils.BASEURL + "order/sendGetOrderDetail";//获取订单详情
    public static String getWaitingSendListCountAll = NetUtils.BASEURL + "send/getWaitingSendListCountAll";//获取订单总数
    private static String sendForgetPassword = NetUtils.BASEURL + "auth/sendForgetPassword";//忘记密码获取验证码
    private static String sendResetPassword = NetUtils.BASEURL + "auth/sendResetPassword";//重置密码
    public static String queryAccount = NetUtils.BASEURL + "send/queryAccountAndOrderInfo";//结算查询接口
    private static String sendGetOnlineOrderList = NetUtils.BASEURL + "order/sendGetOnlineOrderList";//接单查询当前订单
    private static String getWaitingSendListCount = NetUtils.BASEURL + "send/getWaitingSendListCount";//获取在线派单司机数
    public static String updateSendCarnum = NetUtils.BASEURL + "send/updateSendCarnum";//修改车牌号
    private static String sendUpdateOrderStatus = NetUtils.BASEURL + "order/sendUpdateOrderStatus";//修改订单状态
    private static String sendConfirmOrder = NetUtils.BASEURL + "order/sendConfirmOrder";//确认订单
    public static String sendOpen = NetUtils.BASEURL + "send/sendOpen";//开启听单
    public static String sendClosed = NetUtils.BASEURL + "send/sendClosed";//关闭听单
    private static String getCarStatus = NetUtils.BASEURL + "send/getCarStatus";//获取车辆状态
    public static String appRef = NetUtils.BASEURL + "general/appRef";//获取版本信息

    /**
     * Posts params as a JSON body to url and parses the reply into cls. A null params becomes an
     * empty map, so the body is {} instead of a failure. The method returns at once; the listener
     * is called later from the OkGo callback.
     */
    public static <T> void postData(Context context, String url, Map<String, Object> params, Class<T> cls, ResponseListener<T> responseListener) {
        if (params == null) {
            params = new HashMap<>();
        }
        // Values keep their Java types in the JSON: a double 30.5 is written as the number 30.5,
        // while the String "30.5" is written quoted.
        JSONObject jsonString = new JSONObject(params);
        // The tag is the caller's simple class name, for example "MainActivity", so OkGo can group
        // or cancel that screen's pending requests by it; a null context leaves the request
        // untagged.
        String tag = context == null ? null : context.getClass().getSimpleName();
        OkGo.<String>post(url).tag(tag).upJson(jsonString).execute(new StringCallback() {
            public void onSuccess(Response<String> response) {
                String jsonStr = response.body();
                try {
                    // The body is parsed into Bean to read the status, and into the caller's class
                    // only on success, since a failure's data has another shape.
                    Bean bean = new Gson().fromJson(jsonStr, Bean.class);
                    // A status other than "success" or "fail" produces no callback at all. A reply
                    // without a status leaves bean.status null, so equals throws a
                    // NullPointerException that the catch below turns into onNetError; malformed
                    // JSON ends the same way.
                    if (bean.status.equals("success")) {
                        responseListener.onSuccess(new Gson().fromJson(jsonStr, cls));
                    } else if (bean.status.equals("fail")) {
                        ErrorBean errorBean = new Gson().fromJson(jsonStr, ErrorBean.class);
                        // The listener only receives the server's errMsg text; a "fail" reply
                        // without a data object makes errorBean.data null, and the resulting
                        // exception is reported as onNetError instead.
                        responseListener.onError(errorBean.data.errMsg);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    responseListener.onNetError();
                }
            }

            // Called by OkGo when the request itself fails, such as no connection or a timeout;
            // those cases reach the listener through onNetError and never through onError.
            public void onError(Response<String> response) {
                try {
                    cls.newInstance();
                    responseListener.onNetError();
                } catch (InstantiationException e) {
                    e.printStackTrace();
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Callback contract for postData: onSuccess gets the reply parsed into the requested class,
     * onError gets the server's errMsg for a "fail" status, and onNetError covers failed requests
     * and replies that cannot be parsed.
     */
    public interface ResponseListener<T> {
        void onSuccess(T t);
        void onError(String error);
        void onNetError();
    }


    /**
     * Every request body starts with SessionKey set to CacheData.username, read at call time. Each
     * call builds a fresh map, so the keys a helper adds never leak into another request.
     */
    public static Map<String, Object> getMapParams() {
        Map<String, Object> map = new HashMap<>();
        map.put("SessionKey", CacheData.username);
        return map;
    }

    public static void updateSendCarnum(Context context, String sendid, String carnum, final HttpRequest.ResponseListener<LoginBean> responseListener) {
        Map<String ,Object> map = HttpRequest.getMapParams();
        map.put("sendid", sendid);
        map.put("carnum", carnum);
        HttpRequest.postData(context, HttpRequest.updateSendCarnum, map, LoginBean.class, responseListener);
    }

    /**
     * pushtype is always sent as the string "2" next to the caller's pushid; the reply is parsed
     * into LoginBean, the same class updateSendCarnum uses.
     */
    public static void startLogin(Context context, String username, String password, String pushid, final HttpRequest.ResponseListener<LoginBean> responseListener) {
        Map<String ,Object> map = HttpRequest.getMapParams();
        map.put("username", username);
        map.put("password", password);
        map.put("pushid", pushid);
        map.put("pushtype","2");
        HttpRequest.postData(context, HttpRequest.Login, map, LoginBean.class, responseListener);
    }

    /**
     * lat and lng go out as strings here, whereas sendSelectDirection passes doubles that become
     * JSON numbers.
     */
    public static void sendGetOnlineOrderList(Context context, String sendid, String lat, String lng, final ResponseListener<DangqianOrder> responseListener) {
        Map<String ,Object> map = HttpRequest.getMapParams();
        map.put("sendid", sendid);
        map.put("lat", lat);
        map.put("lng", lng);
        HttpRequest.postData(context, HttpRequest.sendGetOnlineOrderList, map, DangqianOrder.class, responseListener);
    }

    public static void getWaitingSendListCount(Context context, String sendid, String adcode, final HttpRequest.ResponseListener<RedBean> responseListener) {
        Map<String ,Object> map = HttpRequest.getMapParams();
        map.put("adcode", adcode);
        map.put("sendid", sendid);
        HttpRequest.postData(context, HttpRequest.getWaitingSendListCount, map, RedBean.class, responseListener);
    }

    /**
     * The parameters come in the order id, status, sendid, paytype, which differs from the order
     * they are put; the server reads them by key, so callers must follow the signature order.
     */
    public static void sendUpdateOrderStatus(Context context, String id, String status, String sendid, String paytype, final HttpRequest.ResponseListener<StatusBean> responseListener) {
        Map<String ,Object> map = HttpRequest.getMapParams();
        map.put("sendid", sendid);
        map.put("paytype", paytype);
        map.put("id", id);
        map.put("status", status);
        HttpRequest.postData(context, HttpRequest.sendUpdateOrderStatus, map, StatusBean.class, responseListener);
    }

    /**
     * Sends only username to the forgot-password endpoint; sendResetPassword later sends that
     * username again with newpassword and the verification code.
     */
    public static void yanzhengma(Context context, String username, final ResponseListener<WangjiBean> responseListener) {
        Map<String ,Object> map = HttpRequest.getMapParams();
        map.put("username", username);
        HttpRequest.postData(context, HttpRequest.sendForgetPassword, map, WangjiBean.class, responseListener);
    }

    public static void sendUpdatePassword(Context context, String username, String oldpassword, String password, final ResponseListener<XiugaiBean> responseListener) {
        Map<String ,Object> map = HttpRequest.getMapParams();
        map.put("username", username);
        map.put("oldpassword", oldpassword);
        map.put("password", password);
        HttpRequest.postData(context, HttpRequest.sendUpdatePassword, map, XiugaiBean.class, responseListener);
    }

    //selectDirection  选取去向
    public static void sendSelectDirection(Context context, String carnum, double lat, double lng, String address,final ResponseListener<YunxingBean> yunxingBeanResponseListener) {
        Map<String ,Object> map = HttpRequest.getMapParams();
        map.put("carnum", carnum);
        map.put("lat", lat);
        map.put("lng", lng);
        map.put("address", address);
        HttpRequest.postData(context, HttpRequest.sendSelectDirection, map, YunxingBean.class, yunxingBeanResponseListener);
    }

    //去向
    public static void getSendDirection(Context context, String carnum, final ResponseListener<YunxingBean> yunxingBeanResponseListener) {
        // The three direction calls all use carnum rather than sendid as the key and all parse
        // their reply into YunxingBean.
        Map<String ,Object> map = HttpRequest.getMapParams();
        map.put("carnum", carnum);
        HttpRequest.postData(context, HttpRequest.getSendDirection, map, YunxingBean.class, yunxingBeanResponseListener);
    }

    //是否选择去向
    public static void openSendDirection(Context context, String carnum, String isdirection, final ResponseListener<YunxingBean> yunxingBeanResponseListener) {
        Map<String ,Object> map = HttpRequest.getMapParams();
        map.put("carnum", carnum);
        // isdirection is forwarded unchanged as a string; no allowed values are checked here.
        map.put("isdirection", isdirection);
        HttpRequest.postData(context, HttpRequest.openSendDirection, map, YunxingBean.class, yunxingBeanResponseListener);
    }
    //忘记密码
    public static void sendResetPassword(Context context, String username, String newpassword, String code,final HttpRequest.ResponseListener<WangjiBean2> responseListener) {
        Map<String ,Object> map = HttpRequest.getMapParams();
        map.put("username", username);
        map.put("newpassword", newpassword);
        map.put("code", code);
        HttpRequest.postData(context, HttpRequest.sendResetPassword, map, WangjiBean2.class, responseListener);
    }

    //开启听单
    public static  void sendOpen(Context context, String sendid, String carnum, String lat, String lng,final ResponseListener<TingdanBean> tingdanBeanResponseListener) {
        Map<String ,Object> map = HttpRequest.getMapParams();
        map.put("sendid", sendid);
        map.put("carnum", carnum);
        map.put("lat", lat);
        map.put("lng", lng);
        // The bare name sendOpen here is the URL field, not this method: in expression position
        // Java resolves it to the field.
        HttpRequest.postData(context, sendOpen, map, TingdanBean.class, tingdanBeanResponseListener);
    }

    //关闭听单
    public static  void sendClosed(Context context, String carnum,final ResponseListener<ShoudanBean> shoudanBeanResponseListener) {
        Map<String ,Object> map = HttpRequest.getMapParams();
        map.put("carnum", carnum);
        // As in sendOpen, the bare sendClosed refers to the URL field of the same name.
        HttpRequest.postData(context, sendClosed, map, ShoudanBean.class, shoudanBeanResponseListener);
    }

    //获取车辆状态
    public static  void getCarStatus(Context context, String carnum, final ResponseListener<getCarStatusBean> getCarStatusBeanResponseListener) {
        Map<String ,Object> map = HttpRequest.getMapParams();
        map.put("carnum", carnum);
        HttpRequest.postData(context, HttpRequest.getCarStatus, map,  getCarStatusBean.class, getCarStatusBeanResponseListener);
    }

    //订单评论
    public static void sendOrderRemark(Context context, String id, String commentcontent,final ResponseListener<getCarStatusBean> getCarStatusBeanResponseListener){
        Map<String ,Object> map = HttpRequest.getMapParams();
        map.put("commentcontent",commentcontent);
        map.put("id",id);
        HttpRequest.postData(context, HttpRequest.sendOrderRemark, map,  getCarStatusBean.class, getCarStatusBeanResponseListener);
    }


    //确认订单接口
    public static void sendConfirmOrder(Context context,String sendid,String id ,String isok,String mynewsid,final HttpRequest.ResponseListener<SendConfirmOrderBean> sendConfirmOrderBeanResponseListener) {
        Map<String ,Object> map = HttpRequest.getMapParams();
        map.put("sendid", sendid);
        map.put("id", id);
        map.put("isok", isok);
        map.put("mynewsid",mynewsid);
        HttpRequest.postData(context, HttpRequest.sendConfirmOrder, map, SendConfirmOrderBean.class, sendConfirmOrderBeanResponseListener);
    }

    //检查版本更新
    public static void appRef(Context context,final HttpRequest.ResponseListener<VersionBean> versionBeanResponseListener) {
        // Nothing is added beyond SessionKey, so the whole request body is just the session key.
        Map<String ,Object> map = HttpRequest.getMapParams();

        HttpRequest.postData(context, HttpRequest.appRef, map, VersionBean.class, versionBeanResponseListener);
    }
}
