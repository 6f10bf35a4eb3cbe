/*
 * String keys for cached data and preferences, kept in one place so the code that writes an entry
 * and the code that reads it use the same name.
 */
package com.velneto.common;

/**
 * 缓存与SharedPreferences的key
 */
public class StaticDataUtils {
    public static final String ISREMEBERPWD = "isRemeberPwd";
    /**
     * LebaosApplication.onCreate reads the account string under this key to restore the current
     * account.
     */
    public static final String USER_ACCOUNT = "user_account";
    public static final String USERINFO = "userinfo";
    /**
     * LebaosApplication.getHomeRemindModel loads its HomeRemindModel from the cache under this
     * key.
     */
    public static final String HOMEREMINDNUM = "home_remind_num";
    public static final String JPUSHDATAINFO = "jpush_data_info_";
    public static final String KINDERGARTENINFO = "kindergarten_info";
    public static final String MODEL_URL = "model_url";
    public static final String HOMEITEM_URL = "home_item_url";
    public static final String LAUNCHCONF = "launch_conf_";
    public static final String NOTICE_URL = "notice_url_";
    public static final String HOMENOTICE = "home_notice";
    public static final String MAIL_URL = "mail_url_";
    public static final String GROWINFOCACHE = "grow_info_cache";
    public static final String MOREALBUM = "more_album";
    public static final String CACHEINFO = "cache_info";
    public static final String FEEDBACK_URL = "feedback_url_";
    public static final String FEEDBACKREPLY_URL = "feedback_reply_url_";
    public static final String SHAREINFO = "share_info";
    public static final String CACHEMP4 = "cache_mp4";
}
