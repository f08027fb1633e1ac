/*
 * Stores and reads per-question exam answers in t_exam, turning the model's sets into
 * semicolon-joined text and back. One cursor field is shared by the queries. close releases it and
 * also closes the database, so save leaves both open; saveAll and saveAndClose call close after
 * their writes. saveAll hands its whole batch to UploadService as one task and closes once at the
 * end.
 */
package com.zaldevex.cleanhelper.data;

import android.content.Context;
import android.database.Cursor;

import com.zaldevex.cleanhelper.api.UploadService;
import com.zaldevex.cleanhelper.model.ExamReplayModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public class ExamReplayDao {
    private DatabaseHelper dbHelper;
    /**
     * The last query's cursor, released by close.
     */
    private Cursor cursor;

    public ExamReplayDao(Context context) {
        dbHelper = new DatabaseHelper(context);
    }


    /**
     * Joins elements with ';' in the set's iteration order, e.g. {A, B} gives "A;B", while null or
     * empty gives "". Elements must not contain ';', or they will split apart when read back.
     */
    public static String joinSet(Set<?> set) {
        if (set == null || set.size() == 0)
            return "";
        Iterator<?> sectionIt = set.iterator(); // 获得Set的Iterator
        StringBuilder sb = new StringBuilder();
        while (sectionIt.hasNext()) {//遍历 Set
            sb.append(sectionIt.next().toString());
            sb.append(";");
        }
        if (sb.length() > 0) sb.deleteCharAt(sb.length() - 1); //删除最后一个字符分隔符“;”
        return sb.toString();
    }

    /**
     * The inverse of joinSet, except that null or "" gives null rather than an empty set, so an
     * empty answer set reads back as null. "A;B;A" gives {A, B} because duplicates collapse.
     */
    public static Set splitSet(String name) {
        if (name == null || name.length() <= 0)
            return null;
        Set sets = new HashSet();
        String[] names = name.split(";");
        Collections.addAll(sets, names);
        return sets;
    }

    public void saveAll(final List<ExamReplayModel> postExamReplayModels) {
        UploadService.getInstance().submitTask(new Runnable() {
            @Override
            public void run() {
                // Each save uses the same helper; the database is closed once, after the last
                // model.
                for (ExamReplayModel model : postExamReplayModels) {
                    save(model);
                }
                close();
            }
        });
    }

    //执行插入数据库操作
    public void save(ExamReplayModel examReplayModel) {
        // Questions are keyed by (examCode, questionLogicCode); an existing row only has its answers
        // updated, other columns stay as first inserted.
        try {
            if (existsByQuestionCode(examReplayModel.examCode, examReplayModel.questionLogicCode)) {
                String sql = "UPDATE  t_exam " +
                        " SET userAnswerCodes=? where examCode=? and questionLogicCode=?";
                Object[] ver = {joinSet(examReplayModel.userAnswerCodes), examReplayModel.examCode, examReplayModel.questionLogicCode};
                dbHelper.getWritableDatabase().execSQL(sql,
                        ver);
            } else {
                String sql = "INSERT INTO " +
                        " t_exam" +
                        " (examCode,logicCode,questionLogicCode,typeQuestionCode,globalIndex,typeIndex,questionIndex,userAnswerCodes,optionLogicCodes,optionsIndex)" +
                        " VALUES (?, ?, ?, ?, ?,?,?,?,?,?)";
                // The values must follow the column list above. The three sets are stored through
                // joinSet and the indices as given.
                Object[] ver = {examReplayModel.examCode, examReplayModel.logicCode, examReplayModel.questionLogicCode, examReplayModel.typeQuestionCode, examReplayModel.globalIndex, examReplayModel.typeIndex, examReplayModel.questionIndex, joinSet(examReplayModel.userAnswerCodes), joinSet(examReplayModel.optionLogicCodes), joinSet(examReplayModel.optionsIndex)};
                dbHelper.getWritableDatabase().execSQL(sql,
                        ver);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    //用于查询Exam列表的方法
    public List<ExamReplayModel> queryByExamCode(String examCode) {
        // Stays null when no row matches or the query fails, so callers get null rather than an
        // empty list.
        List<ExamReplayModel> examModels = null;
        try {
            String sql = "SELECT examCode,logicCode,questionLogicCode,typeQuestionCode,globalIndex,typeIndex,questionIndex,userAnswerCodes,optionLogicCodes,optionsIndex" +
                    " FROM  t_exam  WHERE " +
                    "examCode=?";
            cursor = dbHelper.getReadableDatabase().rawQuery(sql, new String[]{examCode});
            if (cursor != null && cursor.getCount() > 0) {
                examModels = new ArrayList<>(cursor.getCount());
                while (cursor.moveToNext()) {
                    ExamReplayModel examReplayModel = new ExamReplayModel();
                    examReplayModel.examCode = (cursor.getString(0));
                    examReplayModel.logicCode = (cursor.getString(1));
                    examReplayModel.questionLogicCode = (cursor.getString(2));
                    examReplayModel.typeQuestionCode = (cursor.getString(3));
                    // Index columns are text, so they are parsed back. A null or non-numeric value
                    // throws, which ends the loop and returns the rows built so far.
                    examReplayModel.globalIndex = Integer.valueOf(cursor.getString(4));
                    examReplayModel.typeIndex = Integer.valueOf(cursor.getString(5));
                    examReplayModel.questionIndex = Integer.valueOf(cursor.getString(6));
                    examReplayModel.userAnswerCodes = (splitSet(cursor.getString(7)));
                    examReplayModel.optionLogicCodes = (splitSet(cursor.getString(8)));
                    // The cast holds because splitSet builds a HashSet or returns null.
                    examReplayModel.optionsIndex = ((HashSet) splitSet(cursor.getString(9)));
                    examModels.add(examReplayModel);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Runs even after an error, so this query needs no separate close.
        close();
        return examModels;
    }

    /**
     * Leaves the cursor open and the database unclosed; callers rely on a later close.
     */
    public boolean existsByQuestionCode(String examCode, String questionCode) {
        boolean exists = false;
        try {
            String sql = "SELECT count(*) FROM  t_exam  where examCode=? and questionLogicCode=?";
            // Closes any cursor left by an earlier check before replacing it, so repeated saves in
            // one batch do not pile up open cursors.
            if (cursor != null) {
                cursor.close();
            }
            cursor = dbHelper.getReadableDatabase().rawQuery(sql, new String[]{examCode, questionCode});
            if (cursor != null && cursor.getCount() > 0) {
                // count(*) yields exactly one row, so the loop reads it once and breaks.
                while (cursor.moveToNext()) {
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
        return exists;
    }

    //关闭数据库连接和查询
    public void close() {
        // getWritableDatabase opens the database first if it is closed, and then it is closed.
        try {
            if (cursor != null) {
                cursor.close();
                cursor = null;
            }
            dbHelper.getWritableDatabase().close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void saveAndClose(ExamReplayModel examReplayModel) {
        save(examReplayModel);
        close();
    }
}
