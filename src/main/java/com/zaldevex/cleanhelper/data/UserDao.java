/*
 * Keeps user profile rows in t_user. saveUser inserts or updates by uid, queryUser and
 * queryUserByUid map one row onto UserInfo, and deleteAll empties the table. Because existsByUid
 * closes the database before returning, saveUser reopens it for its write. The cursor field only
 * lives for the duration of a single call.
 */
package com.zaldevex.cleanhelper.data;

import android.content.Context;
import android.database.Cursor;

import com.zaldevex.cleanhelper.model.UserInfo;

/**
 * Every public method closes the database itself via close, so each call reopens it.
 */
public class UserDao {
    private DatabaseHelper dbHelper;
    /**
     * Holds the current query's cursor; close releases it and sets it back to null.
     */
    private Cursor cursor;

    //类的构造方法
    public UserDao(Context context) {
        dbHelper = new DatabaseHelper(context);
    }

    //执行插入数据库操作
    public void saveUser(UserInfo userInfo) {
        try {
            if (existsByUid(userInfo.getUid())) {
                String sql = "UPDATE  t_user " +
                        " SET name=?,provider=?,providerPhone=?,zrPhone=?,headPic=?,userPhone=?,cityCode=?,proName=? where uid=?";
                // The update rewrites every profile column except account; uid is the last bound
                // value, for the WHERE clause.
                Object[] ver = {userInfo.getName(), userInfo.getProvider(), userInfo.getProviderPhone(), userInfo.getZrPhone(), userInfo.getHeadPic(), userInfo.getUserPhone(), userInfo.getCityCode(), userInfo.getProName(), userInfo.getUid()};
                dbHelper.getWritableDatabase().execSQL(sql,
                        ver);
            } else {
                String sql = "INSERT INTO " +
                        " t_user" +
                        " (name,provider,providerPhone,zrPhone,headPic,userPhone,cityCode,uid,proName)" +
                        " VALUES (?, ?, ?, ?, ?,?,?,?,?)";
                // Values follow the insert's column list, where uid comes before proName. Account
                // is never set here, so new rows leave it null.
                Object[] ver = {userInfo.getName(), userInfo.getProvider(), userInfo.getProviderPhone(), userInfo.getZrPhone(), userInfo.getHeadPic(), userInfo.getUserPhone(), userInfo.getCityCode(), userInfo.getUid(), userInfo.getProName()};
                dbHelper.getWritableDatabase().execSQL(sql,
                        ver);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        close();
    }

    public boolean existsByUid(String uid) {
        boolean exists = false;
        try {
            String sql = "SELECT count(*) FROM  t_user  where uid=?";
            cursor = dbHelper.getReadableDatabase().rawQuery(sql, new String[]{uid});
            if (cursor != null && cursor.getCount() > 0) {
                // The while with a break runs at most once. count(*) always gives one row, so
                // exists is true when the uid appears at least once.
                while (cursor.moveToFirst()) {
                    long count = cursor.getLong(0);
                    if (count > 0) {
                        exists = true;
                    }
                    break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        close();
        return exists;
    }


    //用于查询user信息的方法
    public UserInfo queryUser() {
        // Null when the table is empty or the query fails.
        UserInfo userInfo = null;
        try {
            String sql = "SELECT account,uid,name,provider,proName,providerPhone,zrPhone,headPic,userPhone,cityCode" +
                    " FROM  t_user";
            cursor = dbHelper.getReadableDatabase().rawQuery(sql, new String[]{
            });
            if (cursor != null && cursor.getCount() > 0) {
                // Column indices follow the SELECT order, which differs from the table's declared
                // order; for example, headPic is 7 here.
                cursor.moveToFirst();
                userInfo = new UserInfo();
                userInfo.setAccount(cursor.getString(0));
                userInfo.setUid(cursor.getString(1));
                userInfo.setName(cursor.getString(2));
                userInfo.setProvider(cursor.getString(3));
                userInfo.setProName(cursor.getString(4));
                userInfo.setProviderPhone(cursor.getString(5));
                userInfo.setZrPhone(cursor.getString(6));
                userInfo.setHeadPic(cursor.getString(7));
                userInfo.setUserPhone(cursor.getString(8));
                userInfo.setCityCode(cursor.getString(9));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        close();
        return userInfo;
    }


    public UserInfo queryUserByUid(String uid) {
        // Null when no row has this uid or the query fails; with duplicate uids only the first row
        // is used.
        UserInfo userInfo = null;
        try {
            String sql = "SELECT account,uid,name,provider,proName,providerPhone,zrPhone,headPic,userPhone,cityCode" +
                    " FROM  t_user  WHERE uid=?";
            cursor = dbHelper.getReadableDatabase().rawQuery(sql, new String[]{uid
            });
            if (cursor != null && cursor.getCount() > 0) {
                cursor.moveToFirst();
                userInfo = new UserInfo();
                userInfo.setAccount(cursor.getString(0));
                userInfo.setUid(cursor.getString(1));
                userInfo.setName(cursor.getString(2));
                userInfo.setProvider(cursor.getString(3));
                userInfo.setProName(cursor.getString(4));
                userInfo.setProviderPhone(cursor.getString(5));
                userInfo.setZrPhone(cursor.getString(6));
                userInfo.setHeadPic(cursor.getString(7));
                userInfo.setUserPhone(cursor.getString(8));
                userInfo.setCityCode(cursor.getString(9));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        close();
        return userInfo;
    }

    public void deleteAll() {
        try {
            // Removes every user row; the empty argument array binds nothing.
            String sql = "DELETE FROM  t_user ";
            Object[] vo = {};
            dbHelper.getWritableDatabase().execSQL(sql,
                    vo);
        } catch (Exception e) {
            e.printStackTrace();
        }
        close();
    }


    public void close() {
        try {
            if (cursor != null) {
                cursor.close();
                cursor = null;
            }
            // getWritableDatabase reopens the database if an earlier call closed it, and then it
            // is closed again.
            dbHelper.getWritableDatabase().close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
