/*
 * Opens the app's SQLite database at version 5 and defines two tables: t_user for user profile
 * rows and t_exam for per-question exam answers. Every column except the id is varchar, so indices
 * and answer sets are stored as text and parsed back by the DAOs.
 */
package com.zaldevex.cleanhelper.data;

import android.content.Context;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DatabaseHelper extends SQLiteOpenHelper {
    private static String TAG = "DatabaseHelper";
    private static String DB_NAME = "cleanhelper.db";
    /**
     * Raising this number makes SQLiteOpenHelper call onUpgrade on databases created at a lower
     * version.
     */
    private static int DB_VERSION = 5;


    public DatabaseHelper(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
    }

    //创建数据库和表格
    @Override
    public void onCreate(SQLiteDatabase db) {
        // SQL errors are printed and swallowed rather than passed back to the helper.
        try {
            String createUserTable = "CREATE TABLE IF NOT EXISTS t_user"
                    + "(id INTEGER PRIMARY KEY autoincrement,"
                    + "account varchar,uid varchar,name varchar,provider varchar,proName varchar,providerPhone varchar,zrPhone varchar,userPhone varchar,cityCode varchar,headPic varchar"
                    + ")";
            db.execSQL(createUserTable);
            String createExamTable = "CREATE TABLE IF NOT EXISTS t_exam "
                    + "(id INTEGER PRIMARY KEY autoincrement,"
                    + "examCode varchar ,logicCode varchar ,questionLogicCode varchar ,typeQuestionCode varchar ,globalIndex varchar ,typeIndex varchar ,questionIndex varchar ,userAnswerCodes varchar ,optionLogicCodes varchar ,optionsIndex varchar "
                    + ")";
            db.execSQL(createExamTable);


        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    //更新数据库表格
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // An upgrade from any older version only adds t_exam when it is missing. t_user and
        // existing rows are left untouched.
        if (newVersion > oldVersion) {
            String createExamTable = "CREATE TABLE IF NOT EXISTS t_exam "
                    + "(id INTEGER PRIMARY KEY autoincrement,"
                    + "examCode varchar ,logicCode varchar ,questionLogicCode varchar ,typeQuestionCode varchar ,globalIndex varchar ,typeIndex varchar ,questionIndex varchar ,userAnswerCodes varchar ,optionLogicCodes varchar ,optionsIndex varchar "
                    + ")";
            db.execSQL(createExamTable);

        }



    }

    @Override
    public void onOpen(SQLiteDatabase db) {
        super.onOpen(db);
    }
}
