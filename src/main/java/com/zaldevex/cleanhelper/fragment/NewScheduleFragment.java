/*
 * Shows a schedule for a set time range as a list, with free slots inserted between the
 * transactions the server returns. The host sets startTime and endTime first. Loading starts only
 * when the view exists, the page is visible and a refresh is pending, so whichever of onCreateView
 * or setUserVisibleHint(true) comes last triggers it. requestEvents fetches the transactions and
 * buildDisplayEvents turns them into displayEvents for the adapter. loadTagInfo then fetches tag
 * details for the used transactions and attaches them to the matching rows in place.
 */
package com.zaldevex.cleanhelper.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.zaldevex.cleanhelper.R;
import com.zaldevex.cleanhelper.api.UploadService;
import com.zaldevex.cleanhelper.funcAdapter.BaseListAdapter;
import com.zaldevex.cleanhelper.funcAdapter.ScheduleListAdapter;
import com.zaldevex.cleanhelper.model.ScheduleTagInfoModel;
import com.zaldevex.cleanhelper.model.ScheduleTagRequestModel;
import com.zaldevex.cleanhelper.model.WeekViewEvent;
import com.zaldevex.cleanhelper.net.callback.BaseResponseCallback;
import com.zaldevex.cleanhelper.util.CollectionUtil;
import com.zaldevex.cleanhelper.util.DateUtil;
import com.zaldevex.cleanhelper.util.LogUtils;
import com.zaldevex.cleanhelper.util.PrefsHelper;
import com.zaldevex.cleanhelper.util.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 我得日程;
 */

public class NewScheduleFragment extends BaseFragment {
    /**
     * Set in onCreateView and released in onDestroyView; unbinding twice throws
     * IllegalStateException.
     */
    Unbinder unbinder;

    @BindView(R.id.fragment_schedule_lv_content)
    ListView mFragmentScheduleLvContent;
    private Context hostContext;

    /**
     * Raw list from the transaction endpoint; it stays null until the first response, which makes
     * loadTagInfo return early.
     */
    private List<WeekViewEvent> events;
    /**
     * events plus the inserted empty slots; this is the list the adapter shows and the one tag
     * details are written into.
     */
    private List<WeekViewEvent> displayEvents;
    private BaseListAdapter<WeekViewEvent> adapter;
    /**
     * Starts true and is cleared by loadOnVisible once it sends the requests; this class never
     * sets it back to true.
     */
    boolean needsRefresh = true;
    long startTime;
    private long endTime;

    /**
     * Mirrors the last setUserVisibleHint value; loading waits until it is true.
     */
    boolean userVisible = false;
    private boolean viewCreated = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View layout = inflater.inflate(R.layout.fragment_schedule, null);
        unbinder = ButterKnife.bind(this, layout);

