/*
 * Sets up the app's shared services when the process starts and holds app-wide state: the current
 * user and dictionary, a list of activities, and a static context. The static block registers the
 * default refresh header and footer before any SmartRefreshLayout exists. attachBaseContext
 * creates a RoadApplication through the class loader and reflectively attaches this app's base
 * context to it. onCreate then forwards its own onCreate to that instance when it exists. setUser
 * copies user fields into ApplicationHolder and reads the event type from dictBean, so onCreate
 * loads the dictionary before the user. logoff clears stored login data, opens LoginActivity and
 * ends the process through prefectExit.
 */
package com.syredor.android.WisdomRoad.constant;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.telephony.TelephonyManager;

import androidx.multidex.MultiDex;

import cn.jiguang.api.utils.JCollectionAuth;
import cn.jpush.android.api.JPushInterface;

import com.example.recordevent.common.ApplicationHolder;
import com.lzy.okgo.OkGo;
import com.syredor.android.WisdomRoad.http.ServerSetting;
import com.lzy.okgo.cache.CacheMode;
import com.mabeijianxi.smallvideorecord2.DeviceUtils;
import com.mabeijianxi.smallvideorecord2.JianXiCamera;
import com.orhanobut.logger.LogLevel;
import com.orhanobut.logger.Logger;
import com.pgyer.pgyersdk.PgyerSDKManager;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.MaterialHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshFooter;
import com.scwang.smart.refresh.layout.api.RefreshHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.DefaultRefreshFooterCreator;
import com.scwang.smart.refresh.layout.listener.DefaultRefreshHeaderCreator;
import com.tortetix.lp.core.RoadApplication;
import com.tencent.bugly.crashreport.CrashReport;
import com.syredor.android.WisdomRoad.R;
import com.syredor.android.WisdomRoad.activity.LoginActivity;
import com.syredor.android.WisdomRoad.bean.DictBean;
import com.syredor.android.WisdomRoad.bean.OrgBean;
import com.syredor.android.WisdomRoad.bean.User;
import com.syredor.android.WisdomRoad.utils.PreferencesUtils;
import com.syredor.android.WisdomRoad.utils.Tools;
import com.syredor.android.WisdomRoad.utils.Utils;

import java.io.File;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import me.aurelion.x.ui.view.watermark.WaterMarkInfo;
import me.aurelion.x.ui.view.watermark.WaterMarkManager;

import okhttp3.OkHttpClient;

public class MyApplication extends Application {

    /**
     * Assigned in onCreate, so getInstance returns null until then.
     */
    public static MyApplication mInstance = null;
    private static Context context;

    /**
     * This class only reads the list, in prefectExit and getActivity.
     */
    public List<Activity> activities = new ArrayList<>();

    //是否登录
    public static boolean isLogin;
    private User user;
    private DictBean dictBean;
    public static OrgBean orgBean;
    public static boolean linkState = false;
    /**
     * Set in attachBaseContext; stays null if loading the class fails, which is why onCreate
     * checks it.
     */
    private RoadApplication roadApplication;


