/*
 * Configures the app's libraries once, when the process starts. The static block runs when the
 * class loads, before onCreate, and sets the default header and footer of every
 * SmartRefreshLayout. onCreate then sets AutoSize units, starts the map SDK with GCJ02
 * coordinates, and sets up push, crash reporting and update checks in that order. Push
 * registration keeps the device token in the static pushid and under the "pushid" preference.
 * Custom push messages become EventBus events on the main thread.
 */
package siji.yilu.com;

import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;

import com.baidu.mapapi.CoordType;
import com.baidu.mapapi.SDKInitializer;
import com.blankj.utilcode.util.SPUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.DefaultRefreshFooterCreator;
import com.scwang.smartrefresh.layout.api.DefaultRefreshHeaderCreator;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.tencent.bugly.crashreport.CrashReport;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.message.IUmengRegisterCallback;
import com.umeng.message.PushAgent;
import com.umeng.message.UmengMessageHandler;
import com.umeng.message.entity.UMessage;
import com.xuexiang.xupdate.XUpdate;
import com.xuexiang.xupdate.entity.UpdateError;
import com.xuexiang.xupdate.listener.OnUpdateFailureListener;
import com.xuexiang.xupdate.utils.UpdateUtils;

import me.jessyan.autosize.AutoSizeConfig;
import me.jessyan.autosize.unit.Subunits;

import org.greenrobot.eventbus.EventBus;

import siji.yilu.com.bean.ChongqiEvent;
import siji.yilu.com.bean.NewOrderEvent;
import siji.yilu.com.bean.QuerenEvent;
import siji.yilu.com.util.OKHttpUpdateHttpService;

public class App extends Application {


    @Override
    public void onCreate() {
        super.onCreate();
        // With dp and sp support off and the MM subunit chosen, AutoSize adapts only sizes given
        // in mm units.
        AutoSizeConfig.getInstance()
                .getUnitsManager()
                .setSupportDP(false)
                .setSupportSP(false)
                .setSupportSubunits(Subunits.MM);
        //  百度地图
        SDKInitializer.initialize(this);
        // Runs after initialize, so coordinates given to the map SDK from here on are read as
        // GCJ02.
        SDKInitializer.setCoordType(CoordType.GCJ02);

        //  友盟
        initUm();

        //  崩溃上报
        initbug();
        //  升级监听
        initversion();
    }

    private void initversion() {
        // Every update request is a GET sent on any network, with the app's versionCode and
        // package name added as parameters, and a new version is announced instead of being
        // installed in the background.
        XUpdate.get()
                .debug(true)
                .isGet(true) // get请求请求接口
                .isWifiOnly(false)//不只在wifi下检查版本更新
                .isAutoMode(false)//设置是否自动模式，自动模式的话，有新版本不会提示，后台自动下载，下载完成直接跳转安装界面
                .param("versionCode", UpdateUtils.getVersionCode(this))//设置默认公共请求参数
                .param("appKey", getPackageName())
                .setOnUpdateFailureListener(new OnUpdateFailureListener() {//设置更新错误监听
                    @Override
                    public void onFailure(UpdateError error) {

                    }
                })
                .supportSilentInstall(true)//设置支持静默安装
                .setIUpdateHttpService(new OKHttpUpdateHttpService())//实现网络请求功能
                .init(this);
    }

    private void initbug() {
        // The last argument turns the library's debug output off.
        CrashReport.initCrashReport(getApplicationContext(), "YOUR_BUGLY_APP_ID", false);

    }

    private void initUm() {
        // Takes the app key, the "Umeng" channel name, the phone device type and the message
        // secret, in that order.
        UMConfigure.init(this, "YOUR_UMENG_APP_KEY"
                , "Umeng", UMConfigure.DEVICE_TYPE_PHONE, "YOUR_UMENG_MESSAGE_SECRET");


        PushAgent mPushAgent = PushAgent.getInstance(this);
        //注册推送服务
        mPushAgent.register(new IUmengRegisterCallback() {
            @Override
            public void onSuccess(String deviceToken) {
                Log.i("App", "注册成功：deviceToken：-------->  " + deviceToken);
                // pushid is assigned even when the token is empty; only the persisted copy is
                // skipped in that case.
                pushid = deviceToken;
                if (!TextUtils.isEmpty(pushid)) {
                    SPUtils.getInstance().put("pushid", pushid);
                }
            }

            @Override
            public void onFailure(String s, String s1) {
                Log.e("App", "注册失败：-------->  " + "s:" + s + ",s1:" + s1);
            }
        });

        UmengMessageHandler umengMessageHandler = new UmengMessageHandler() {
            @Override
            public void dealWithCustomMessage(final Context context, final UMessage msg) {
                // Posting through a main-looper Handler makes the EventBus posts happen on the
                // main thread, whatever thread delivered the message.
                new Handler(getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        // msg.text picks the event. With "1" the title, custom body and the
                        // "mynewsid" extra are sent, with "4" only the custom body, and any other
                        // text, null included, becomes a new-order event.
                        if ("1".equals(msg.text)) {  // 确认通知
                            Log.i("App", "mynewsid: " + msg.extra.get("mynewsid"));
                            EventBus.getDefault().post(new QuerenEvent(msg.title, msg.custom, msg.extra.get("mynewsid")));

                        } else if ("4".equals(msg.text)) {  //  重启通知
                            EventBus.getDefault().post(new ChongqiEvent(msg.custom));

                        } else {
                            EventBus.getDefault().post(new NewOrderEvent(msg.custom)); // 新订单通知

                        }
                    }
                });

            }
        };
        mPushAgent.setMessageHandler(umengMessageHandler);

    }

    /**
     * Null until push registration succeeds; the registration callback writes it.
     */
    public static String pushid;

    static {
        //设置全局的Header构建器
        SmartRefreshLayout.setDefaultRefreshHeaderCreator(new DefaultRefreshHeaderCreator() {
            @Override
            public RefreshHeader createRefreshHeader(Context context, RefreshLayout layout) {
                layout.setPrimaryColorsId(R.color.white, android.R.color.black);//全局设置主题颜色
                return new ClassicsHeader(context);//指定为经典Header
            }
        });
        //设置全局的Footer构建器
        SmartRefreshLayout.setDefaultRefreshFooterCreator(new DefaultRefreshFooterCreator() {
            @Override
            public RefreshFooter createRefreshFooter(Context context, RefreshLayout layout) {
                //指定为经典Footer
                return new ClassicsFooter(context).setDrawableSize(20);
            }
        });
    }


}