        initAdapter();
        // Set before loadOnVisible so a visibility hint that arrived before the view existed is
        // acted on now.
        viewCreated = true;
        loadOnVisible();
        return layout;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        hostContext = context;
    }

    /**
     * Only stores the value; it is read when requestEvents, buildDisplayEvents and loadTagInfo
     * run, so the range must be set before the first load.
     */
    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    /**
     * Retries loadOnVisible when the page becomes visible.
     */
    protected void loadIfNeeded() {
        // Cheap pre-check; loadOnVisible repeats it and also requires userVisible.
        if (needsRefresh && viewCreated) {
            loadOnVisible();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            userVisible = true;
            //refresh onVisible
            loadIfNeeded();
        } else {
            userVisible = false;
        }
    }

    private void initAdapter() {
        adapter = new ScheduleListAdapter(getActivity());
        mFragmentScheduleLvContent.setAdapter(adapter);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cleared before unbinding so a later visibility hint cannot start a load that would touch
        // the list field, which unbind sets to null.
        viewCreated = false;
        unbinder.unbind();
    }

    private void requestEvents() {
        // The body carries uid and the raw millisecond start and end times; the formatted strings
        // are only logged.
        HashMap<String, Object> request = new HashMap<>();
        String startTimeFormat = DateUtil.formatDateTime(startTime);
        String endTimeFormat = DateUtil.formatDateTime(endTime);
        LogUtils.debug("NewScheduleFragment", "getEventData: startTime:" + startTimeFormat + ",endTime: " + endTimeFormat);
        request.put("uid", PrefsHelper.getUid(hostContext));
        request.put("startTime", startTime);
        request.put("endTime", endTime);
        UploadService.getInstance().postRequest(request, "innerCleanApi/zrs/clean/transaction/list", new BaseResponseCallback<List<WeekViewEvent>>() {
            @Override
            public void onData(List<WeekViewEvent> events) {
                // Replaces the raw list, rebuilds and shows the display list, then asks for tags,
                // because loadTagInfo reads events and writes into displayEvents.
                NewScheduleFragment.this.events = events;
                buildDisplayEvents();
                adapter.setList(displayEvents);
                adapter.notifyDataSetChanged();
                loadTagInfo();
            }

            @Override
            public void deliverError(String error) {
                super.deliverError(error);
                // Only a toast follows; needsRefresh was already cleared when the request was
                // sent, so no reload happens by itself.
                ToastUtils.showToast(hostContext, error);
            }
        });
    }

    // 在日程之间补入空闲时段
    private void buildDisplayEvents() {
        // With no transactions, the day of startTime gets one empty slot from 07:00 to 21:00 and
        // an open empty slot starting at 21:00. The local startTime and endTime shadow the fields,
        // which stay unchanged.
        if (CollectionUtil.isEmpty(events)) {
            displayEvents = new ArrayList<>();
            WeekViewEvent firstEvent = new WeekViewEvent();

            String startDateStr = DateUtil.formatWithPattern(startTime, "yyyy-MM-dd");
            long startTime = DateUtil.parseDate(startDateStr + " 07:00", "yyyy-MM-dd HH:mm");
            long endTime = DateUtil.parseDate(startDateStr + " 21:00", "yyyy-MM-dd HH:mm");
            firstEvent.setStartTime(startTime);
            firstEvent.setEndTime(endTime);
            firstEvent.setEmpty(true);
            displayEvents.add(firstEvent);
            WeekViewEvent lastEvent = new WeekViewEvent();
            lastEvent.setStartTime(endTime);
            lastEvent.setEmpty(true);
            displayEvents.add(lastEvent);
        } else {
            // Capacity allows for each event, one gap after each, and extra trailing slots.
            // Example: A 09:00–10:00 and B 11:00–12:00 give A, empty from 10:00, B, empty from
            // 12:00, empty from 21:00.
            displayEvents = new ArrayList<>(events.size() * 2 + 3);
            for (int i = 0; i < events.size(); i++) {
                WeekViewEvent event = events.get(i);
                displayEvents.add(event);
                // After the last event come an empty slot from its end and, if it ends no later
                // than 21:00 on its end date, a further empty slot from 21:00.
                if (i == events.size() - 1) {
                    long eventEndTime = event.getEndTime();
                    String eventEndDate = DateUtil.formatWithPattern(eventEndTime, "yyyy-MM-dd");
                    long endTime = DateUtil.parseDate(eventEndDate + " 21:00", "yyyy-MM-dd HH:mm");
                    WeekViewEvent lastEvent = new WeekViewEvent();
                    lastEvent.setStartTime(event.getEndTime());
                    lastEvent.setEmpty(true);
                    displayEvents.add(lastEvent);
                    if (eventEndTime <= endTime) {
                        WeekViewEvent nextEvent = new WeekViewEvent();
                        nextEvent.setStartTime(endTime);
                        nextEvent.setEmpty(true);
                        displayEvents.add(nextEvent);
                    }
                } else {
                    WeekViewEvent nextEvent = events.get(i + 1);
                    long nextStartTime = nextEvent.getStartTime();
                    // Any difference between this end and the next start inserts a gap starting at
                    // this end, while back-to-back events get none. Gap slots carry only a start
                    // time.
                    if (event.getEndTime() != nextStartTime) {
                        WeekViewEvent emptyEvent = new WeekViewEvent();
                        emptyEvent.setStartTime(event.getEndTime());
                        emptyEvent.setEmpty(true);
                        displayEvents.add(emptyEvent);
                    }
                }
            }
        }
    }

    private void loadOnVisible() {
        // requestEvents answers asynchronously, so on this first call loadTagInfo finds events
        // still null and returns; the tag load that takes effect runs from the onData callback.
        if (viewCreated && userVisible && needsRefresh) {
            requestEvents();
            loadTagInfo();
            needsRefresh = false;
        }
    }

    private void loadTagInfo() {
        // There is nothing to tag before events arrive or when the server returned none.
        if (CollectionUtil.isEmpty(events)) return;
        List<ScheduleTagRequestModel> requestModels = new ArrayList<>(events.size());
        for (WeekViewEvent event : events) {
            ScheduleTagRequestModel model = new ScheduleTagRequestModel();
            model.setOrderCode(event.getOrderCode());
            model.setOrderType(event.getOrderType());
            // Only ET_USE transactions go into the request.
            if (event.getTransactionType() == WeekViewEvent.ET_USE) {
                requestModels.add(model);
            }
        }
        HashMap<String, Object> request = new HashMap<>();
        String startDateStr = DateUtil.formatDateTime(startTime);
        String endDateStr = DateUtil.formatDateTime(endTime);
        // Only the transaction list is posted; the formatted times are just logged.
        request.put("transactionInfos", requestModels);
        LogUtils.debug("NewScheduleFragment", "getEventData: startTime:" + startDateStr + ",endTime: " + endDateStr);
        UploadService.getInstance().postRequest(request, "innerCleanApi/zrs/clean/transaction/info", new BaseResponseCallback<List<ScheduleTagInfoModel>>() {
            @Override
            public void onData(List<ScheduleTagInfoModel> scheduleTagInfoModels) {
                // Each non-empty row takes the first tag whose order code equals its own; rows
                // with a null order code, empty slots and unmatched rows keep whatever tag they
                // had.
                if (CollectionUtil.isEmpty(scheduleTagInfoModels)) return;
                for (int i = 0; i < displayEvents.size(); i++) {
                    WeekViewEvent event = displayEvents.get(i);
                    for (int j = 0; j < scheduleTagInfoModels.size(); j++) {
                        ScheduleTagInfoModel tagInfoModel = scheduleTagInfoModels.get(j);
                        if (tagInfoModel == null || event == null) continue;
                        String eventOrderCode = event.getOrderCode();
                        String tagModelOrderCode = tagInfoModel.getOrderCode();
                        if (eventOrderCode != null && !event.isEmpty() && eventOrderCode.equals(tagModelOrderCode)) {
                            event.setScheduleTagInfoModel(tagInfoModel);
                            break;
                        }
                    }
                    refreshAdapter();
                }
            }
        });
    }

    private void refreshAdapter() {
        adapter.notifyDataSetChanged();
    }

}
