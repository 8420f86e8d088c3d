/*
 * At startup, the application object binds the music playback service and starts the
 * call-listening service. It then sets up the WeChat API, Bugly, Umeng analytics and sharing, the
 * LeanCloud chat kit, JPush, the DAO database and the main menu manager. It stores itself in a
 * static field reached through getInstance and registers for activity lifecycle callbacks, of
 * which only the resumed callback does anything. The music player arrives asynchronously through a
 * service connection, so callers must allow for it being null.
 */
package com.jalvevel.healthbaba;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.database.sqlite.SQLiteDatabase;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.support.multidex.MultiDex;

import cn.jpush.android.api.JPushInterface;
import cn.leancloud.chatkit.LCChatKit;

import com.avos.avoscloud.AVOSCloud;
import com.avos.avoscloud.im.v2.AVIMClient;
import com.tencent.bugly.Bugly;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.socialize.PlatformConfig;
import com.jalvevel.healthbaba.dao.DaoMaster;
import com.jalvevel.healthbaba.dao.DaoSession;
import com.jalvevel.healthbaba.init.AppInitializer;
import com.jalvevel.healthbaba.mainmenu.MainMenuManager;
import com.jalvevel.healthbaba.netcommon.constant.Config;
import com.jalvevel.healthbaba.provider.ProfileProvider;
import com.jalvevel.healthbaba.receiver.PhoneService;
import com.jalvevel.healthbaba.service.MusicService;
import com.jalvevel.healthbaba.utils.DatabaseHelper;
import com.jalvevel.healthbaba.utils.LogUtils;

public class HealthbabaApplication extends Application implements Application.ActivityLifecycleCallbacks {
    /**
     * Set first thing in onCreate; getInstance and getSignature rely on it, so both work only
     * after that point.
     */
    public static HealthbabaApplication instance;
    public static String channelName;

    //总管理类
    public MainMenuManager mainMenuManager;

    /**
     * Created and registered in onCreate, and null before then.
     */
    public static IWXAPI wxApi;

    //数据库
    private DatabaseHelper databaseHelper;
    private SQLiteDatabase database;
    private DaoMaster daoMaster;
    private DaoSession daoSession;

    //音乐播放服务
    public static boolean musicServiceBound;
    /**
     * Null until onServiceConnected runs, which happens asynchronously after bindService in
     * startBackgroundServices.
     */
    private MusicPlayer musicPlayer;
    ServiceConnection musicServiceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
            // asInterface returns the service's own object when the service runs in this process,
            // and a Binder proxy otherwise.
            musicPlayer = MusicPlayer.MusicPlayerStub.asInterface(iBinder);
            musicServiceBound = true;
        }

        @Override
        public void onServiceDisconnected(ComponentName componentName) {

        }
    };

    //通话监听服务
    Intent phoneServiceIntent;

    public static HealthbabaApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned before startBackgroundServices, because that method builds its intents with
        // instance as the context.
        instance = this;

        //启动后台服务
        startBackgroundServices();

        super.onCreate();
        registerActivityLifecycleCallbacks(this);

        // AppInitializer runs before the WeChat, Bugly and Umeng setup below.
        AppInitializer.getInstance().init(this);

        wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID", true);
        // 将该app注册到微信
        wxApi.registerApp("YOUR_WX_APP_ID");

        // 初始化 Bugly
        Bugly.init(this, "YOUR_BUGLY_APP_ID", false);

        // deliveryUM also creates the database and mainMenuManager, so getDaoSession returns null
        // until onCreate reaches this call.
        deliveryUM();
    }

    /**
     * 初始化数据库
     */
    private void initDatabase() {
        // Opens one writable database and wraps it in a DaoMaster; every caller of getDaoSession
        // shares the single session made here.
        databaseHelper = new DatabaseHelper(this);
        database = databaseHelper.getWritableDatabase();
        daoMaster = new DaoMaster(database);
        daoSession = daoMaster.newSession();
    }

    /**
     * 获取DaoSession的接口
     */
    public DaoSession getDaoSession() {
        return daoSession;
    }

    /**
     * 获取签名
     */
    public static String getSignature() {
        // Joins the fixed nonce and timestamp strings with the app_key resource in that order,
        // with no separator; a key K gives "1234567890K".
        StringBuffer sb = new StringBuffer();
        String noncestr = "12345";
        String timestamp = "67890";
        //app的key
        String appKey = HealthbabaApplication.getInstance().getResources().getString(R.string.app_key);
        sb.append(noncestr).append(timestamp).append(appKey);
        return sb.toString();
    }

    /**
     * 音乐播放器
     */
    public MusicPlayer getMusicPlayer() {
        return musicPlayer;
    }

    /**
     * 后台服务
     */
    private void startBackgroundServices() {
        //绑定音乐播放服务
        bindService(new Intent(instance, MusicService.class), musicServiceConnection, BIND_AUTO_CREATE);

        // Kept in a field so stopPhoneService can later stop the same service.
        phoneServiceIntent = new Intent(instance, PhoneService.class);
        //启动通话监听服务
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            startForegroundService(phoneServiceIntent);
        } else {
            startService(phoneServiceIntent);
        }
    }

    public void stopPhoneService() {
        // Does nothing if startBackgroundServices never ran, since only that method creates the
        // intent.
        if (phoneServiceIntent != null) {
            stopService(phoneServiceIntent);
        }
    }

    /**
     * 生命周期监听  --start
     */
    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
        // Logs the simple class name of each resumed activity.
        LogUtils.debug("tag", "activityName = " + activity.getClass().getSimpleName());
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {

    }

    /**
     * 生命周期监听  --end
     */

    /**
     * 友盟各项统计,初始化及其它功能配置
     */
    private void deliveryUM() {
        // 注意：在调用SDK任何接口前应先初始化SDK
        channelName = getResources().getString(R.string.channel_name);
        // Passes the channelName just read from resources as the Umeng channel, with phone as
        // device type and no push secret.
        UMConfigure.init(this, "YOUR_UMENG_APP_KEY", channelName, UMConfigure.DEVICE_TYPE_PHONE, null);

        //通过setPageCollectionMode 接口设置采集模式 ，可选参数见MobclickAgent.PageMode定义的参数
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.LEGACY_AUTO);

        UMConfigure.setLogEnabled(false);

        //打开加密传输功能
        UMConfigure.setEncryptEnabled(true);

        /* 设置微信的appId和appSecret */
        PlatformConfig.setWeixin("YOUR_WX_APP_ID", "YOUR_WX_APP_SECRET");

        /*新浪微博appkey、appSecret和重定向地址 */
        PlatformConfig.setSinaWeibo("YOUR_SINA_APP_KEY", "YOUR_SINA_APP_SECRET", "https://api.weibo.com/oauth2/default.html");

        // The profile provider is registered on the chat kit before the kit is initialized with
        // the LeanCloud app id and key from Config.
        LCChatKit.getInstance().setProfileProvider(ProfileProvider.getInstance());
        AVOSCloud.setDebugLogEnabled(false);
        LCChatKit.getInstance().init(getApplicationContext(), Config.getLeanCloudAppId(), Config.getLeanCloudAppKey());
        AVIMClient.setAutoOpen(false);
        JPushInterface.setDebugMode(false);     // 设置开启日志,发布时请关闭日志
        JPushInterface.init(this);              // 初始化 JPush
        //初始化数据库
        initDatabase();

        //总管理类
        mainMenuManager = new MainMenuManager(this);
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Installs the secondary dex files before onCreate runs, so classes they contain can be
        // loaded during startup.
        MultiDex.install(this);
    }

}
