/*
 * Lays out schedule dates in a horizontal RecyclerView, each cell showing a weekday, or the "推荐"
 * label for suggested dates, above a shortened date. Exactly one index is selected at a time,
 * starting with the first item, and that cell shows the underline view and highlight colors.
 * Tapping any cell notifies the listener, moves the selection there and rebinds the whole list.
 */
package com.zaldevex.cleanhelper.funcAdapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.zaldevex.cleanhelper.R;
import com.zaldevex.cleanhelper.model.ScheduleDate;

import java.util.List;

/***
 *  功能：日期的横向排列（可选择）
 */
public class ScheduleDateAdapter extends RecyclerView.Adapter {

    /**
     * Receives the adapter position of the tapped date cell.
     */
    public interface OnDateSelectListener {
        void onDateSelected(int position);
    }

    private Context context;

    private List<ScheduleDate> dates;

    /**
     * Starts at 0, so the first date looks selected before any tap; setDates leaves it unchanged.
     */
    private int selectedIndex = 0;

    private OnDateSelectListener listener;

    public void setOnDateSelectListener(OnDateSelectListener listener) {
        this.listener = listener;
    }

    /**
     * Nothing is refreshed here, so callers must notify the adapter after replacing the list.
     */
    public void setDates(List<ScheduleDate> dates) {
        this.dates = dates;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        context = parent.getContext();

        View view = LayoutInflater.from(context).inflate(R.layout.activity_order_process_horizontal_item, parent, false);

        return new ScheduleDateViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        final ScheduleDateViewHolder holder_ = (ScheduleDateViewHolder) holder;

        ScheduleDate date = dates.get(position);

        //推荐
        if (date.getSuggest() == 1) {
            // Dates whose getSuggest() equals 1 show this label in place of their weekday.
            holder_.tvWeek.setText("推荐");
        } else {
            //周几
            holder_.tvWeek.setText(date.getWeek());
        }

        //日期
        String dateStr = date.getDate();
        // Expects a yyyy-MM-dd style string: substring(5) drops the first five characters and
        // dashes become slashes, so yyyy-MM-dd turns into MM/dd. Empty strings or strings of six
        // characters or fewer leave the cell's earlier text in place.
        if (!TextUtils.isEmpty(dateStr) && dateStr.length() > 6) {
            dateStr = dateStr.substring(5).replace("-", "/");
            holder_.tvDate.setText(dateStr);
        }

        //被选中
        if (position == selectedIndex) {
            // Both branches set the underline and both text colors, so a recycled cell never keeps
            // the look of a previously selected row.
            holder_.vBtmLine.setVisibility(View.VISIBLE);
            holder_.tvWeek.setTextColor(Color.parseColor("#FFFFA000"));
            holder_.tvDate.setTextColor(Color.parseColor("#FFFFA000"));
        } else {
            holder_.vBtmLine.setVisibility(View.GONE);
            holder_.tvWeek.setTextColor(Color.parseColor("#FF444444"));
            holder_.tvDate.setTextColor(Color.parseColor("#FF999999"));
        }

        //日期选择的点击事件
        holder_.rlTotal.setOnClickListener(new View.OnClickListener() {

            @Override
            @Instrumented
            public void onClick(View v) {
                // The listener is called without a null check, so one must be registered before
                // any date can be tapped; selectedIndex changes only after the callback returns,
                // and notifyDataSetChanged then moves the underline.
                VdsAgent.onClick(this, v);
                listener.onDateSelected(position);
                selectedIndex = position;
                notifyDataSetChanged();
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty so the view can be shown before setDates is called.
        return dates == null ? 0 : dates.size();
    }

    /**
     * Caches one cell's views; vBtmLine is the underline shown only on the selected cell.
     */
    private static class ScheduleDateViewHolder extends RecyclerView.ViewHolder {

        TextView tvWeek;
        TextView tvDate;
        RelativeLayout rlTotal;
        View vBtmLine;

        private ScheduleDateViewHolder(View itemView) {

            super(itemView);
            tvWeek = (TextView) itemView.findViewById(R.id.tv_week);
            tvDate = (TextView) itemView.findViewById(R.id.tv_date);
            rlTotal = (RelativeLayout) itemView.findViewById(R.id.rl_total);
            vBtmLine = itemView.findViewById(R.id.v_btm_line);
        }
    }
}
