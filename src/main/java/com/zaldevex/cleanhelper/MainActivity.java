/*
 * Hosts the main screen: a bottom tab bar whose four tabs each swap one fragment into
 * R.id.framelayout and restyle the title area, plus a drop-down on the title that switches between
 * the in-progress and completed work lists. onCreate binds views, shows the in-progress list,
 * checks for updates, asks for missing runtime permissions and checks for a duplicate install, but
 * it stops early if the shared application state is not initialized. listState records which work
 * list is shown and decides which list fragment receives onActivityResult. Location updates come
 * from the application's shared service, which is registered in onStart, stopped and started in
 * onPause and onResume, and released in onDestroy.
 */
package com.zaldevex.cleanhelper;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.umeng.analytics.MobclickAgent;
import com.zaldevex.cleanhelper.activities.AnswerQuestionActivity;
import com.zaldevex.cleanhelper.activities.ExamDetailInfoActivity;
import com.zaldevex.cleanhelper.base.ApplicationEx;
import com.zaldevex.cleanhelper.base.BaseActivity;
import com.zaldevex.cleanhelper.location.LocationService;
import com.zaldevex.cleanhelper.fragment.DoneWorkListFragment;
import com.zaldevex.cleanhelper.fragment.ExamTrainFragment;
import com.zaldevex.cleanhelper.fragment.IngWorkListFragment;
import com.zaldevex.cleanhelper.fragment.PersonalInformationFragment;
import com.zaldevex.cleanhelper.fragment.ScheduleManageFragment;
import com.zaldevex.cleanhelper.update.UpdateManager;
import com.zaldevex.cleanhelper.util.DialogHelper;
import com.zaldevex.cleanhelper.util.LogUtils;
import com.zaldevex.cleanhelper.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends BaseActivity implements View.OnClickListener{

    @BindView(R.id.main_tv_title) TextView tv_title;
    @BindView(R.id.main_ll_bar)   View view_ll_bar;
    @BindView(R.id.tv_title_content)   TextView mTvTitleContent;
    @BindView(R.id.iv_dorp_down)   ImageView mIvDorpDown;
    @BindView(R.id.rl_title)   RelativeLayout mRlTitle;
    @BindView(R.id.iv_not_worklist)   ImageView mIvNotWorklist;
    @BindView(R.id.tv_not_worklist)   TextView mTvNotWorklist;
    @BindView(R.id.iv_schedule)   ImageView mIvSchedule;
    @BindView(R.id.tv_schedule)   TextView mTvSchedule;
    @BindView(R.id.iv_service_rules)   ImageView mIvServiceRules;
    @BindView(R.id.tv_service_rules)   TextView mTvServiceRules;
    @BindView(R.id.iv_personal_information)   ImageView mIvPersonalInformation;
    @BindView(R.id.tv_personal_information)   TextView mTvPersonalInformation;
    @BindView(R.id.mainTab_ll_bar)
    LinearLayout mMainTabLlBar;

    /**
     * Assigned in onCreate before the initialization check, so onStart and onDestroy can see it
     * even when onCreate returned early.
     */
    private ApplicationEx application;


    /**
     * Each of these is created on the first visit to its tab and then reused, so these tabs keep
     * one fragment instance for the activity's lifetime.
     */
    private PersonalInformationFragment personalInformationFragment;
    private ExamTrainFragment  examTrainFragment;
    private ScheduleManageFragment scheduleManageFragment;


    /**
     * Holds the most recent state popup, and each tap on the title creates a new one.
     * applyListState and the dimmed overlay dismiss whichever popup is current.
     */
    private PopupWindow dropDownWindow;
    /**
     * These point into the current popup's views. applyListState recolors them, so it only runs
     * from that popup's click handlers, after they are set.
     */
    private TextView notHaveTextView;
    private TextView completedTextView;

    /**
     * Time of the last Back press that only showed the exit hint. It starts at zero, so the first
     * press always shows the hint.
     */
    private long lastBackPressTime;

    /**
     * Index-aligned with permissions: label i names permission i. Both the request prompt and the
     * denial toast look labels up by that index, so the two arrays must keep the same order and
     * length.
     */
    private final String[] permissionLabels = new String[]{
            "拔打电话",
            "相机",
            "定位",
            "外部存储",
    };

    private final String[] permissions = new String[] {
            Manifest.permission.CALL_PHONE,
            Manifest.permission.CAMERA,
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
    };

    /**
     * 进行中列表Fragment
     */
    IngWorkListFragment ingWorkListFragment = null;
    /**
     * 已完成列表Fragment
     */
    DoneWorkListFragment doneWorkListFragment = null;
    /**
     * 列表状态  1  进行中列表；2  已完成列表
     */
    private int listState = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_new);

        ButterKnife.bind(this);
        application = (ApplicationEx) getApplication();
        // When initialization failed, the method returns before any tab is shown. The frame then
        // stays empty, no permission or install checks run, and onClick rejects later tab clicks.
        if (!ApplicationEx.getState().initialized) {
            ToastUtils.showToastOnMain(activityContext, "初始化失败，请重试");
            return;
        }
        showIngWorkListTab();
        // The false argument is passed through to UpdateManager unchanged; what it controls is
        // decided there.
        UpdateManager.getInstance().checkUpdate(activityContext, false);

        // Both checks may show a dialog, so on a fresh install the permission prompt and the
        // duplicate-install warning can appear together.
        requestMissingPermissions();
        checkDuplicateInstall();
    }

    private void requestMissingPermissions() {
        // Runtime permissions exist only from API 23. On older versions they are granted at
        // install time and nothing is asked.
        if (Build.VERSION.SDK_INT >= 23) {
            // 查找没有授权的权限
            List<Integer> needToReqPermission = new ArrayList<>();
            // Indices are collected rather than names so that permissionLabels can be read with
            // the same index.
            for (int i = 0; i < permissions.length; i++) {
                int granted = ContextCompat.checkSelfPermission(getApplicationContext(), permissions[i]);
                if (granted != PackageManager.PERMISSION_GRANTED) {
                    needToReqPermission.add(i);
                }
            }
            if (needToReqPermission.size() != 0) {
                StringBuilder s = new StringBuilder();
                for (int permissionIndex : needToReqPermission) {
                    s.append(permissionLabels[permissionIndex]).append(",");
                }
                // Drops the trailing comma, e.g. missing camera and location builds "相机,定位," and
                // then "相机,定位".
                if (s.length() > 0) {
                    s.delete(s.length() - 1, s.length());
                }

                // The dialog cannot be cancelled, so its confirm button, which starts the system
                // request, is the only way out.
                AlertDialog dialog = DialogHelper.newBuilder((Activity) activityContext,
                        "申请权限",
                        "为了保证应用的正常使用，需要使用用以下的权限\n" + s.toString())
                        .setConfirmCallback(new DialogHelper.DialogCallback() {

                            @Override
                            public void onAction() {
                                // The full permission array is requested once, not just the
                                // missing ones. Request code 1001 routes the answer to
                                // onRequestPermissionsResult.
                                ActivityCompat.requestPermissions((Activity) activityContext, permissions, 1001);
                            }

                        })
                        .setCancelable(false)
                        .create();
                // Shown through VdsAgent rather than dialog.show(), as with every dialog in this
                // class.
                VdsAgent.showDialog(dialog);
            }
        }
    }

    /**
     * ButterKnife binds this method to five views. The generated binding wraps each view in a
     * debouncing listener that calls it.
     */
    @OnClick({R.id.tv_title_content, R.id.ll_not_worklist, R.id.ll_personal_information, R.id.ll_service_rules, R.id.ll_schedule})
    @Override
    @Instrumented
    public void onClick(final View v) {
        VdsAgent.onClick(this, v);
        // While the application state is not initialized, every click only shows a toast, matching
        // the early return in onCreate.
        if (!ApplicationEx.getState().initialized) {
            ToastUtils.showToast(activityContext, "初始化失败，请重试");
            return;
        }
        switch (v.getId()) {
            case R.id.tv_title_content:
                showStateSelectPopup();
                break;
            case R.id.ll_not_worklist:
                // Choosing the orders tab always resets to the in-progress list and its title,
                // even if the completed list was picked before.
                listState = 1;
                mTvTitleContent.setText("进行中");

                showIngWorkListTab();

                break;
            case R.id.ll_personal_information:
                MobclickAgent.onEvent(MainActivity.this,"personalCenter");
                showPersonalInformationTab();
                break;
            case R.id.ll_service_rules:
                showExamTrainTab();
                break;
            case R.id.ll_schedule:
                showScheduleTab();
                break;
        }
    }

    /**
     * Shows tv_title but sets no text, so the title keeps whatever text the previous tab left in
     * it.
     */
    private void showScheduleTab(){
        tv_title.setVisibility(View.VISIBLE);
        view_ll_bar.setVisibility(View.GONE);
        mRlTitle.setVisibility(View.GONE);
        view_ll_bar.setBackgroundColor(Color.parseColor("#FFA000"));
        updateTabs(1);
        tv_title.setTextColor(0xFFffffff);

        // replace removes whatever fragment sits in framelayout. The cached instance is added
        // again on later visits, so its fields survive tab switches.
        FragmentTransaction fTransaction = getSupportFragmentManager().beginTransaction();
        if (scheduleManageFragment == null)
            scheduleManageFragment = new ScheduleManageFragment();
        fTransaction.replace(R.id.framelayout, scheduleManageFragment);
        fTransaction.commit();
    }


    private void showExamTrainTab(){
        tv_title.setVisibility(View.VISIBLE);
        view_ll_bar.setVisibility(View.VISIBLE);
        mRlTitle.setVisibility(View.GONE);
        view_ll_bar.setBackgroundColor(Color.parseColor("#414045"));
        // Index 2 highlights the training tab; updateTabs maps 0 to orders, 1 to schedule, 2 to
        // training and 3 to personal.
        updateTabs(2);
        tv_title.setText("培训考试");
        tv_title.setTextColor(0xFFffffff);

        FragmentTransaction fTransaction = getSupportFragmentManager().beginTransaction();
        if (examTrainFragment == null)
            examTrainFragment = new ExamTrainFragment();
        fTransaction.replace(R.id.framelayout, examTrainFragment);
        fTransaction.commit();
    }

    private void showIngWorkListTab(){
        view_ll_bar.setVisibility(View.GONE);
        mRlTitle.setVisibility(View.VISIBLE);
        updateTabs(0);

        FragmentManager fragmentManager = getSupportFragmentManager();
        // The fragment is looked up by tag first, so one that the FragmentManager restored after
        // recreation is reused rather than duplicated. That lookup works only because replace
        // below registers the same tag.
        ingWorkListFragment =(IngWorkListFragment) fragmentManager.findFragmentByTag(IngWorkListFragment.class.getSimpleName());
        if (ingWorkListFragment==null){
            ingWorkListFragment = new IngWorkListFragment();
        }
        FragmentTransaction fTransaction = fragmentManager.beginTransaction();
        fTransaction.replace(R.id.framelayout, ingWorkListFragment,IngWorkListFragment.class.getSimpleName());
        fTransaction.commit();
    }

    private void showDoneWorkListTab(){
        view_ll_bar.setVisibility(View.GONE);
        mRlTitle.setVisibility(View.VISIBLE);
        // Both work lists share the orders tab highlight; only the fragment and, via
        // applyListState, the title differ.
        updateTabs(0);

        FragmentManager fragmentManager = getSupportFragmentManager();
        // The tag lookup works as in showIngWorkListTab, so each list keeps at most one tagged
        // instance.
        doneWorkListFragment =(DoneWorkListFragment) fragmentManager.findFragmentByTag(DoneWorkListFragment.class
                .getSimpleName());
        if (doneWorkListFragment==null){
            doneWorkListFragment = new DoneWorkListFragment();
        }
        FragmentTransaction fTransaction = fragmentManager.beginTransaction();
        fTransaction.replace(R.id.framelayout, doneWorkListFragment,DoneWorkListFragment.class.getSimpleName());
        fTransaction.commit();
    }

    private void showPersonalInformationTab(){
        tv_title.setVisibility(View.GONE);
        view_ll_bar.setVisibility(View.GONE);
        mRlTitle.setVisibility(View.GONE);
        updateTabs(3);
        tv_title.setText("个人中心");

        FragmentTransaction fTransaction = getSupportFragmentManager().beginTransaction();
        if (personalInformationFragment == null)
            personalInformationFragment = new PersonalInformationFragment();
        fTransaction.replace(R.id.framelayout, personalInformationFragment);
        // commitAllowingStateLoss lets this commit run after state has been saved, where commit
        // would throw. The other tabs use plain commit.
        fTransaction.commitAllowingStateLoss();
    }

    private void updateTabs(int i) {
        // Every tab is first reset to its grey icon and text, then only the chosen index is
        // highlighted. Any index other than 0 to 3 leaves all four grey.
        mIvNotWorklist.setImageResource(R.drawable.main_tab_order);
        mTvNotWorklist.setTextColor(0xff898989);
        mIvServiceRules.setImageResource(R.drawable.main_tab_train);
        mTvServiceRules.setTextColor(0xff898989);
        mIvPersonalInformation.setImageResource(R.drawable.main_tab_me);
        mTvPersonalInformation.setTextColor(0xff898989);
        mIvSchedule.setImageResource(R.drawable.main_tab_schedule);
        mTvSchedule.setTextColor(0xff898989);

        switch (i) {
            case 0:
                mIvNotWorklist.setImageResource(R.drawable.main_tab_order_on);
                mTvNotWorklist.setTextColor(0xff444444);
                break;
            case 1:
                mIvSchedule.setImageResource(R.drawable.main_tab_schedule_on);
                mTvSchedule.setTextColor(0xff444444);
                break;
            case 2:
                mIvServiceRules.setImageResource(R.drawable.main_tab_train_on);
                mTvServiceRules.setTextColor(0xff444444);
                break;
            case 3:
                mIvPersonalInformation.setImageResource(R.drawable.main_tab_me_on);
                mTvPersonalInformation.setTextColor(0xff444444);
                break;
        }
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Back is handled on key up. A first press, or one more than 2000 ms after the last, shows
        // a hint and consumes the event. A second press within 2000 ms calls finishActivities and
        // still passes the event on. E.g. presses at 10000 and 11500 ms: the first stores 10000,
        // the second sees 1500 <= 2000 and exits.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            long currentTime = System.currentTimeMillis();
            if((currentTime - lastBackPressTime) > 2000) {
                VdsAgent.showToast(Toast.makeText(this, "再按一次可退出程序", Toast.LENGTH_SHORT));
                lastBackPressTime = currentTime; 
                return true; 
            } else {
                ApplicationEx applicationEx = (ApplicationEx) getApplication();
                applicationEx.finishActivities();
            }
        }
        return super.onKeyUp(keyCode, event);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the request code from requestMissingPermissions is handled. The whole permissions
        // array was requested, so result index i matches permissionLabels[i]. An empty
        // grantResults shows nothing.
        if (requestCode == 1001) {
            for (int i = 0; i < grantResults.length; i++) {
                if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                    VdsAgent.showToast(Toast.makeText(this, this.permissionLabels[i] + "权限被禁止", Toast.LENGTH_LONG));
                    // One toast and one settings dialog appear per denied permission, so two
                    // denials stack two dialogs.
                    showPermissionDeniedDialog();
                }
            }
        }
    }

    private void showPermissionDeniedDialog() {
        AlertDialog dialog = DialogHelper.newBuilder(this, "申请权限", "没有获取到必要的权限，点击去设置")
                .setConfirmCallback(new DialogHelper.DialogCallback() {
                    @Override
                    public void onAction() {
                        // Opens the system app-details settings screen for the hard-coded package
                        // name. Request code 1001 brings the return into onActivityResult, which
                        // checks permissions again.
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        Uri uri = Uri.fromParts("package", "com.zaldevex.cleanhelper", null);
                        intent.setData(uri);
                        startActivityForResult(intent, 1001);
                    }
                })
                .setCancelable(false)
                .create();
        VdsAgent.showDialog(dialog);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Location updates stop while the screen is not in the foreground and restart in onResume.
        if (this.locationService != null) {
            this.locationService.stop();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (this.locationService != null) {
            this.locationService.start();
        }
        // The "from" extra is read from the launching intent and then removed, so only the first
        // resume after arriving from an exam screen switches to the training tab.
        String lastActivity = getIntent().getStringExtra("from");
        // The extra is removed from the stored intent, so later resumes read null and stay on the
        // current tab.
        getIntent().removeExtra("from");
        if (ExamDetailInfoActivity.class.getSimpleName().equals(lastActivity) || AnswerQuestionActivity.class.getSimpleName
                ().equals(lastActivity)) {
            showExamTrainTab();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogUtils.log("MainActivity", "onActivityResult:  MainActivity");
        // Results go to the list on screen: the in-progress list (listState 1) or the completed
        // list (listState 2).
        if (listState == 1) {
            // A list fragment stays null until its tab is first shown, and in that case the result
            // is dropped.
            if (ingWorkListFragment != null) {
                ingWorkListFragment.onActivityResult(requestCode, resultCode, data);
            }
        } else {
            if (doneWorkListFragment != null)
                doneWorkListFragment.onActivityResult(requestCode, resultCode, data);
        }

        // Returning from the settings screen rechecks permissions and prompts again for any that
        // are still missing. The 1001 result is also forwarded to the list fragment above first.
        if (requestCode == 1001) {
            requestMissingPermissions();
        }
    }

    private void showStateSelectPopup() {
        // Inflated with a null parent, so the layout's root layout params are ignored and the size
        // comes from the PopupWindow arguments.
        View viewContent = LayoutInflater.from(activityContext).inflate(R.layout.dialog_select_state, null);
        View dialog_selectState_iv_notHave = viewContent.findViewById(R.id.dialog_selectState_iv_notHave);
        View dialog_selectState_iv_completed = viewContent.findViewById(R.id.dialog_selectState_iv_completed);
        notHaveTextView = (TextView) viewContent.findViewById(R.id.tv_not_have);
        completedTextView = (TextView) viewContent.findViewById(R.id.tv_completed);
        // Marks the current list: orange text and a visible indicator image for the active option,
        // grey text and a hidden indicator for the other.
        if (listState == 1) {
            notHaveTextView.setTextColor(0xffffa000);
            completedTextView.setTextColor(0xff666666);
            dialog_selectState_iv_notHave.setVisibility(View.VISIBLE);
            dialog_selectState_iv_completed.setVisibility(View.GONE);
        } else if (listState == 2) {
            completedTextView.setTextColor(0xffffa000);
            notHaveTextView.setTextColor(0xff666666);
            dialog_selectState_iv_completed.setVisibility(View.VISIBLE);
            dialog_selectState_iv_notHave.setVisibility(View.GONE);
        }
        View view_add = viewContent.findViewById(R.id.view_add);
        // The true focusable flag, together with outside-touchable, lets a tap outside or Back
        // dismiss the popup.
        dropDownWindow = new PopupWindow(viewContent, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams
                .WRAP_CONTENT, true);
        dropDownWindow.setOutsideTouchable(true);
        // The arrow shows the open state while the popup is up, and the dismiss listener below
        // restores it.
        mIvDorpDown.setImageResource(R.drawable.orderlist_shrink);
        VdsAgent.showAsDropDown(dropDownWindow, mRlTitle);
        // An alpha of 150 out of 255 makes view_add's background about 59% opaque. Tapping it
        // dismisses the popup.
        view_add.getBackground().setAlpha(150);   //0~255透明度值
        view_add.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this,v);
                if (dropDownWindow != null) {
                    dropDownWindow.dismiss();
                }
            }
        });
        dropDownWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                mIvDorpDown.setImageResource(R.drawable.orderlist_expand);
            }
        });
        notHaveTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this,v);
                // listState is set first because applyListState reads it to pick the title and
                // colors, and so later activity results reach the newly shown list.
                listState = 1;
                applyListState();
                showIngWorkListTab();

            }
        });
        completedTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this,v);
                listState = 2;
                applyListState();
                showDoneWorkListTab();
            }
        });
    }

    private void applyListState() {
        // Updates the title and popup colors from listState, then dismisses the popup. Values
        // other than 1 or 2 change no text but still dismiss.
        if (listState == 1) {
            mTvTitleContent.setText("进行中");
            notHaveTextView.setTextColor(0xffffa000);
            completedTextView.setTextColor(0xff666666);
        } else if (listState == 2) {
            mTvTitleContent.setText("已完成");
            completedTextView.setTextColor(0xffffa000);
            notHaveTextView.setTextColor(0xff666666);
        }

        if (dropDownWindow != null) {
            dropDownWindow.dismiss();
        }
    }

    private LocationService locationService;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The application's shared service is stopped and unregistered under the same three checks
        // as onStart, so a failed check in one skips the other too.
        if (this.application != null && this.application.locationService != null && this.application.locationListener != null) {
            this.application.locationService.stop();
            this.application.locationService.unregisterListener(this.application.locationListener);
        }
        // clearOrder runs even when onCreate returned early.
        ApplicationEx.getState().clearOrder();
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (this.application != null && this.application.locationService != null && this.application.locationListener != null) {
            // locationService stays null until this succeeds, and onPause and onResume skip it while
            // it is null.
            this.locationService = this.application.locationService;
            this.locationService.registerListener(this.application.locationListener);
        }
    }

    /**
     * 验证应用重复安装
     */
    private void checkDuplicateInstall() {
        // Counts installed packages whose name equals this app's. Flag 0 requests no extra package
        // details, since only packageName is read. A count above 1 shows a dialog whose confirm
        // finishes this activity.
        String packageName = activityContext.getPackageName();
        PackageManager pm = activityContext.getPackageManager();
        List<PackageInfo> packages = pm.getInstalledPackages(0);
        int count = 0;
        for (PackageInfo info : packages) {
            if (packageName.equals(info.packageName)) {
                count++;
            }
        }
        LogUtils.log("MainActivity", "validStart:  " + packageName + " , ");
        LogUtils.log("MainActivity", "validStart:  " + count);
        if (count > 1) {
            // The message shows the cache directory path on one line and a fixed suffix on the
            // next.
            String error = getCacheDir().toString() + "\n" + "AAA";
            AlertDialog dialog = DialogHelper.newBuilder(this)
                    .setMessage("程序状态不正确，请联系管理员\n" + error)
                    .setConfirmCallback(new DialogHelper.DialogCallback() {
                        @Override
                        public void onAction() {
                            MainActivity.this.finish();
                        }
                    })
                    .create();
            VdsAgent.showDialog(dialog);
        }
    }
}
