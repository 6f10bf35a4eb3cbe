/*
 * Holds process-wide setup and shared state. onCreate initialises CacheUtils and opens the local
 * database. If an account is cached under USER_ACCOUNT, it makes that account current in the
 * database and in the cache path. It then tracks every created activity so clearAll can finish
 * them. Static fields carry the database, this instance, the home badge counts and the growth-book
 * cursor for the rest of the app.
 */
package com.velneto.common;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.common.lib.utils.CacheUtils;
import com.velneto.model.common.HomeRemindModel;
import com.velneto.ui.util.LebaoDataBase;
import com.videogo.openapi.EZOpenSDK;

import java.util.ArrayList;
import java.util.List;

/**
 * 应用入口：打开本地数据库，恢复当前账号，记录打开的界面
 */
public class LebaosApplication extends Application {
    public static final String SPNAME = "lebaos";
    public static final String ISLOGIN = "isLogin";
    public static final String ISFIRSTINTO = "isFirstInto";
    public static final String IMEI = "imei";
    public static final String GETIMEI = "imei";
    public static final String ADV_LIST = "adv_list";

    /**
     * Set in onCreate and reached statically everywhere, so it is usable only after the
     * Application has been created.
     */
    public static LebaoDataBase mLebaoDataBase;
    private static LebaosApplication instance;
    private static HomeRemindModel homeRemindModel;
    private static String growlId = "";
    private static String thisImei = "";
    private final List<Activity> activityList = new ArrayList<Activity>();

    @Override
    public void onCreate() {
        super.onCreate();
        // Stored first so getInstance works for any code reached from here on.
        instance = this;
        // CacheUtils must be initialised before its getInstance is used below, and the database is
        // opened before the cached account is set on it.
        CacheUtils.init(this);
        mLebaoDataBase = LebaoDataBase.getInstance(this);
        mLebaoDataBase.openDB();
        String account = (String) CacheUtils.getInstance().loadCache(StaticDataUtils.USER_ACCOUNT);
        // With no cached account, no current account is set and setUserpath is not called.
        if (account != null) {
            mLebaoDataBase.setCurAccount(account);
            CacheUtils.getInstance().setUserpath(account);
        }
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                // Activities are added on creation and removed on destruction, so the list holds
                // those not yet destroyed.
                activityList.add(activity);
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                activityList.remove(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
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
        });
    }

    public static LebaosApplication getInstance() {
        return instance;
    }

    /**
     * 关闭所有界面
     */
    public void clearAll() {
        // Iterates over a copy, so removals made by onActivityDestroyed cannot change the list the
        // loop reads.
        for (Activity activity : new ArrayList<Activity>(activityList)) {
            activity.finish();
        }
    }

    /**
     * 退出应用
     */
    public void exit() {
        clearAll();
    }

    /**
     * 首页各模块的未读数，启动时从缓存恢复
     */
    public static HomeRemindModel getHomeRemindModel() {
        // Loaded on the first call, not in onCreate. After that the same object is returned and
        // the cache is not read again.
        if (homeRemindModel == null) {
            homeRemindModel = (HomeRemindModel) CacheUtils.getInstance().loadCache(StaticDataUtils.HOMEREMINDNUM);
            if (homeRemindModel == null) {
                homeRemindModel = new HomeRemindModel();
            }
        }
        return homeRemindModel;
    }

    /**
     * 成长册分页游标
     */
    public static String getGrowlId() {
        return growlId;
    }

    public static void setGrowlId(String id) {
        growlId = id;
    }

    public static void setThisImei(String imei) {
        thisImei = imei;
    }

    /**
     * 缓存路径跟随当前账号
     */
    public static void setUserUrl() {
        // Takes the account from the database, so call it after the current account changes there.
        CacheUtils.getInstance().setUserpath(mLebaoDataBase.getCurAccount());
    }

    public static EZOpenSDK getOpenSDK() {
        return EZOpenSDK.getInstance();
    }

    /**
     * 滤镜引擎为替身，无需初始化
     */
    public void initTuSDK() {
    }
}
