/*
 * Fills the sign-up form, submits it and reads back toasts, the started screen and what the test
 * backend stored. fill sets all four inputs each time, so every case starts from a known form.
 * submitAndToast clears old toasts and drains the main looper so only the message from this submit
 * is returned. In the validation test each case breaks exactly one field, and the test ends by
 * confirming user/apply was never called.
 */
package com.zaldevex.cleanhelper.personal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.zaldevex.cleanhelper.R;
import com.zaldevex.cleanhelper.activities.ApplyInfoActivity;
import com.zaldevex.cleanhelper.activities.ApplySuccActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** The sign-up form: its checks, the work-years picker, user/apply, the result screen. */
public class PersonalApplyTest extends PersonalScreen {

    /**
     * Set by each test before fill or submitAndToast, which both read from it.
     */
    ApplyInfoActivity form;

    void fill(String name, String age, String phone, String years) {
        ((EditText) form.findViewById(R.id.et_apply_name)).setText(name);
        ((EditText) form.findViewById(R.id.et_apply_age)).setText(age);
        ((EditText) form.findViewById(R.id.et_apply_contacts)).setText(phone);
        ((EditText) form.findViewById(R.id.et_apply_workstart)).setText(years);
    }

    String submitAndToast() {
        // Reset first, otherwise a toast left by the previous submit would be returned when this
        // one shows none.
        ShadowToast.reset();
        form.findViewById(R.id.btn_click).performClick();
        // Idling the main looper runs the work the click posted, so the toast exists before it is
        // read.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void signUpWithPickedWorkYears() {
        form = Robolectric.buildActivity(ApplyInfoActivity.class).setup().get();
        // The name has spaces around it and the years are left empty; the stored record shows the
        // spaces trimmed and the years taken from the picker.
        fill(" 李秀梅 ", "45", "13911112222", "");
        // Opening the picker shows the year list and hides the submit button; picking position 4
        // fills in 5年 and closes the list again.
        form.findViewById(R.id.iv_apply_selectWorkTime).performClick();
        ListView years = (ListView) form.findViewById(R.id.lv_apply_selectWorkTime);
        assertEquals(View.VISIBLE, years.getVisibility());
        assertEquals(View.GONE, form.findViewById(R.id.btn_click).getVisibility());
        years.performItemClick(null, 4, 4);
        assertEquals("5年", ((EditText) form.findViewById(R.id.et_apply_workstart)).getText().toString());
        assertEquals(View.GONE, years.getVisibility());

        form.findViewById(R.id.btn_click).performClick();
        // Submission goes through the backend, so the test waits for the started screen rather
        // than checking right after the click.
        waitFor(() -> shadowOf(form).peekNextStartedActivity() != null);
        Intent next = shadowOf(form).getNextStartedActivity();
        assertEquals(ApplySuccActivity.class.getName(), next.getComponent().getClassName());
        JSONObject stored = backend.db.getJSONArray("personalApplications").getJSONObject(0);
        assertEquals("李秀梅", stored.getString("name"));
        assertEquals("5年", stored.getString("workstart"));
        assertEquals("13911112222", stored.getString("mobile"));
        ApplySuccActivity done = Robolectric.buildActivity(ApplySuccActivity.class, next).setup().get();
        assertEquals("提交成功", ((TextView) done.findViewById(R.id.applySucc_tv_state)).getText().toString());

        // The same form sent again is turned away because the phone is already signed up, and
        // nothing new is started.
        form.findViewById(R.id.btn_click).performClick();
        waitFor(() -> "该手机号已报名".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(form).peekNextStartedActivity());
    }

    @Test
    public void formChecksEachFieldBeforeSending() {
        form = Robolectric.buildActivity(ApplyInfoActivity.class).setup().get();
        fill("", "45", "13911112222", "5年");
        assertEquals("姓名有误", submitAndToast());
        fill("李秀梅2", "45", "13911112222", "5年");
        assertEquals("姓名有误", submitAndToast());
        fill("李秀梅", "17", "13911112222", "5年");
        assertEquals("年龄有误", submitAndToast());
        fill("李秀梅", "101", "13911112222", "5年");
        assertEquals("年龄有误", submitAndToast());
        // An age too long for an int still yields the age message rather than a crash.
        fill("李秀梅", "99999999999", "13911112222", "5年");
        assertEquals("年龄有误", submitAndToast());
        // Ten digits, one short of a full mobile number.
        fill("李秀梅", "18", "1391111222", "5年");
        assertEquals("电话格式有误", submitAndToast());
        fill("李秀梅", "18", "13911112222", "");
        assertEquals("工作年限有误", submitAndToast());
        // 31年 is rejected like an empty value, so 31 is already past the allowed years.
        fill("李秀梅", "18", "13911112222", "31年");
        assertEquals("工作年限有误", submitAndToast());
        // None of the rejected forms reached the backend.
        assertNull(lastCall("innerCleanApi/zrs/user/apply"));
    }
}
