/*
 * Keeps the push alias in the app's SharedPreferences. A set action with isAliasAction stores it,
 * and a delete action removes it. PushReceiver reads it through getAlias to decide which messages
 * to accept. The singleton holds no fields of its own; all state is in the preferences file.
 */
package com.velneto.ui.jpush;

import android.content.Context;
import android.content.SharedPreferences;

import com.velneto.common.LebaosApplication;

/**
 * 推送别名：登录时设置（action 2），退出时删除（action 3）；推送按这个别名投递
 */
public class TagAliasOperatorHelper {
    public static final int ACTION_SET = 2;
    public static final int ACTION_DELETE = 3;
    private static final String ALIAS = "push_alias";
    private static TagAliasOperatorHelper instance;

    /**
     * Lazy singleton. The method is synchronized, so concurrent first calls still create only one
     * instance.
     */
    public static synchronized TagAliasOperatorHelper getInstance() {
        if (instance == null) {
            instance = new TagAliasOperatorHelper();
        }
        return instance;
    }

    /**
     * A set action is stored only when isAliasAction is true. A delete action removes the alias
     * whatever the flag. Any other action commits an empty edit. The change is written with apply,
     * which saves in the background.
     */
    public void handleAction(Context context, int sequence, TagAliasBean tagAliasBean) {
        SharedPreferences.Editor editor = context.getSharedPreferences(LebaosApplication.SPNAME, Context.MODE_PRIVATE).edit();
        if (tagAliasBean.action == ACTION_SET && tagAliasBean.isAliasAction) {
            editor.putString(ALIAS, tagAliasBean.alias);
        } else if (tagAliasBean.action == ACTION_DELETE) {
            editor.remove(ALIAS);
        }
        editor.apply();
    }

    /**
     * 当前设置的别名，没有时为null
     */
    public String getAlias(Context context) {
        // Returns null when no alias has been set or after a delete, and PushReceiver then drops
        // every message.
        return context.getSharedPreferences(LebaosApplication.SPNAME, Context.MODE_PRIVATE).getString(ALIAS, null);
    }

    public static class TagAliasBean {
        int action;
        String alias;
        boolean isAliasAction;

        public String getAlias() {
            return alias;
        }

        public void setAlias(String alias) {
            this.alias = alias;
        }

        public void setAction(int action) {
            this.action = action;
        }

        public void setAliasAction(boolean aliasAction) {
            isAliasAction = aliasAction;
        }
    }
}
