/*
 * Shows a horizontal strip of rebuild dates and tracks one selected entry. setDates stores the
 * list and picks the initial selection. onBindViewHolder fills each row and gives its holder a
 * listener closure. A click on a row's container goes from holder.onClick to that closure, then to
 * the external DateSelectListener, then moves selectedPosition and redraws every row so only the
 * new one is highlighted. setOnDateSelectListener must be called before any row is clicked,
 * because the closure calls it directly.
 */
package com.zaldevex.cleanhelper.funcAdapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.zaldevex.cleanhelper.R;
import com.zaldevex.cleanhelper.model.PeriodRebuildDate;
import com.zaldevex.cleanhelper.util.DateUtil;

import java.util.List;

public class PeriodRebuildDateAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<PeriodRebuildDate> dates;
    /**
     * Set by setDates to the suggested date (as the screen preselects it), else the first.
     */
    private int selectedPosition = 0;
    private DateSelectListener selectListener;

    public void setOnDateSelectListener(DateSelectListener listener){
        selectListener = listener;
    }


    /**
     * Resets the selection even for a null list; getItemCount then returns 0, so nothing is drawn.
     * Example: suggest flags 0,1,1 give selectedPosition 1, the first match, and flags all 0 keep
     * it at 0.
     */
    public void setDates(List<PeriodRebuildDate> period_dates) {
        dates = period_dates;
        selectedPosition = 0;
        for (int i = 0; dates != null && i < dates.size(); i++) {
            if (dates.get(i).getSuggest() == 1) {
                selectedPosition = i;
                break;
            }
        }
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        RecyclerViewAreaHolder viewHolder = (RecyclerViewAreaHolder) holder;

        // dates is non-null here because getItemCount returns 0 for a null list.
        PeriodRebuildDate rebuildDate = dates.get(position);
        // Suggested entries show a fixed label in place of their weekday text.
        if (rebuildDate.getSuggest()==1){
            viewHolder.tv_week.setText("推荐");
        }else {
            viewHolder.tv_week.setText(rebuildDate.getWeek());
        }
        // The stored date string is parsed with the full yyyy-MM-dd pattern and shown as MM/dd, so
        // the year is dropped from the display.
        long rebuildDateTimeStamp = DateUtil.parseDate(rebuildDate.getDate(),"yyyy-MM-dd");
        viewHolder.tv_date.setText(DateUtil.formatWithPattern(rebuildDateTimeStamp,"MM/dd"));

        // Both branches set the line visibility and both text colors, so a recycled holder never
        // keeps the previous row's highlight.
        if (position == selectedPosition) {
            viewHolder.v_btm_line.setVisibility(View.VISIBLE);
            viewHolder.tv_week.setTextColor(Color.parseColor("#FFFFA000"));
            viewHolder.tv_date.setTextColor(Color.parseColor("#FFFFA000"));
        } else {
            viewHolder.v_btm_line.setVisibility(View.GONE);
            viewHolder.tv_week.setTextColor(Color.parseColor("#FF444444"));
            viewHolder.tv_date.setTextColor(Color.parseColor("#FF999999"));
        }

        // A fresh closure per bind replaces the holder's old one. The position it receives is the
        // one read at click time, not the position captured at bind.
        viewHolder.setListener(new DateSelectListener(){
            @Override
            public void onItemSelected(int pos) {
                selectListener.onItemSelected(pos);
                // The external listener is told first; then the selection moves and the whole list
                // is rebound, which clears the old row's highlight and draws the new one.
                selectedPosition = pos;
                notifyDataSetChanged();
            }
        });


    }

    @Override
    public int getItemCount() {
        return dates == null ? 0 : dates.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        View view = LayoutInflater.from(context)
                .inflate(R.layout.activity_order_process_horizontal_item, parent,
                        false);
        return new RecyclerViewAreaHolder(view);
    }


    /**
     * Its fields are filled by the generated binding, which ButterKnife.bind runs from the
     * constructor.
     */
    static class RecyclerViewAreaHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_week)
        TextView tv_week;
        @BindView(R.id.tv_date)
        TextView tv_date;
        @BindView(R.id.v_btm_line)
        View v_btm_line;
        private DateSelectListener listener;

        private RecyclerViewAreaHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        void setListener(DateSelectListener listener) {
            this.listener = listener;
        }

        @OnClick(R.id.rl_total)
        @Instrumented
        public void onClick(View view) {
            VdsAgent.onClick(this, view);
            int id = view.getId();
            switch (id) {
                case R.id.rl_total:
                    // getAdapterPosition can be RecyclerView.NO_POSITION while the adapter is
                    // updating; the value goes to the listener unchanged.
                    int position = getAdapterPosition();
                    listener.onItemSelected(position);
                    break;
                default:
            }
        }

    }



    public interface DateSelectListener{
        void onItemSelected(int position);
    }
}
