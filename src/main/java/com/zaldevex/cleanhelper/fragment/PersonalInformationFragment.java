/*
 * Shows the signed-in user's profile page and handles its actions. Name, company and avatar come
 * from the local user database, and the income sum and verification data come from server
 * requests. userInfo and incomeSum stay in fields, so a recreated view reuses them, while
 * verification data is fetched again each time. Taps open the verification screen, place support
 * calls after a runtime permission check, switch to the host's schedule tab, check for updates or
 * log out. Five quick avatar taps open a debug screen.
 */
package com.zaldevex.cleanhelper.fragment;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.umeng.analytics.MobclickAgent;
import com.zaldevex.cleanhelper.MainActivity;
import com.zaldevex.cleanhelper.R;
import com.zaldevex.cleanhelper.activities.DebugActivity;
import com.zaldevex.cleanhelper.activities.LoginActivity;
import com.zaldevex.cleanhelper.activities.MyRecommendCodeActivity;
import com.zaldevex.cleanhelper.activities.ReportActivity;
import com.zaldevex.cleanhelper.activities.VerifiedUserActivity;
import com.zaldevex.cleanhelper.api.UploadService;
import com.zaldevex.cleanhelper.api.UrlConfig;
import com.zaldevex.cleanhelper.base.ApplicationEx;
import com.zaldevex.cleanhelper.data.UserDao;
import com.zaldevex.cleanhelper.update.UpdateManager;
import com.zaldevex.cleanhelper.model.UserInfo;
import com.zaldevex.cleanhelper.model.VerifiedInfo;
import com.zaldevex.cleanhelper.net.callback.BaseResponseCallback;
import com.zaldevex.cleanhelper.net.callback.StringCallback;
import com.zaldevex.cleanhelper.util.DialogHelper;
import com.zaldevex.cleanhelper.util.PrefsHelper;
import com.zaldevex.cleanhelper.util.ToastUtils;
import com.zaldevex.cleanhelper.widget.CircleImageView;

import java.util.HashMap;

public class PersonalInformationFragment extends BaseFragment implements View.OnClickListener {

    private LinearLayout scoreLayout;
    private Context hostContext;

    private TextView nameText;
    private TextView authStatusText;
    private TextView companyText;
    private TextView moneyText;

    /**
     * Read from prefs on every onCreateView; it keys the income request, the verification request
     * and the local user lookup.
     */
    private String userId;
    /**
     * Raw response string of the income request, cached so a recreated view skips the request.
     */
    private String incomeSum;
    private UserInfo userInfo;
    /**
     * Set only by a successful verification response; the verification tap refuses to continue
     * while it is null.
     */
    private VerifiedInfo verifiedInfo;
    private CircleImageView avatarView;