    static {
        //设置全局的Header构建器
        SmartRefreshLayout.setDefaultRefreshHeaderCreator(new DefaultRefreshHeaderCreator() {
            @Override
            public RefreshHeader createRefreshHeader(Context context, RefreshLayout layout) {
                // Applied to each layout as it gets its header: primary color first, then white.
                layout.setPrimaryColorsId(R.color.colorPrimary, android.R.color.white);
                return new MaterialHeader(context);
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



    /**
     * 是否已登录
     */
    public boolean isLogin() {
        return false;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Must run before setUser below, because setUser writes into ApplicationHolder.INSTANCE.
        ApplicationHolder.init(this);
        // Kept in a static field so that getContext and logoff can use it without an instance.
        context = getApplicationContext();
        mInstance = this;
        System.out.println(mInstance);//极光推送
        JPushInterface.init(this);
        JCollectionAuth.setAuth(context, true);//极光统计

        Logger.init("road")
                .methodCount(2)
                .hideThreadInfo()
                .logLevel(LogLevel.FULL);
        // Loaded before the user because setUser picks the event type from dictBean; in the other
        // order the event type would be "" even when a saved dictionary exists.
        setDictBean(PreferencesUtils.getObject(this, "dictinfo", DictBean.class));
        setUser(PreferencesUtils.getObject(this, "userinfo", User.class));
        MultiDex.install(this);
        // Creates the localfile folder under BASEDIR.
        Tools.makeDirs(MyConstant.BASEDIR + "localfile/");
        initSmallVideo();
        if (roadApplication != null) {
            roadApplication.onCreate();
        }
        initPgyerSDK(this);
        initOkGo();
        CrashReport.initCrashReport(getApplicationContext(), "BUGLY_APP_ID", false);

        // The watermark text is turned -30 degrees and its size and spacing are converted from dp,
        // e.g. 14dp text repeated every 80dp across and 160dp down, at the device's density.
        WaterMarkManager.setInfo(
                WaterMarkInfo.create()
                        .setDegrees(-30)
                        .setTextSize(Utils.dp2px(getApplicationContext(), 14))
                        .setTextColor(Color.parseColor("#65E6E6E6"))
                        .setTextBold(true)
                        .setDx(Utils.dp2px(getApplicationContext(), 80))
                        .setDy(Utils.dp2px(getApplicationContext(), 160))
                        .setAlign(Paint.Align.CENTER)
                        .generate()
        );
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        MultiDex.install(this);
        // The module application is built here so that it exists before onCreate forwards to it.
        roadApplication = getModuleApplicationInstance(this);
        try {
            // attach is a non-public method of Application, so it is called by reflection to give
            // the module instance this app's base context. Any failure, including a null
            // roadApplication, is caught and only printed.
            Method attach = Application.class.getDeclaredMethod("attach", Context.class);
            if (attach != null) {
                attach.setAccessible(true);
                attach.invoke(roadApplication, getBaseContext());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private RoadApplication getModuleApplicationInstance(Context context) {
        Class<?> mClass;
        try {
            // Builds the instance once; later calls return the cached one.
            if (roadApplication == null) {
                ClassLoader classLoader = context.getClassLoader();
                if (classLoader != null) {
                    // Loads the class by name through the context's class loader and creates it
                    // with its no-argument constructor; any exception leaves roadApplication null.
                    mClass = classLoader.loadClass(RoadApplication.class.getName());
                    if (mClass != null) {
                        roadApplication = (RoadApplication) mClass.newInstance();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return roadApplication;
    }


    /**
     * 初始化小视频录制配置
     */
    public static void initSmallVideo() {
        File dcim = Environment.getExternalStoragePublicDirectory(Environment
                .DIRECTORY_DCIM);
        // ZTE devices fall back to a path derived from the DCIM path when DCIM does not exist;
        // every other case stores videos in DCIM plus "/video/".
        if (DeviceUtils.isZte()) {
            if (dcim.exists()) {
                JianXiCamera.setVideoCachePath(dcim + "/video/");
            } else {
                JianXiCamera.setVideoCachePath(dcim.getPath().replace("/video/",
                        "/sdcard-ext/") + "/video/");
            }
        } else {
            JianXiCamera.setVideoCachePath(dcim + "/video/");
        }
        // The video cache path has to be set before this initialize call.
        JianXiCamera.initialize(false, null);
    }

    public static void prefectExit() {
        // The process is killed right after the finish calls, so callers such as logoff must do
        // all their work first.
        for (Activity activity : getInstance().activities) {
            activity.finish();
        }
        android.os.Process.killProcess(android.os.Process.myPid());
    }

    /**
     * Compares the fully qualified class name and returns the first match, or null when none is
     * open.
     */
    public static Activity getActivity(String name) {
        for (Activity activity : getInstance().activities) {
            if (activity.getClass().getName().equals(name)) {
                return activity;
            }
        }
        return null;
    }

    public static Context getContext() {
        return context;
    }

    /**
     * Hands back mInstance as it stands, which is null before onCreate.
     */
    public static MyApplication getInstance() {
        MyApplication instance;
        synchronized (MyApplication.class) {
            synchronized (MyApplication.class) {
                instance = mInstance;
            }
        }
        return instance;
    }


    public SharedPreferences getUserSharePreference() {
        // The "login" preferences file; logoff clears it.
        return getSharedPreferences("login", Context.MODE_PRIVATE);
    }


    public User getUser_2() {
        return user;
    }


    /**
     * A null user blanks the department, user and event-type fields in ApplicationHolder.
     * Otherwise the user id is turned into text (e.g. 42 becomes "42") and the event type comes
     * from the dictionary's SJLX TFSJ, or "" when either is missing.
     */
    public void setUser(User user) {
        this.user = user;
        if (user == null) {
            ApplicationHolder.INSTANCE.setDeptId("");
            ApplicationHolder.INSTANCE.setEventType("");
            ApplicationHolder.INSTANCE.setUserId("");
        } else {
            ApplicationHolder.INSTANCE.setDeptId(user.getDepartmentId());
            ApplicationHolder.INSTANCE.setUserId(user.getUserId() + "");
            if(dictBean!=null&&dictBean.getSJLX()!=null){
                ApplicationHolder.INSTANCE.setEventType(dictBean.getSJLX().getTFSJ());
            }else{
                ApplicationHolder.INSTANCE.setEventType("");
            }
        }
    }

    public DictBean getDictBean() {
        return dictBean;
    }

    public void setDictBean(DictBean dictBean) {
        this.dictBean = dictBean;
    }

    /**
     * 注销登录
     */
    public void logoff() {
        // Stored flags are reset and preferences cleared before the user is reset and
        // LoginActivity starts; prefectExit comes last because it kills the process.
        isLogin = false;
        PreferencesUtils.putBoolean(context, "isLogin", isLogin);
        PreferencesUtils.putBoolean(context, "isSplash", false);
        getInstance().getUserSharePreference().edit().clear().commit();
        getInstance().setUser(null);
        Intent intent = new Intent(context, LoginActivity.class);
        // Needed because the activity is started from the Application context, not from an
        // Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        prefectExit();
    }

    // 获取设备IMEI码
    public static String getMid(Context c) {
        String c_ess = "";
        TelephonyManager tm = (TelephonyManager) c
                .getSystemService(Context.TELEPHONY_SERVICE);
        // A null device id gives an empty string.
        String deviceId = tm.getDeviceId();
        if (deviceId != null)
            c_ess = deviceId;
        return c_ess;
    }

    // 获取版本信息
    public static PackageInfo getPackageInfo(Context context) {
        // Stays null when the package lookup fails, so callers must check for it.
        PackageInfo packageInfo = null;
        try {
            PackageManager packageManager = context.getPackageManager();
            packageInfo = packageManager.getPackageInfo(
                    context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return packageInfo;
    }


    public static String getPhonenum(Context c) {
        TelephonyManager tm = (TelephonyManager) c
                .getSystemService(Context.TELEPHONY_SERVICE);
        // Returned as is, so it can be null.
        String phonenum = tm.getLine1Number();
        return phonenum;
    }


    // 检查网络连接
    public boolean isNetworkConnected() {
        ConnectivityManager connectivity = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = connectivity.getActiveNetworkInfo();
        // A connection that is still being set up also counts as connected.
        if (info != null && info.isConnectedOrConnecting()) {
            return true;
        }
        return false;
    }

    // 设置地图加载的自定义地图文件
    public void setMapCustomFile() {

    }

    /**
     * 初始化蒲公英配置
     */
    private static void initPgyerSDK(MyApplication app) {
        new PgyerSDKManager.Init()
                .setContext(app) //设置上下文
                .start();
    }


    private void initOkGo() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        // All OkGo requests get a 60-second connect timeout and pass through the ServerSetting
        // interceptor. The settings below turn off caching and retries.
        builder.connectTimeout(60, TimeUnit.SECONDS);
        builder.addInterceptor(new ServerSetting());
        OkGo.getInstance().init(this)
                .setOkHttpClient(builder.build())
                .setCacheMode(CacheMode.NO_CACHE)
                .setCacheTime(-1)
                .setRetryCount(0);
    }
}
