/*
 * Lists one month's stored-value card records for the logged-in user, ten per page, and switches
 * between exclusive and general cards. onCreate takes the month from the systemTime extra, builds
 * the request map with initParams and loads page 1. Reaching the bottom of the list fetches
 * further pages through loadNextPage. Each response sets total and passes a list to showList,
 * which replaces or appends the adapter's data. The static cardType drives the request, the tab
 * colors and a fallback: an empty first exclusive page switches to general cards, and an empty
 * general result sets -1.
 */
package com.zaldevex.cleanhelper.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.zaldevex.cleanhelper.R;
import com.zaldevex.cleanhelper.base.BaseActivity;
import com.zaldevex.cleanhelper.funcAdapter.SalingDetailAdapter;
import com.zaldevex.cleanhelper.model.StoreValueCard;
import com.zaldevex.cleanhelper.model.StoreValueCardModel;
import com.zaldevex.cleanhelper.api.UploadService;
import com.zaldevex.cleanhelper.util.CollectionUtil;
import com.zaldevex.cleanhelper.util.DateUtil;
import com.zaldevex.cleanhelper.util.PrefsHelper;
import com.zaldevex.cleanhelper.util.ToastUtils;

import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class SalingDetailActivity extends BaseActivity {

  @BindView(R.id.salingDetail_lv_salingDetail)
  ListView lv_salingDetail;
  @BindView(R.id.salingDetail_tv_none)
  TextView salingDetailTvNone;
  @BindView(R.id.salingRecord_tv_recommend)
  TextView mSalingRecordTvRecommend;
  @BindView(R.id.salingRecord_tv_CommmonValueCard)
  TextView mSalingRecordTvCommmonValueCard;
  @BindView(R.id.salingRecord_tv_specialValueCard)
  TextView mSalingRecordTvSpecialValueCard;
  @BindView(R.id.common_title)
  TextView mCommonTitle;
  @BindView(R.id.common_back)
  ImageView mCommonBack;
  @BindView(R.id.common_confirm)
  TextView mCommonConfirm;
  private boolean isAtBottom = false;
  SalingDetailAdapter adapter;
  private boolean noMoreData;
  boolean isLoading = false;
  /**
   * -1 means no response has set a total yet, so loadNextPage cannot judge whether more pages
   * exist.
   */
  long total = -1;
  /**
   * Because the field is static, the last card type carries over to the next instance of this
   * screen. -1 marks a month where neither card type had records.
   */
  public static int cardType = 1;//0:通用卡 1:专属卡
  int pageNum = 1;
  private long systemTime;
  private HashMap<String, Object> params;
  private List<StoreValueCard> dataList;

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_salingdetail);
    ButterKnife.bind(this);
    systemTime = getIntent().getLongExtra("systemTime", -1);
    setCardType(cardType == -1 ? 1 : cardType); // a month without cards leaves -1: start again from exclusive cards

    setTitleText(DateUtil.monthOf(systemTime) + "月"+ getResources().getString(R.string.common_title_salingDetail));

    initParams();

    adapter = new SalingDetailAdapter(this);
    lv_salingDetail.setAdapter(adapter);
    // A scroll state change at the bottom asks for the next page; isLoading and noMoreData are what
    // stop repeat requests.
    lv_salingDetail.setOnScrollListener(new AbsListView.OnScrollListener() {
      @Override public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (isAtBottom) {
          if (!SalingDetailActivity.this.noMoreData) {
            ToastUtils.showToast(SalingDetailActivity.this, "正在加载");
          }
          loadNextPage();
        }
      }

      @Override public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
          int totalItemCount) {
        // This is also true for an empty list, where 0 + 0 == 0.
        isAtBottom = (firstVisibleItem + visibleItemCount == totalItemCount);
      }
    });

    loadPage(pageNum);
  }

  /**
   * Only one page request runs at a time; isLoading is cleared in the response's onFinish. With 10
   * records per page and a total of 25, page 2 gives 20 < 25, so page 3 is fetched; after that, 30
   * >= 25 marks no more data.
   */
  private void loadNextPage() {
    if (isLoading) {
      return;
    }
    isLoading = true;
    if (total != -1) {
      // The multiplier must match the pageSize put in initParams.
      noMoreData = pageNum * 10 >= total;
    }
    if (noMoreData != true) {
      pageNum++;
      loadPage(pageNum);
    } else {
      ToastUtils.showToast(this, "没有更多数据");
    }
  }

  /**
   * Rebuilds the request map, so the earlier pageNum and cardType entries are dropped until
   * loadPage sets them again.
   */
  private void initParams() {
    params = new HashMap<>();

    Calendar calendar = Calendar.getInstance();
    calendar.setTime(new Date(systemTime));
    // Moving to the first day and then to the last day of the month spans the whole month of
    // systemTime; for a 30-day month the range runs from day 1 to day 30. Only the dates are sent,
    // not the times.
    calendar.set(Calendar.DAY_OF_MONTH, calendar.getActualMinimum(Calendar.DAY_OF_MONTH));
    long startTime = calendar.getTimeInMillis();
    calendar.set(Calendar.DAY_OF_MONTH, calendar.getActualMaximum(Calendar.DAY_OF_MONTH));
    long endTime = calendar.getTimeInMillis();

    params.put("phone", PrefsHelper.getUserInfo(this).getUserPhone());
    params.put("startTime", DateUtil.formatWithPattern(startTime, "yyyy-MM-dd"));
    params.put("endTime", DateUtil.formatWithPattern(endTime, "yyyy-MM-dd"));
    params.put("serviceType", "2c9085f24af1d728014b004be6b50d3b");
    params.put("pageSize", "10");
  }

  /**
   * This parameter shadows the pageNum field; the callback below reads the field explicitly
   * through SalingDetailActivity.this.
   */
  private void loadPage(int pageNum) {
    showLoading("加载中，请稍后");
    params.put("pageNum", pageNum);
    params.put("cardType", cardType);
    /*
     获取储值卡记录信息，cardType:  0-通用卡，1-专属卡
     */
      UploadService.getInstance()
                   .postRequest(params, "innerCleanApi/zrs/valuecard/list",
                       new ResponseCallback<StoreValueCardModel>() {
                         @Override public void onData(StoreValueCardModel storeValue) {
                           super.onData(storeValue);
                           if (storeValue == null) return;
                           // The total used for paging depends on the card type: general cards use
                           // total and exclusive cards use cycleTotal.
                           if (SalingDetailActivity.this.cardType == 0){//通用卡
                             total = storeValue.getTotal();
                           }else{//专属卡
                             total = storeValue.getCycleTotal();
                           }

                           // The exclusive list is used whenever it has entries, whatever cardType
                           // is. Otherwise the general list is used. An empty general result sets
                           // cardType to -1 and lets showList show the empty view when total is 0.
                           if (storeValue.getCycleTotal() > 0){
                             showList(storeValue.getCycleList());
                           }else {
                             if (storeValue.getTotal() > 0){
                               showList(storeValue.getList());
                             }else if (cardType == 0){
                               setCardType(-1);
                               showList(null);
                             }
                           }

                         }

                         @Override public void onFinish() {
                           super.onFinish();
                           isLoading = false;
                           // The adapter's item count after this response decides the fallback. If
                           // the first exclusive-card page shows nothing, the screen switches to
                           // general cards and reloads page 1, keeping the loading indicator up
                           // until that second request finishes.
                           if (cardType == 1 && SalingDetailActivity.this.pageNum == 1 &&
                               adapter.getCount() == 0) {//没有专属卡时,请求通用卡
                             setCardType(0);
                             loadPage(1);
                           } else {
                             dismissLoading();
                           }
                         }
                       });
  }

  private void showList(List<StoreValueCard> cycleList) {
    if (CollectionUtil.isEmpty(cycleList)) {
      if (total == 0){
        lv_salingDetail.setVisibility(View.GONE);
        salingDetailTvNone.setVisibility(View.VISIBLE);
      }
      return;
    }
    // Later pages are appended to the kept list. Page 1 replaces it, which also covers a tab
    // switch after dataList was cleared.
    if (pageNum > 1) {
      if (dataList != null) {
        dataList.addAll(cycleList);
      } else {
        dataList = cycleList;
      }
    } else {
      dataList = cycleList;
    }
    adapter.setCards(dataList);
    adapter.notifyDataSetChanged();
  }

  @OnClick({ R.id.salingRecord_tv_CommmonValueCard, R.id.salingRecord_tv_specialValueCard,
      R.id.common_back, })
  @Override
  @Instrumented
  public void onClick(View view) {
    VdsAgent.onClick(this, view);
    super.onClick(view);
    switch (view.getId()) {
      case R.id.salingRecord_tv_specialValueCard://切换到专属卡
        // Only a real switch clears the list and restarts from page 1. The setCardType after the
        // if also runs when cardType is -1, and in that case it only recolors the tabs.
        if (cardType == 0) {
          dataList = null;
          adapter.setCards(null);
          adapter.notifyDataSetChanged();
          pageNum = 1;
          initParams();
          setCardType(1);
          loadPage(pageNum);
        }
        setCardType(1);
        break;
      case R.id.salingRecord_tv_CommmonValueCard://切换到通用卡
        if (cardType == 1) {
          dataList = null;
          adapter.setCards(null);
          adapter.notifyDataSetChanged();
          pageNum = 1;
          initParams();
          setCardType(0);
          loadPage(pageNum);
        }
        setCardType(0);
        break;
      case R.id.common_back:
        finish();
        break;
      default:
        break;
    }
  }

  /**
   * Writes the static field and colors the tabs: the active one dark grey and the other light
   * grey, or both light grey for -1.
   */
  public void setCardType(int cardType) {
    this.cardType = cardType;
    if (cardType == 1){//专属卡
      mSalingRecordTvSpecialValueCard.setTextColor(0xFF444444);
      mSalingRecordTvCommmonValueCard.setTextColor(0xFF999999);
    }else if (cardType == 0){//通用卡
      mSalingRecordTvSpecialValueCard.setTextColor(0xFF999999);
      mSalingRecordTvCommmonValueCard.setTextColor(0xFF444444);
    }else{//无卡
      mSalingRecordTvSpecialValueCard.setTextColor(0xFF999999);
      mSalingRecordTvCommmonValueCard.setTextColor(0xFF999999);
    }

  }
}
