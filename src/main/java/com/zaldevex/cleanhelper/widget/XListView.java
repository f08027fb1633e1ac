/*
 * Runs both pulls from onTouchEvent. Moves while the first row shows grow the header by raising
 * its content's layout height. Moves while the footer row shows raise the footer content's bottom
 * margin. The release then starts a refresh or a load, or collapses them. These sizes are
 * themselves the pull state, read back through the getters, while pullRefreshing and pullLoading
 * block a second start. The header is added in the constructor and the footer on the first
 * setAdapter.
 */
package com.zaldevex.cleanhelper.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.zaldevex.cleanhelper.R;

/**
 * A ListView with a pull-to-refresh header and a load-more footer. Pulling the first row down
 * past the header's height and letting go calls {@link XListViewListener#onRefresh()}; pulling
 * the last row up, or tapping the footer, calls {@link XListViewListener#onLoadMore()}. The
 * header and footer stay busy until {@link #stopRefresh()} / {@link #stopLoadMore()}.
 */
public class XListView extends ListView {

    public interface XListViewListener {
        void onRefresh();

        void onLoadMore();
    }

    /** Drag distance is divided by this, so the header follows the finger at a slower pace. */
    private static final float OFFSET_RATIO = 1.8f;
    /** How far (dp) the last row must be pulled up to load more. */
    private static final int PULL_LOAD_MORE_DELTA_DP = 50;
    /** Height (dp) of the header's content; pulling beyond it arms the refresh. */
    private static final int HEADER_HEIGHT_DP = 60;

    /**
     * States shared by header and footer: plain hint, ready to trigger on release, and busy.
     */
    private static final int STATE_NORMAL = 0;
    private static final int STATE_READY = 1;
    private static final int STATE_LOADING = 2;

    private XListViewListener listener;
    /**
     * -1 means no pull is being tracked; any action other than down or move sets it back.
     */
    private float lastY = -1;

    private LinearLayout headerView;
    private View headerContent;
    private TextView headerHint;
    private TextView headerTime;
    private ImageView headerArrow;
    private ProgressBar headerProgress;
    /**
     * Remembered so setHeaderState skips the views when the state does not change.
     */
    private int headerState = STATE_NORMAL;
    private boolean enablePullRefresh = true;
    private boolean pullRefreshing = false;

    private LinearLayout footerView;
    private View footerContent;
    private TextView footerHint;
    private ProgressBar footerProgress;
    private boolean enablePullLoad = false;
    private boolean pullLoading = false;
    /**
     * Makes setAdapter add the footer only once, however often the adapter is replaced.
     */
    private boolean footerAdded = false;

    public XListView(Context context) {
        super(context);
        init(context);
    }

    public XListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public XListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        headerView = (LinearLayout) inflater.inflate(R.layout.xlistview_header, this, false);
        headerContent = headerView.findViewById(R.id.xlistview_header_content);
        headerHint = (TextView) headerView.findViewById(R.id.xlistview_header_hint_textview);
        headerTime = (TextView) headerView.findViewById(R.id.xlistview_header_time);
        headerArrow = (ImageView) headerView.findViewById(R.id.xlistview_header_arrow);
        headerProgress = (ProgressBar) headerView.findViewById(R.id.xlistview_header_progressbar);
        setHeaderVisibleHeight(0);
        // Added before any adapter exists and not selectable. Because it is added here, getAdapter
        // always returns the wrapping adapter that includes header and footer rows.
        addHeaderView(headerView, null, false);

