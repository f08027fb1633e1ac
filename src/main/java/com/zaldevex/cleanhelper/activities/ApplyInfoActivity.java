/*
 * Collects an applicant's name, age, years of work and phone number, checks them, and posts them
 * to the "innerCleanApi/zrs/user/apply" endpoint. When the request succeeds it opens
 * ApplySuccActivity. onClick handles taps on submit, back and the work-years picker icon. The
 * picker is a list of the options "1年" to "20年" that replaces the submit button while it is open.
 * showingWorkTimeList records whether the list is open, and dispatchTouchEvent closes it on any
 * press outside it. lvWorkTime is looked up only when the picker opens, so code that uses it
 * depends on showWorkTimeList having run first.
 */
package com.zaldevex.cleanhelper.activities;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.zaldevex.cleanhelper.R;
import com.zaldevex.cleanhelper.api.UploadService;
import com.zaldevex.cleanhelper.base.BaseActivity;
import com.zaldevex.cleanhelper.util.DisplayUtils;
import com.zaldevex.cleanhelper.util.InputValidator;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 报名信息页面
 */
public class ApplyInfoActivity extends BaseActivity implements View.OnClickListener {
    private EditText etName;
    private EditText etWorkStart;
    private Button btnClick;
    private ImageView ivSelectWorkTime;
    private ListView lvWorkTime;
    /**
     * Filled the first time the picker opens and reused after that.
     */
    private List<String> workTimeOptions;
    private EditText etAge;
    private EditText etContacts;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_applyinfo);
        initViews();
        setTitle(R.string.common_title_writeInfo);
    }

    private void initViews() {
        etName           = (EditText) findViewById(R.id.et_apply_name);
        etAge            = (EditText) findViewById(R.id.et_apply_age);
        etContacts       = (EditText) findViewById(R.id.et_apply_contacts);
        etWorkStart      = (EditText) findViewById(R.id.et_apply_workstart);
        btnClick         = (Button) findViewById(R.id.btn_click);
        ivSelectWorkTime = (ImageView) findViewById(R.id.iv_apply_selectWorkTime);
        // The back control goes through the same onClick switch as the form controls.
        findViewById(R.id.common_back).setOnClickListener(this);
        btnClick.setOnClickListener(this);
        ivSelectWorkTime.setOnClickListener(this);
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        switch (v.getId()) {
            case R.id.btn_click: // 提交报名
                submitApply();
                break;
            case R.id.common_back:
                finish();
                break;
            case R.id.iv_apply_selectWorkTime:
                // Works as a toggle: opening sets the down-arrow icon, and hideWorkTimeList sets
                // the right-arrow icon again.
                if (showingWorkTimeList) {
                    hideWorkTimeList();
                } else {
                    ivSelectWorkTime.setImageResource(R.drawable.drag_down_line);
                    showWorkTimeList();
                }
                break;
        }
    }

    private void submitApply() {
        // Each field is read through VdsAgent.trackEditTextSilent and trimmed, so leading and
        // trailing spaces never reach validation or the request.
        String name         = VdsAgent.trackEditTextSilent(etName).toString().trim();
        String age          = VdsAgent.trackEditTextSilent(etAge).toString().trim();
        String workStart    = VdsAgent.trackEditTextSilent(etWorkStart).toString().trim();
        String contacts     = VdsAgent.trackEditTextSilent(etContacts).toString().trim();
        // Validation stops at the first bad field and shows a toast for it. In that case no
        // request is sent.
        if (!validateInputs(name, age, contacts, workStart)) {
            return;
        }

        HashMap<String, Object> paramsMap = new HashMap<>();
        // The trimmed strings are sent as they are, so workstart goes out as the picked text, e.g.
        // "5年", not as the parsed number.
        paramsMap.put("name",           name);                      // 姓名
        paramsMap.put("age",            age);                       // 年龄
        paramsMap.put("workstart",      workStart);                 // 工作年限
        paramsMap.put("mobile",         contacts);                  // 电话

        // 发送请求
        UploadService.getInstance().postRequest(paramsMap, "innerCleanApi/zrs/user/apply", new StringCallback() {

            @Override
            public void onSuccessText(String txt) {
                // On success the next screen gets resultType 4 and resultState 0. This activity is
                // left on the back stack.
                super.onSuccessText(txt);
                // 提交成功，跳转页面到成功页
                Intent intent = new Intent(ApplyInfoActivity.this, ApplySuccActivity.class);
                intent.putExtra("resultType", 4);
                intent.putExtra("resultState", 0);
                startActivity(intent);
            }
        });
        showLoading("正在提交");
    }

    /**
     * 验证用户填写信息
     */
    private boolean validateInputs(String name, String age, String contacts, String workStart) {
        // Each check below overwrites this value, so true is returned only when all four checks
        // pass.
        boolean result = true;

        // 检查姓名
        result = InputValidator.isValidName(name);
        // The empty test rejects "" whatever isValidName returns for it.
        if (!result || TextUtils.isEmpty(name)) {
            showToast("姓名有误");
            return false;
        }

        // 检查年龄
        try {
            // Age must parse as an integer from 18 to 100 inclusive. For example, "17" and "101"
            // fail, "abc" throws NumberFormatException and fails, and an empty string fails before
            // any parsing.
            result = TextUtils.isEmpty(age) || Integer.valueOf(age) > 100 || Integer.valueOf(age) < 18 ? false : true;
        } catch (NumberFormatException e) {
            result = false;
        }
        if (!result) {
            showToast("年龄有误");
            return false;
        }

        // 检查电话
        result = InputValidator.isValidPhone(contacts);
        if (!result) {
            showToast("电话格式有误");
            return false;
        }

        // 工作经验年限
        int numbers = parseDigits(workStart);
        result = numbers > 30 || numbers <= 0 ? false : true;
        if (!result) {
            showToast("工作年限有误");
            return false;
        }

        return result;
    }

    /**
     * Keeps only characters that sit between '/' and ':', which are '0' to '9', and joins them, so
     * "1a2年" gives 12. A run of digits beyond int range, such as eleven nines, makes
     * Integer.valueOf throw NumberFormatException.
     */
    public int parseDigits(String str) {
        StringBuilder sb = new StringBuilder();
        for (int i=0; i<str.length(); i++) {
            char c = str.charAt(i);
            if (c > '/' && c < ':') sb.append(c);
        }
        String intStr = sb.toString();
        if (intStr.length() > 0) {
            return Integer.valueOf(intStr);
        }
        // -1 means no digits were found. validateInputs rejects any value of 0 or less.
        return -1;
    }

    /**
     * Read by onClick to decide whether a tap on the icon opens or closes the list.
     */
    boolean showingWorkTimeList = false;
    private void showWorkTimeList() {
        showingWorkTimeList = true;
        lvWorkTime = (ListView) findViewById(R.id.lv_apply_selectWorkTime);
        lvWorkTime.setVisibility(View.VISIBLE);
        // The submit button is hidden while the list is open, so the list takes its place on
        // screen.
        btnClick.setVisibility(View.GONE);
        // The list is reloaded only when it is missing or empty. loadWorkTimeOptions always adds
        // 20 entries, so this runs only on the first opening.
        if (workTimeOptions == null || workTimeOptions != null && workTimeOptions.size() <= 0) {
            loadWorkTimeOptions();
        }

        // A new adapter and a new item listener are set each time the picker opens.
        lvWorkTime.setAdapter(new ArrayAdapter(this, R.layout.item_applyinfo_time, workTimeOptions));
        lvWorkTime.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            @Instrumented
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                VdsAgent.onItemClick(this, adapterView, view, i, l);
                // The position indexes the same list the adapter shows, so position 0 writes "1年"
                // into the field.
                String str = workTimeOptions.get(i);
                etWorkStart.setText(str);
                hideWorkTimeList();
            }
        });
    }

    private void hideWorkTimeList() {
        showingWorkTimeList = false;
        ivSelectWorkTime.setImageResource(R.drawable.drag_right_line);
        lvWorkTime.setVisibility(View.GONE);
        btnClick.setVisibility(View.VISIBLE);
    }

    public void loadWorkTimeOptions() {
        // Builds "1年" to "20年", all of which fall inside the 1 to 30 range that validateInputs
        // accepts.
        workTimeOptions = new ArrayList<>();
        for (int i=1; i<=20; i++) {
            workTimeOptions.add(i + "年");
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only press-down is checked. A press outside the open list closes it and returns true, so
        // that press is not passed on to the view underneath.
        if(ev.getAction() == MotionEvent.ACTION_DOWN) {
            // 点击列表以外的区域时，自动隐藏列表
            if (lvWorkTime != null && lvWorkTime.getVisibility() == View.VISIBLE && !DisplayUtils.isTouchInView(lvWorkTime, ev)) {
                showingWorkTimeList = false;
                hideWorkTimeList();
                return true;
            }
        }
        return super.dispatchTouchEvent(ev);
    }
}
