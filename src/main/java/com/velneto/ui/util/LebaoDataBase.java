/*
 * Stores saved login accounts and serialized user info in a local SQLite database through
 * LebaoDBOpenHelper. One shared instance is reached through getInstance. openDB must run before
 * any read or write, because every query goes through the db field, which stays null until then.
 * Accounts are upserted by userId, and user info is stored as Gson JSON keyed by account.
 * curAccount selects which stored user the no-argument loadUserInfo returns.
 */
package com.velneto.ui.util;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.common.lib.utils.ParseJsonUtils;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.velneto.model.user.UserInfoModel;
import com.velneto.model.user.UserModel;

import java.util.ArrayList;
import java.util.List;

public class LebaoDataBase {


    /**
     * Passed to the helper as the schema version; LebaoDBOpenHelper.onUpgrade matches this value
     * to decide which tables to add.
     */
    public static final int VERSION = 416;
    public static final String DB_NAME = "lebaos.db";

    private Gson gson = new GsonBuilder().create();
    /**
     * volatile together with the synchronized getInstance means only one instance is created, even
     * if threads race on first access.
     */
    private static volatile LebaoDataBase lebaoDataBase;
    private LebaoDBOpenHelper tbdbOpenHelper;
    private SQLiteDatabase db;


    /**
     * account
     */
    private String curAccount = "";

    public String getCurAccount() {
        return curAccount;
    }

    public void setCurAccount(String curAccount) {
        this.curAccount = curAccount;
    }


    public LebaoDataBase(Context context) {
        tbdbOpenHelper = new LebaoDBOpenHelper(context, DB_NAME, null, VERSION);
    }

    /**
     * The context passed on the first call is the one the helper keeps; contexts passed on later
     * calls are ignored.
     */
    public synchronized static LebaoDataBase getInstance(Context context) {
        if (lebaoDataBase == null) {
            lebaoDataBase = new LebaoDataBase(context);
        }
        return lebaoDataBase;
    }

    /**
     * Closes the connection but keeps the reference, so openDB must be called again before any
     * further query.
     */
    public void closeDB() {
        if (db != null && db.isOpen())
            db.close();

    }

    public void openDB() {
        // Replaces the db reference on each call; getWritableDatabase creates or upgrades the file
        // on first open.
        db = tbdbOpenHelper.getWritableDatabase();
    }


    /**
     * @param user_model
     */
    private void saveAccount(UserModel user_model) {
        // A null model is skipped silently, and the row id returned by insert is discarded.
        if (user_model != null) {
            ContentValues values = new ContentValues();
            values.put("userId", user_model.getId());
            values.put("userName", user_model.getUser_name());//username
            values.put("headerpic", user_model.getHeaderpic());
            values.put("account", user_model.getAccount());
            values.put("password", user_model.getPassword());//password
            values.put("sex", user_model.getSex());
            db.insert(LebaoDBOpenHelper.ACCOUNT, null, values);
        }
    }

    /**
     * @param user_model
     */
    private void updateAccount(UserModel user_model) {
        ContentValues values = new ContentValues();
        values.put("userId", user_model.getId());//userId
        values.put("userName", user_model.getUser_name());//username
        values.put("headerpic", user_model.getHeaderpic());
        values.put("account", user_model.getAccount());
        values.put("password", user_model.getPassword());
        values.put("sex", user_model.getSex());

        // Updates every row whose userId matches. userId carries no unique constraint in the
        // schema, so any duplicate rows all receive the same values.
        db.update(LebaoDBOpenHelper.ACCOUNT, values, "userId = ?", new String[]{user_model.getId()});
    }

    /**
     * 查询所有账号列表
     *
     * @return
     */
    public List<UserModel> selectAccountByAll() {
        List<UserModel> lists = new ArrayList<UserModel>();
        Cursor cursor = db.rawQuery("SELECT* FROM account", null);
        if (cursor.moveToFirst()) {
            do {
                UserModel model = new UserModel();
                model.setId(cursor.getString(cursor.getColumnIndex("userId")));
                model.setUser_name(cursor.getString(cursor.getColumnIndex("userName")));//username
                model.setHeaderpic(cursor.getString(cursor.getColumnIndex("headerpic")));
                model.setAccount(cursor.getString(cursor.getColumnIndex("account")));
                model.setPassword(cursor.getString(cursor.getColumnIndex("password")));//password
                model.setSex(cursor.getString(cursor.getColumnIndex("sex")));//sex
                lists.add(model);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return lists;
    }

    /**
     * 保存账号
     *
     * @param user_model
     */
    public void saveAccountData(UserModel user_model) {
        // Counts matching rows by stepping through the cursor, then inserts when there are none
        // and updates otherwise. Through this path, each userId gets at most one new row.
        Cursor cursor = db.rawQuery("SELECT* FROM account WHERE userId = ?", new String[]{user_model.getId()});
        int count = 0;
        while (cursor.moveToNext()) {
            count++;
        }
        cursor.close();
        if (count == 0) {
            saveAccount(user_model);
        } else {
            updateAccount(user_model);
        }
    }

    /***
     * delAccount
     *
     * @return
     */
    public int delAccount(String userId) {
        // Returns the number of rows deleted, which is 0 if none matched.
        return db.delete(LebaoDBOpenHelper.ACCOUNT, "userId = ?", new String[]{userId});
    }

    /**
     * 保存用户信息
     *
     * @param userInfoModel
     */
    public void saveUserInfo(UserInfoModel userInfoModel) {
        // When the database isn't open, nothing is written and no error is raised. getData() must
        // not be null.
        if (db.isOpen()) {
            ContentValues values = new ContentValues();
            values.put("user_data", gson.toJson(userInfoModel, UserInfoModel.class));
            String account = userInfoModel.getData().getAccount();
            values.put("account", account);
            values.put("type", "leader");//用户登录类型
            // The delete removes older rows for the same account before inserting, so each account
            // keeps one row. With a null account no rows are deleted, and replace simply inserts a
            // new row because the Id key is never set.
            if (account != null) {
                db.delete(LebaoDBOpenHelper.USERLIST, "account = ?", new String[]{account});
            }
            db.replace(LebaoDBOpenHelper.USERLIST, null, values);
        }
    }

    /**
     * 读取用户信息
     *
     * @return
     */
    public UserInfoModel loadUserInfo() {
        if (TextUtils.isEmpty(curAccount)) return null;
        UserInfoModel userInfoModel = null;
        // If several rows match, the loop parses each one and keeps the last; no match returns
        // null.
        Cursor cursor = db.rawQuery("select * from user_list WHERE account = ?", new String[]{curAccount});
        if (cursor.moveToFirst()) {
            do {
                userInfoModel = ParseJsonUtils.getBean(cursor.getString(cursor.getColumnIndex("user_data")), UserInfoModel.class);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return userInfoModel;

    }

    /**
     * Works like the method above, but for an explicit account instead of curAccount, and without
     * the empty check.
     */
    public UserInfoModel loadUserInfo(String account) {
        UserInfoModel userInfoModel = null;
        Cursor cursor = db.rawQuery("select * from user_list WHERE account = ? ", new String[]{account});
        if (cursor.moveToFirst()) {
            do {
                userInfoModel = ParseJsonUtils.getBean(cursor.getString(cursor.getColumnIndex("user_data")), UserInfoModel.class);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return userInfoModel;
    }
}