    private View updateView;
    private View logoutView;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View layout = inflater.inflate(R.layout.fragment_personal_information_new, null);
        bindViews(layout);
        setClickListeners(layout);
        // userId is read from prefs inside this call, so hostContext must already be set by onAttach.
        loadUserData();
        return layout;
    }


    private void loadUserData() {
        userId = PrefsHelper.getUid(hostContext);
        if (userInfo != null) {
            showUserInfo(userInfo);
        } else {
            loadUserInfo();
        }
        if (incomeSum != null) {
            moneyText.setText(incomeSum);
        } else {
            requestIncome("innerCleanApi/zrs/income/sum");
        }
        // Runs on every view creation, unlike the two cached lookups above, so the status label is
        // refreshed each time.
        requestVerifiedInfo();
    }

    private void requestVerifiedInfo() {
        HashMap<String, Object> request = new HashMap<>();
        request.put("userId", userId);
        UploadService.getInstance().postRequest(request, "innerCleanApi/zrs/user/findNameAndCard", new BaseResponseCallback<VerifiedInfo>() {
            @Override
            public void onData(VerifiedInfo verifiedInfo) {
                super.onData(verifiedInfo);
                PersonalInformationFragment.this.verifiedInfo = verifiedInfo;
                // The stored status also drives onClick, where a value of 1 stops the verification
                // screen from opening again.
                authStatus = verifiedInfo.getAuthenticationStatus();
                updateAuthStatusText();
            }

            @Override
            public void deliverError(String error) {
                super.deliverError(error);
                ToastUtils.showToast(hostContext, error);
            }
        });
    }


    private void updateAuthStatusText() {
        // Only 1, 5 and 10 have labels; -1 and any other value leave the label as it was.
        if (authStatus == 1) {
            authStatusText.setText("已认证");
        } else if (authStatus == 5) {
            authStatusText.setText("认证失败");
        } else if (authStatus == 10) {
            authStatusText.setText("未认证");
        }
    }

    private void bindViews(View layout) {
        logoutView = layout.findViewById(R.id.personal_rl_logout);
        nameText = ((TextView) layout.findViewById(R.id.user_name_providername));
        companyText = ((TextView) layout.findViewById(R.id.user_company));
        moneyText = ((TextView) layout.findViewById(R.id.tv_money));
        scoreLayout = (LinearLayout) layout.findViewById(R.id.userInfo_commentScore);
        updateView = layout.findViewById(R.id.personal_rl_update);
        avatarView = ((CircleImageView) layout.findViewById(R.id.userIcon));
        TextView versionNameText = (TextView) layout.findViewById(R.id.personal_tv_versionName);
        // The label is a fixed literal rather than being read from the installed package.
        String versionName = "v3.8.6(" + 59 + ")";
        versionNameText.setText(versionName);
        authStatusText = ((TextView) layout.findViewById(R.id.personal_tv_authenticateStatus));
    }

    private void requestIncome(String url) {
        // The response string is shown as received, without formatting, and cached in incomeSum.
        UploadService.getInstance().postWithUid(userId, url, new StringCallback() {
            @Override
            public void deliverData(String s) {
                incomeSum = s;
                moneyText.setText(incomeSum);
            }
        });
    }

    /**
     * Reads the user from the local database. If none is stored, a dialog that cannot be cancelled
     * forces logout. hostContext must be a MainActivity here.
     */
    public void loadUserInfo() {
        UserDao userDao = new com.zaldevex.cleanhelper.data.UserDao(hostContext.getApplicationContext());
        // userId must already have been read by loadUserData; a null result means no user is
        // stored for it.
        userInfo = userDao.queryUserByUid(userId);
        if (userInfo != null) {
            showUserInfo(userInfo);
        } else {
            DialogHelper.newBuilder((MainActivity) hostContext, null, "登录信息失效，请重新登录")
                    .setSingleButton()
                    .setConfirmCallback(new DialogHelper.DialogCallback() {
                        @Override
                        public void onAction() {
                            logout();
                        }
                    })
                    .setCancelable(false)
                    .create().show();
        }
    }


    /**
     * View id of the call row last tapped, kept so a granted permission can resume the same call;
     * -1 before any call.
     */
    int pendingCallId = -1;

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // 100 is the code requestCallPermission passes; on a grant, callPhone runs again, now
        // passes the permission check and dials.
        if (requestCode == 100) {
            if (grantResults.length > 0 &&
                    grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                callPhone(pendingCallId);
            } else {
                Toast.makeText(getActivity().getApplicationContext(), "电话被拒绝", Toast.LENGTH_SHORT).show();
            }
        }
    }


    private void setClickListeners(View view) {
        updateView.setOnClickListener(this);
        scoreLayout.setOnClickListener(this);
        view.findViewById(R.id.rl_connection_supplier).setOnClickListener(this);//供应商电话
        view.findViewById(R.id.rl_connection_ziru).setOnClickListener(this);
        view.findViewById(R.id.rl_schedule).setOnClickListener(this);
        view.findViewById(R.id.rl_storeValueCard).setOnClickListener(this);
        view.findViewById(R.id.currentIncome).setOnClickListener(this);
        view.findViewById(R.id.rl_authenticateUser).setOnClickListener(this);
        logoutView.setOnClickListener(this);
        avatarView.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_authenticateUser:
                // Already verified users only get a toast. Others need verifiedInfo, which is sent
                // as a JSON string, and the result returns through onActivityResult with code 100.
                if (authStatus == 1) {
                    ToastUtils.showToast(hostContext, "已成功进行认证");
                    return;
                }
                if (verifiedInfo == null) {
                    ToastUtils.showToast(hostContext, "数据错误，请稍后再试");
                    return;
                }
                Intent intent = new Intent(hostContext, VerifiedUserActivity.class);
                intent.putExtra("verifiedInfo", JSON.toJSONString(verifiedInfo));
                startActivityForResult(intent, 100);
                break;
            case R.id.userIcon:
                onAvatarTapped();
                break;
            case R.id.rl_connection_supplier: // 联系供应商客服
            // Both rows share callPhone, which picks the number from the view id.
            case R.id.rl_connection_ziru:   // 联系客服
                callPhone(v.getId());
                break;
            case R.id.rl_schedule: // 日程管理
                // Clicks the host activity's own schedule tab view rather than starting a screen,
                // so the host must contain that view.
                getActivity().findViewById(R.id.ll_schedule).performClick();
                MobclickAgent.onEvent(hostContext, "schedulemanager");
                break;
            case R.id.rl_storeValueCard:
                startActivity(new Intent(hostContext, MyRecommendCodeActivity.class));
                break;
            case R.id.personal_rl_logout: //退出登录
                showLogoutDialog();
                break;
            case R.id.userInfo_commentScore: //评分
                startActivity(new Intent(hostContext, ReportActivity.class));
                MobclickAgent.onEvent(hostContext, "cleaner_rank");
                break;
            case R.id.personal_rl_update: //升级
                UpdateManager.getInstance().checkUpdate(hostContext, true);
                break;

        }
    }

    private void callPhone(int callId) {
        // Stored before the permission branch so onRequestPermissionsResult can retry with the
        // same row.
        pendingCallId = callId;
        // The explanation dialog appears only on API 23 and up with the permission missing; in
        // every other case the code goes straight to dialing.
        if (ContextCompat.checkSelfPermission(getActivity(),
                Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED
                && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {//没有获取权限且系统版本不低于6.0
            //申请权限
            String[] requetPermissions = new String[]{Manifest.permission.CALL_PHONE};
            requestCallPermission(requetPermissions, 100);
        } else {
            String phoneNumber = null;
            // Without a loaded user there is no number, and nothing happens.
            if (userInfo == null) return;
            if (pendingCallId == R.id.rl_connection_supplier) { // 联系供应商客服
                phoneNumber = userInfo.getProviderPhone();
            }
            if (pendingCallId == R.id.rl_connection_ziru) {   // 联系客服
                phoneNumber = userInfo.getZrPhone();
            }
            if (phoneNumber != null) {
                // 跳转系统拨打电话
                Intent intent = new Intent();
                // ACTION_CALL places the call directly instead of opening the dialer, which is why
                // CALL_PHONE is needed.
                intent.setAction(Intent.ACTION_CALL);
                intent.setData(Uri.parse("tel:" + phoneNumber));
                startActivity(intent);
            } else {
                ToastUtils.showToast(hostContext, "未找到电话号码");
            }

        }
    }


    private void showLogoutDialog() {
        // The dialog cannot be cancelled by back press or an outside tap; confirming calls logout.
        DialogHelper.newBuilder((MainActivity) hostContext, "退出", "是否确认退出登录")
                .setConfirmCallback(new DialogHelper.DialogCallback() {
                    @Override
                    public void onAction() {
                        logout();
                    }
                })
                .setCancelable(false)
                .create().show();
    }


    private void logout() {
        final Activity activity = getActivity();
        // Returns when the fragment is detached, since every step below needs the activity.
        if (activity == null || !isAdded()) return;
        // The database wipe is handed to submitTask as a Runnable, and the remaining steps run
        // here without waiting on it.
        UploadService.getInstance().submitTask(new Runnable() {
            @Override
            public void run() {
                UserDao userDao = new UserDao(hostContext);
                userDao.deleteAll();
            }
        });
        Intent intent = new Intent(activity, LoginActivity.class);
        // CLEAR_TOP removes activities above an existing LoginActivity in the task, and finish
        // closes the current host.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivity(intent);
        activity.finish();
        // Shared app state and the user prefs are cleared after the login screen is started, then
        // analytics are told the profile signed off.
        ApplicationEx.getState().clear();

        PrefsHelper.clearUserPrefs(activity);
        MobclickAgent.onProfileSignOff();
    }


    private void showUserInfo(UserInfo userInfo) {
        String name = userInfo.getName();
        String company = userInfo.getProvider();

        // Empty values leave the layout's default text in place.
        if (!TextUtils.isEmpty(name)) {
            nameText.setText(name);
        }
        if (!TextUtils.isEmpty(company)) {
            companyText.setText(company);
        }
        try {
            // The avatar URL is imageBaseUrl plus headPic, and usericon shows while loading and on
            // error; if the call throws, the view's load is cleared instead.
            Glide.with(PersonalInformationFragment.this)
                    .load(UrlConfig.imageBaseUrl + userInfo.getHeadPic())
                    .placeholder(R.drawable.usericon)
                    .error(R.drawable.usericon)
                    .into(avatarView);
        } catch (Exception e2) {
            Glide.clear(avatarView);
        }
    }


    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Set here so it is available to onCreateView and the click handlers.
        hostContext = activity;
    }

    private void requestCallPermission(final String[] permissions, final int requestCode) {
        // Only a confirm button is set, and requestPermissions is the fragment's own, so the
        // result arrives in this fragment's onRequestPermissionsResult.
        new AlertDialog.Builder(getActivity())
                .setTitle("申请权限")
                .setMessage("您正在申请电话的权限,请授权")
                .setPositiveButton("确认", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        requestPermissions(permissions, requestCode);
                    }
                }).create().show();
    }


    @Override
    public void onResume() {
        super.onResume();
        // Glide loads for this fragment are paused and resumed together with its lifecycle.
        Glide.with(this).resumeRequests();
    }

    @Override
    public void onPause() {
        super.onPause();
        Glide.with(this).pauseRequests();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancels any avatar load still targeting the view being destroyed.
        Glide.clear(avatarView);
    }

    /**
     * Times of up to five recent avatar taps; null until the first tap and again after the debug
     * screen opens.
     */
    long[] tapTimes = null;

    // 800毫秒内连续点击5次头像进入调试页面
    private void onAvatarTapped() {
        if (tapTimes == null) tapTimes = new long[5];
        long now = System.currentTimeMillis();
        // Each tap fills the next zero slot, but if more than 800 ms have passed since the first
        // stored tap, the array is wiped and this tap becomes the first. Example: taps at 0, 150,
        // 300, 450 and 600 ms fill all five slots.
        for (int i = 0; i < tapTimes.length; i++) {
            long timeLength = now - tapTimes[0];
            if (timeLength > 800) {
                for (int j = 0; j < tapTimes.length; j++) {
                    tapTimes[j] = 0;
                }
                tapTimes[0] = now;
                break;
            }

            if (tapTimes[i] == 0) {
                tapTimes[i] = now;
                break;
            }
        }
        // All five slots are filled and the last is under 800 ms after the first, as 600 - 0 in
        // the example; resetting to null starts the count over.
        if (tapTimes[tapTimes.length - 1] > 0 && tapTimes[tapTimes.length - 1] - tapTimes[0] < 800) {
            DebugActivity.start(hostContext);
            tapTimes = null;
        }
    }

    /**
     * Holds -1 until a verification response or an activity result sets it.
     */
    private int authStatus = -1;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 100 && resultCode == Activity.RESULT_OK) {
            if (data == null) return;
            // A missing extra yields -1, which updateAuthStatusText leaves without a label.
            authStatus = data.getIntExtra("verfiedResult", -1);
            updateAuthStatusText();
        }
    }
}
