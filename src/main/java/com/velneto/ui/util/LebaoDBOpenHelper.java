/*
 * Defines the SQLite schema for stored accounts and user data, and creates or upgrades it through
 * SQLiteOpenHelper. A fresh database gets the user list and account tables. An upgrade picks the
 * tables to add by target version and rewrites each create statement to "if not exists", so tables
 * already present are left untouched.
 */
package com.velneto.ui.util;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class LebaoDBOpenHelper extends SQLiteOpenHelper {

    public static final String USERLIST = "user_list";//用户列表
    public static final String USER = "user";
    public static final String ACCOUNT = "account";//账号列表

    /**
     * The name and version come from the caller; LebaoDataBase passes its DB_NAME and VERSION.
     */
    public LebaoDBOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version);
    }

    public static final String CREATE_ACCOUNT =
            "create table " + ACCOUNT + " (" +
                    "Id integer primary key autoincrement," +
                    "userId text," +
                    "userName text," +
                    "headerpic text," +
                    "password text," +
                    "sex text," +
                    "account text" +
                    ")";

    /**
     * This table is created only by the version 1 upgrade path; onCreate does not create it.
     */
    public static final String CREATE_USER =
            "create table " + USER + " (" +
                    "Id integer primary key autoincrement," +
                    "user_data text" +
                    ")";
    public static final String CREATE_USERLIST = "create table " + USERLIST + " (" +
            "Id integer primary key autoincrement," +
            "user_data text," +
            "account text," +
            "type text" +
            ")";

    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {
        sqLiteDatabase.execSQL(CREATE_USERLIST);
        sqLiteDatabase.execSQL(CREATE_ACCOUNT);
    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion) {
        // The choice depends only on the target version, not the old one. Any upgrade to
        // LebaoDataBase.VERSION adds user_list and account if they are missing, and other target
        // versions change nothing.
        switch (newVersion) {
            case 1:
                sqLiteDatabase.execSQL(ifNotExists(CREATE_USER));
                sqLiteDatabase.execSQL(ifNotExists(CREATE_ACCOUNT));
                break;
            case LebaoDataBase.VERSION:
                sqLiteDatabase.execSQL(ifNotExists(CREATE_USERLIST));
                sqLiteDatabase.execSQL(ifNotExists(CREATE_ACCOUNT));
                break;
            default:
                break;

        }
    }

    private static String ifNotExists(String createSql) {
        // replaceFirst reads its first argument as a regex; the phrase has no special characters,
        // so it matches literally at the start of the statement.
        return createSql.replaceFirst("create table ", "create table if not exists ");
    }

}