        footerView = (LinearLayout) inflater.inflate(R.layout.xlistview_footer, this, false);
        footerContent = footerView.findViewById(R.id.xlistview_footer_content);
        footerHint = (TextView) footerView.findViewById(R.id.xlistview_footer_hint_textview);
        footerProgress = (ProgressBar) footerView.findViewById(R.id.xlistview_footer_progressbar);
        footerContent.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                startLoadMore();
            }
        });
        // Kept at zero height until setPullLoadEnable(true).
        showFooter(false);
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        if (!footerAdded) {
            footerAdded = true;
            addFooterView(footerView, null, false);
        }
        super.setAdapter(adapter);
    }

    public void setXListViewListener(XListViewListener l) {
        this.listener = l;
    }

    public void setPullRefreshEnable(boolean enable) {
        enablePullRefresh = enable;
        headerContent.setVisibility(enable ? VISIBLE : INVISIBLE);
        // Disabling drops any refresh in progress and collapses the header; the hint state is left
        // unchanged.
        if (!enable) {
            pullRefreshing = false;
            setHeaderVisibleHeight(0);
        }
    }

    /** Shows (and re-arms) or hides the load-more footer. */
    public void setPullLoadEnable(boolean enable) {
        enablePullLoad = enable;
        // Clearing the busy flag means a load in progress no longer blocks startLoadMore.
        pullLoading = false;
        setFooterState(STATE_NORMAL);
        showFooter(enable);
    }

    public void stopRefresh() {
        if (pullRefreshing) {
            pullRefreshing = false;
        }
        setHeaderState(STATE_NORMAL);
        setHeaderVisibleHeight(0);
    }

    public void stopLoadMore() {
        if (pullLoading) {
            pullLoading = false;
        }
        setFooterState(STATE_NORMAL);
        setFooterBottomMargin(0);
    }

    /** Text shown under the header hint, e.g. the time of the last refresh. */
    public void setRefreshTime(String time) {
        headerTime.setText(time);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // After a release lastY is -1, so whichever event comes first seeds the reference point.
        if (lastY == -1) {
            lastY = ev.getRawY();
        }
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastY = ev.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                // Positive when the finger moves down the screen since the previous event.
                float deltaY = ev.getRawY() - lastY;
                lastY = ev.getRawY();
                // Once the header is open, moves in either direction resize it, so dragging back
                // up closes it. The event is consumed so the list does not scroll as well.
                // Example: a 36 px drag down adds 20 px.
                if (enablePullRefresh && !pullRefreshing && getFirstVisiblePosition() == 0
                        && (getHeaderVisibleHeight() > 0 || deltaY > 0)) {
                    updateHeaderHeight(deltaY / OFFSET_RATIO);
                    return true;
                } else if (enablePullLoad && !pullLoading && isAtLastRow()
                        && (getFooterBottomMargin() > 0 || deltaY < 0)) {
                    updateFooterHeight(-deltaY / OFFSET_RATIO);
                    return true;
                }
                break;
            default:
                // Up, cancel and any other action end the pull.
                lastY = -1;
                if (getFirstVisiblePosition() == 0 && getHeaderVisibleHeight() > 0) {
                    // Example at density 2: the header must be taller than 120 px to start a
                    // refresh. Otherwise it snaps shut, unless a refresh is already holding it
                    // open.
                    if (enablePullRefresh && !pullRefreshing
                            && getHeaderVisibleHeight() > dp(HEADER_HEIGHT_DP)) {
                        startRefresh();
                    } else if (!pullRefreshing) {
                        setHeaderVisibleHeight(0);
                    }
                }
                // The margin resets whether or not the pull passed 50 dp (100 px at density 2) and
                // started a load.
                if (getFooterBottomMargin() > 0) {
                    if (enablePullLoad && !pullLoading
                            && getFooterBottomMargin() > dp(PULL_LOAD_MORE_DELTA_DP)) {
                        startLoadMore();
                    }
                    setFooterBottomMargin(0);
                }
                break;
        }
        // Moves not taken by a pull, and all other actions, still reach ListView's own scrolling
        // and clicking.
        return super.onTouchEvent(ev);
    }

    private boolean isAtLastRow() {
        // getAdapter's count includes the header and footer rows, so count - 1 is the footer: this
        // is true once the footer row is on screen.
        return getAdapter() != null && getLastVisiblePosition() == getAdapter().getCount() - 1;
    }

    private void startRefresh() {
        pullRefreshing = true;
        setHeaderState(STATE_LOADING);
        // Held open at exactly the content height while busy; stopRefresh collapses it.
        setHeaderVisibleHeight(dp(HEADER_HEIGHT_DP));
        if (listener != null) {
            listener.onRefresh();
        }
    }

    private void startLoadMore() {
        // Both the pull and the footer tap come here. A load that is switched off or already
        // running is ignored, so onLoadMore fires only once until stopLoadMore.
        if (!enablePullLoad || pullLoading) {
            return;
        }
        pullLoading = true;
        setFooterState(STATE_LOADING);
        if (listener != null) {
            listener.onLoadMore();
        }
    }

    private void updateHeaderHeight(float delta) {
        // A result below 0 is clamped to 0 by setHeaderVisibleHeight.
        setHeaderVisibleHeight((int) delta + getHeaderVisibleHeight());
        if (!pullRefreshing) {
            setHeaderState(getHeaderVisibleHeight() > dp(HEADER_HEIGHT_DP) ? STATE_READY : STATE_NORMAL);
        }
        // Keeps the list scrolled to the top while the header grows.
        setSelection(0);
    }

    private void updateFooterHeight(float delta) {
        int height = getFooterBottomMargin() + (int) delta;
        if (!pullLoading) {
            setFooterState(height > dp(PULL_LOAD_MORE_DELTA_DP) ? STATE_READY : STATE_NORMAL);
        }
        setFooterBottomMargin(height);
    }

    private int getHeaderVisibleHeight() {
        return headerContent.getLayoutParams().height;
    }

    private void setHeaderVisibleHeight(int height) {
        if (height < 0) {
            height = 0;
        }
        ViewGroup.LayoutParams lp = headerContent.getLayoutParams();
        lp.height = height;
        headerContent.setLayoutParams(lp);
    }

    private void setHeaderState(int state) {
        if (state == headerState) {
            return;
        }
        headerArrow.setVisibility(state == STATE_LOADING ? INVISIBLE : VISIBLE);
        headerProgress.setVisibility(state == STATE_LOADING ? VISIBLE : INVISIBLE);
        // The arrow turns 180 degrees in the ready state, so a release will refresh.
        headerArrow.setRotation(state == STATE_READY ? 180f : 0f);
        if (state == STATE_NORMAL) {
            headerHint.setText(R.string.xlistview_header_hint_normal);
        } else if (state == STATE_READY) {
            headerHint.setText(R.string.xlistview_header_hint_ready);
        } else {
            headerHint.setText(R.string.xlistview_header_hint_loading);
        }
        headerState = state;
    }

    private int getFooterBottomMargin() {
        // The cast needs footerContent's parent to be a LinearLayout, as in xlistview_footer.
        return ((LinearLayout.LayoutParams) footerContent.getLayoutParams()).bottomMargin;
    }

    private void setFooterBottomMargin(int margin) {
        if (margin < 0) {
            margin = 0;
        }
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) footerContent.getLayoutParams();
        lp.bottomMargin = margin;
        footerContent.setLayoutParams(lp);
    }

    private void setFooterState(int state) {
        footerProgress.setVisibility(state == STATE_LOADING ? VISIBLE : GONE);
        if (state == STATE_READY) {
            footerHint.setText(R.string.xlistview_footer_hint_ready);
        } else if (state == STATE_LOADING) {
            footerHint.setText(R.string.xlistview_header_hint_loading);
        } else {
            footerHint.setText(R.string.xlistview_footer_hint_normal);
        }
    }

    private void showFooter(boolean show) {
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) footerContent.getLayoutParams();
        // Height 0 together with GONE hides the footer content, while the footer row stays in the
        // list.
        lp.height = show ? LinearLayout.LayoutParams.WRAP_CONTENT : 0;
        footerContent.setLayoutParams(lp);
        footerContent.setVisibility(show ? VISIBLE : GONE);
    }

    private int dp(int value) {
        // Rounds to the nearest pixel: 50 dp at density 1.33 is 66.5, and adding 0.5 makes it 67.
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }
}
