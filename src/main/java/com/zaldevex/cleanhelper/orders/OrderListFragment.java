/*
 * Container fragment that shows two order-list pages, inner and outer cleaning, in a ViewPager
 * with an underline indicator, and puts order counts in the two tab labels. onCreateView binds
 * views, builds the pager from the subclass's createPagers, then runs onRefresh. onRefresh resets
 * both labels and fires two count requests whose callbacks rewrite them. getOrderStatus, also from
 * the subclass, drives both requests: 0 selects ongoing work and the unconfirmed/total label. Tab
 * colours follow both clicks and swipes, and activity results are forwarded to the child pages.
 */
package com.zaldevex.cleanhelper.orders;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.zaldevex.cleanhelper.R;
import com.zaldevex.cleanhelper.api.UploadService;
import com.zaldevex.cleanhelper.fragment.BaseFragment;
import com.zaldevex.cleanhelper.funcAdapter.FragmentListAdapter;
import com.zaldevex.cleanhelper.net.callback.StringCallback;
import com.zaldevex.cleanhelper.util.CollectionUtil;
import com.zaldevex.cleanhelper.util.DisplayUtils;
import com.zaldevex.cleanhelper.util.JsonUtil;
import com.zaldevex.cleanhelper.util.PrefsHelper;
import com.zaldevex.cleanhelper.widget.UnderlinePageIndicator;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class OrderListFragment extends BaseFragment implements View.OnClickListener {
    @BindView(R.id.work_list_vp)
    ViewPager workListPager;
    @BindView(R.id.worklist_Indicator)
    UnderlinePageIndicator underlinePageIndicator;
    @BindView(R.id.workList_tv_innerClean)
    TextView mWorkListTvInnerClean;
    @BindView(R.id.workList_tv_outerClean)
    TextView mWorkListTvOuterClean;

    private Unbinder unbinder;
    protected OrderBasePager outerCleanPager;
    protected OrderBasePager innerCleanPager;
    protected ArrayList<Fragment> pagerFragments;

    protected boolean needsInitialLoad = true;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_work_list, null);
        // Binding must come before initPagers, since selectTab and the pager setup use the bound
        // views.
        unbinder = ButterKnife.bind(this, rootView);
        initPagers();
        onRefresh();
        return rootView;
    }

    private void initPagers() {
        selectTab(0);
        // Keeps up to two pages on each side alive, so switching tabs does not rebuild the list
        // fragments.
        workListPager.setOffscreenPageLimit(2);
        pagerFragments = createPagers();
        // The child fragment manager is used because the pages are nested inside this fragment.
        FragmentListAdapter adapter = new FragmentListAdapter(getChildFragmentManager(), pagerFragments);
        workListPager.setAdapter(adapter);
        workListPager.addOnPageChangeListener(new PageChangeListener());
        underlinePageIndicator.setViewPager(workListPager);
        // 92 dp is converted to pixels for the current screen density.
        underlinePageIndicator.setIndicatorLength(DisplayUtils.dpToPixels(context, 92.0F));
    }


    @Override
    protected void onRefreshEvent(int event) {
        needsInitialLoad = false;
        onRefresh();
    }

    @Override
    protected void onRefresh() {
        // Skipped while detached, since the count requests read context and their callbacks update
        // labels.
        if (getActivity() != null) {
            resetTabLabels();
            loadInnerCleanCount();
            loadOuterCleanCount();
        }
    }


    @OnClick({R.id.workList_tv_innerClean, R.id.workList_tv_outerClean})
    @Override
    @Instrumented
    public void onClick(View view) {
        // A click highlights its label and moves the pager, whose onPageSelected then calls
        // selectTab again with the same position.
        VdsAgent.onClick(this, view);
        switch (view.getId()) {
            case R.id.workList_tv_innerClean:
                selectTab(0);
                workListPager.setCurrentItem(0);
                break;
            case R.id.workList_tv_outerClean:
                selectTab(1);
                workListPager.setCurrentItem(1);
                break;
        }
    }

    /**
     * 根据　未服务，已服务点击选择不同的TextView
     * 并设置页面跳转
     *
     * @param position 当前ViewPager显示的界面
     */
    private void selectTab(int position) {
        // Both labels get the unselected colour first and only the chosen one is highlighted; a
        // position other than 0 or 1 leaves both unselected.
        mWorkListTvInnerClean.setTextColor(0xFF747474);
        mWorkListTvOuterClean.setTextColor(0xFF747474);
        switch (position) {
            case 0:
                mWorkListTvInnerClean.setTextColor(0xFFFFA000);
                break;
            case 1:
                mWorkListTvOuterClean.setTextColor(0xFFFFA000);
                break;
        }
    }


    /**
     * 设置界面
     * 根据界面上传的未服务和已服务的状态更新标签
     */
    protected void updateInnerCleanLabel(String mcNum, String mcWithoutConfirmNum) {
        // For status 0, mcNum "12" and mcWithoutConfirmNum "3" give "对内保洁 3/12"; other statuses
        // give "对内保洁 12". A zero total keeps the plain label from resetTabLabels.
        int count = Integer.valueOf(mcNum);
        if (getOrderStatus()==0) {
            Integer unconfirmedCount = Integer.valueOf(mcWithoutConfirmNum);
            if (count > 0) {
                mWorkListTvInnerClean.setText("对内保洁 " + (unconfirmedCount == null ? 0 : unconfirmedCount) + "/" + mcNum);
            }
            return;
        }
        if (count > 0) {
            mWorkListTvInnerClean.setText("对内保洁 " + mcNum);
        }
    }

    private void resetTabLabels() {
        mWorkListTvInnerClean.setText("对内保洁");
        mWorkListTvOuterClean.setText("对外保洁");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    protected abstract ArrayList<Fragment> createPagers();

    /**
     * PageChange监听器
     * 监听滑动到那个页面
     */
    private class PageChangeListener implements ViewPager.OnPageChangeListener {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            selectTab(position);
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    }

    public void loadInnerCleanCount() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("uid", PrefsHelper.getUid(context));
        if (getOrderStatus()==0) {
            params.put("workType", "ongoing");
        } else {
            params.put("workType", "finish");
        }
        UploadService.getInstance().postRequest(params, "innerCleanApi/zrs/ordernum/internalNum", new StringCallback() {
            @Override
            public void deliverData(String data) {
                handleCounts(data);
            }

            public void handleCounts(String orderCount) {

                // The reply can arrive after the fragment left its activity, in which case the
                // labels are left alone.
                if (getActivity() == null)
                    return;
                try {
                    JSONObject countObject = new JSONObject(orderCount);
                    String mcNum = JsonUtil.getIntAsString(countObject, "mcNum");
                    String mcWithoutConfirmNum = JsonUtil.getIntAsString(countObject, "mcWithoutConfirmNum");
                    updateInnerCleanLabel(mcNum, mcWithoutConfirmNum);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    public void loadOuterCleanCount() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("uid", PrefsHelper.getUid(context));
        params.put("orderStatus", getOrderStatus());
        // Paging values are sent, though only the count field of the reply is read.
        params.put("pageSize", 10);
        params.put("page", 1);
        UploadService.getInstance().postRequest(params, "innerCleanApi/zrs/generalclean/servicerOrder/count", new StringCallback() {
            // Starts at "0" and lives in this one callback object, so onFinish shows "0" when no
            // data was delivered.
            String countText = "0";

            @Override
            public void deliverData(String data) {
                handleCount(data);
            }

            public void handleCount(String countString) {
                try {
                    countText = JsonUtil.getJsonString(countString, "count");
                    // Counts are capped for display, so 150 becomes "99"; text that is not a
                    // number falls back to "0".
                    if (Integer.valueOf(countText) > 99) {
                        countText = "99";
                    }
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                    countText = "0";
                }
            }

            @Override
            public void onFinish() {
                // The label is null once unbind has run in onDestroyView before the reply arrived.
                if (mWorkListTvOuterClean != null) {
                    mWorkListTvOuterClean.setText("对外保洁 " + countText);
                }
            }
        });
    }

    protected abstract int getOrderStatus();



    //触发　ChildFagment　的　onActivityResult
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes the result to every child page so OrderBasePager can refresh or handle returns
        // from the detail screen.
        if (!isAdded() || getChildFragmentManager() == null) {
            return;
        }
        List<Fragment> childFragments = getChildFragmentManager().getFragments();
        if (CollectionUtil.isEmpty(childFragments)) {
            return;
        }
        for (Fragment fragment : childFragments) {
            fragment.onActivityResult(requestCode, resultCode, data);
        }
    }
}
