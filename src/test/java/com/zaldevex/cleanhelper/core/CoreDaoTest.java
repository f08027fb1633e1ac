/*
 * Exercises the two local-database access objects against the app's SQLite store under
 * Robolectric. The user test takes the first seed user from the stub backend's data, saves it and
 * reads it back by uid. It then saves it again with a changed field, checks the table still holds
 * one row, and clears it. The replay test saves answers for two exams and checks that a second
 * save for the same exam and question replaces the first. count reads a table's row count straight
 * through DatabaseHelper rather than through either DAO.
 */
package com.zaldevex.cleanhelper.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;
import android.database.Cursor;

import com.zaldevex.cleanhelper.data.DatabaseHelper;
import com.zaldevex.cleanhelper.data.ExamReplayDao;
import com.zaldevex.cleanhelper.data.UserDao;
import com.zaldevex.cleanhelper.model.ExamReplayModel;
import com.zaldevex.cleanhelper.model.UserInfo;
import com.zaldevex.cleanhelper.testing.AppTest;

import java.util.Collections;
import java.util.HashSet;
import java.util.List;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** The local database: the logged-in user (t_user) and the exam answer replay (t_exam). */
public class CoreDaoTest extends AppTest {

    @Test
    public void userDaoSavesReadsBackUpdatesAndDeletesTheUser() {
        Context context = RuntimeEnvironment.getApplication();
        // The seed user comes from backend.db, the same JSON the stub backend serves, so the uid
        // and fields expected below follow that data.
        UserInfo user = backend.db.getJSONArray("users").getJSONObject(0).toJavaObject(UserInfo.class);
        UserDao dao = new UserDao(context);
        dao.saveUser(user);

        UserInfo read = dao.queryUserByUid("60012345");
        assertEquals("王秀兰", read.getName());
        assertEquals("北京洁净家政服务有限公司", read.getProName());
        assertEquals("01062345678", read.getProviderPhone());
        assertEquals("110000", read.getCityCode());

        user.setHeadPic("http://img/head.jpg");
        // Saving the same uid a second time has to update the stored row: the row count of 1
        // checked below fails if saveUser inserts another row instead.
        dao.saveUser(user);
        assertEquals("http://img/head.jpg", dao.queryUserByUid("60012345").getHeadPic());
        assertEquals(1, count(context, "t_user"));

        dao.deleteAll();
        assertNull(dao.queryUserByUid("60012345"));
    }

    @Test
    public void examReplayKeepsAQuestionsAnswersPerExam() {
        Context context = RuntimeEnvironment.getApplication();
        ExamReplayDao dao = new ExamReplayDao(context);
        dao.saveAndClose(answer("E1", "Q1", "A"));
        dao.saveAndClose(answer("E2", "Q1", "B"));
        // This is the same exam and question as the first save, so logicCode is "E1Q1" again; the
        // assertions expect answer C to overwrite A, while E2's answer B stays on its own row.
        dao.saveAndClose(answer("E1", "Q1", "C"));

        List<ExamReplayModel> first = dao.queryByExamCode("E1");
        List<ExamReplayModel> second = dao.queryByExamCode("E2");
        assertEquals(1, first.size());
        assertEquals(Collections.singleton("C"), first.get(0).userAnswerCodes);
        assertEquals(1, second.size());
        assertEquals(Collections.singleton("B"), second.get(0).userAnswerCodes);
    }

    private static ExamReplayModel answer(String exam, String question, String option) {
        ExamReplayModel model = new ExamReplayModel();
        model.examCode = exam;
        model.questionLogicCode = question;
        model.logicCode = exam + question;
        model.optionLogicCodes = new HashSet<>(java.util.Arrays.asList("A", "B", "C"));
        model.optionsIndex = new HashSet<>(java.util.Arrays.asList(0, 1, 2));
        model.userAnswerCodes = new HashSet<>(Collections.singleton(option));
        return model;
    }

    private static int count(Context context, String table) {
        // count(*) always yields exactly one row, so moving to the first row and reading column 0
        // gives the count; try-with-resources closes the cursor.
        try (Cursor c = new DatabaseHelper(context).getReadableDatabase().rawQuery("SELECT count(*) FROM " + table, null)) {
            c.moveToFirst();
            return c.getInt(0);
        }
    }
}
