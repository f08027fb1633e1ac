/*
 * Shows the logged-in user's name and avatar above a two-page pager that holds a weekly and a
 * monthly report fragment. onCreate binds the views, fills the user header, then adds the
 * fragments in a fixed order, so page 0 is weekly and page 1 is monthly. The two tab labels and
 * the pager stay in step both ways: swiping fires onPageSelected, tapping a label sets the page,
 * and both paths recolor the labels through updateTabColor. onDestroy cancels the avatar load.
 */
package com.zaldevex.cleanhelper.activities;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.zaldevex.cleanhelper.R;
import com.zaldevex.cleanhelper.api.UrlConfig;
import com.zaldevex.cleanhelper.base.BaseActivity;
import com.zaldevex.cleanhelper.data.UserDao;
import com.zaldevex.cleanhelper.fragment.MonthlyReportFragment;
import com.zaldevex.cleanhelper.fragment.WeeklyReportFragment;
import com.zaldevex.cleanhelper.funcAdapter.FragmentListAdapter;
import com.zaldevex.cleanhelper.model.UserInfo;
import com.zaldevex.cleanhelper.util.PrefsHelper;
import com.zaldevex.cleanhelper.widget.CircleImageView;

import java.util.ArrayList;

public class ReportActivity extends BaseActivity {

  @BindView(R.id.report_civ_userIcon)
  CircleImageView mReportCivUserIcon;

  @BindView(R.id.report_tv_userName)
  TextView mReportTvUserName;

  @BindView(R.id.report_vp)
  ViewPager mReportVp;

  @BindView(R.id.report_tv_weekly)
  TextView mReportTvWeekly;

  @BindView(R.id.report_tv_monthly)
  TextView mReportTvMonthly;

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_report);
    ButterKnife.bind(this);
    setTitle(R.string.commontitle_report);
    loadUserInfo();
    WeeklyReportFragment weeklyReportFragment = new WeeklyReportFragment();
    MonthlyReportFragment monthlyReportFragment = new MonthlyReportFragment();
    // The order of this list defines the page indexes that onViewClicked and updateTabColor
    // hard-code.
    ArrayList<Fragment> fragmentList = new ArrayList<>(2);
    fragmentList.add(weeklyReportFragment);
    fragmentList.add(monthlyReportFragment);
    FragmentListAdapter fragmentListAdapter =
        new FragmentListAdapter(getSupportFragmentManager());
    fragmentListAdapter.setFragments(fragmentList);
    mReportVp.setAdapter(fragmentListAdapter);
    mReportVp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
      @Override public void onPageScrolled(int position, float positionOffset,
          int positionOffsetPixels) {

      }

      @Override public void onPageSelected(int position) {
        updateTabColor(position);
      }

      @Override public void onPageScrollStateChanged(int state) {

      }
    });
  }

  private void loadUserInfo() {
    UserDao userDao = new UserDao(this);
    String userId = PrefsHelper.getUid(this);

    // The user record is looked up locally by the id stored in preferences, and its name and head
    // picture path fill the header.
    UserInfo userInfo = userDao.queryUserByUid(userId);
    String userName = userInfo.getName();
    mReportTvUserName.setText(userName);
    String headPath = userInfo.getHeadPic();
    // The stored head path is appended to the image base URL. The default user icon shows while
    // the image loads and also if the load fails.
    Glide.with(this).load(UrlConfig.imageBaseUrl + headPath)
        .placeholder(R.drawable.usericon)
        .error(R.drawable.usericon)
        .into(mReportCivUserIcon);
  }

  @OnClick({ R.id.common_back, R.id.report_tv_weekly, R.id.report_tv_monthly })
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.common_back:
        finish();
        break;
      case R.id.report_tv_weekly:
        mReportVp.setCurrentItem(0);
        // The color is also set here because calling setCurrentItem on the page already showing
        // fires no page-selected callback.
        updateTabColor(0);
        break;
      case R.id.report_tv_monthly:
        mReportVp.setCurrentItem(1);
        updateTabColor(1);
        break;
    }
  }

  /**
   * Highlights the selected label in orange and greys the other. Any position other than 0 or 1
   * leaves both colors unchanged.
   */
  private void updateTabColor(int position) {
    if (position == 0) {
      mReportTvWeekly.setTextColor(Color.parseColor("#FFA000"));
      mReportTvMonthly.setTextColor(Color.parseColor("#444444"));
    } else if (position == 1) {
      mReportTvMonthly.setTextColor(Color.parseColor("#FFA000"));
      mReportTvWeekly.setTextColor(Color.parseColor("#444444"));
    }
  }

  @Override protected void onDestroy() {
    super.onDestroy();
    Glide.clear(mReportCivUserIcon);
  }
}
