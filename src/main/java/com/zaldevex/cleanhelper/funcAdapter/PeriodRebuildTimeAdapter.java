/*
 * Renders a grid of rebuild time slots. A slot with flag 0 can be selected; any other slot is
 * drawn in a muted color with an optional label. setTimes replaces the list and clears the
 * selection. onBindViewHolder styles each cell and attaches a per-bind closure, which the holder's
 * onClick calls with the clicked position. Only flag-0 cells react: the closure restyles the
 * tapped cell at once, notifies the external TimeSelectListener, stores the position and redraws
 * the grid. context is captured in onCreateViewHolder and is needed by every bind for the
 * background drawables.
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

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zaldevex.cleanhelper.R;
import com.zaldevex.cleanhelper.model.PeriodRebuildTime;

import java.util.List;

public class PeriodRebuildTimeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<PeriodRebuildTime> times;
    /**
     * -1 means no slot is selected; it matches no adapter position, so no cell is highlighted.
     */
    private int selectedPosition = -1;
    private Context context;
    private TimeSelectListener listener;

    public void setOnTimeSelectListener(TimeSelectListener listener) {
        this.listener = listener;
    }

    public void setTimes(List<PeriodRebuildTime> period_times) {
        // Clearing the selection when the list is swapped keeps an old index from highlighting an
        // unrelated slot in the new list.
        selectedPosition = -1;
        times = period_times;
    }


    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        final RecyclerViewAreaHolder viewHolder = (RecyclerViewAreaHolder) holder;
        final PeriodRebuildTime periodRebuildTime = times.get(position);
        // This first pass sets the text color and label visibility by flag. The color is
        // overwritten again below, so only tv_dataLab's visibility lasts from here. Flag 0 always
        // hides the label.
        if (periodRebuildTime.getFlag() == 0) {
            viewHolder.tv_timePoint.setTextColor(Color.parseColor("#FF444444"));
            viewHolder.tv_dataLab.setVisibility(View.GONE);
        } else {
            viewHolder.tv_timePoint.setTextColor(Color.parseColor("#FFDDDDDD"));
            // An empty or null label hides the view instead of leaving blank space.
            if (TextUtils.isEmpty(periodRebuildTime.getDataLab())) {
                viewHolder.tv_dataLab.setVisibility(View.GONE);
            } else {
                viewHolder.tv_dataLab.setText(periodRebuildTime.getDataLab());
                viewHolder.tv_dataLab.setVisibility(View.VISIBLE);
            }
        }
        viewHolder.tv_timePoint.setText(periodRebuildTime.getTimePoint());
        // The selected state overrides the flag color. Example: with selectedPosition 2, cell 2
        // gets the highlight color and the selected background, while cell 3 with flag 1 gets the
        // muted color and the plain background.
        if (position == selectedPosition) {
            viewHolder.tv_timePoint.setTextColor(Color.parseColor("#FFFFA000"));
            viewHolder.rl_total.setBackground(
                    context.getResources().getDrawable(R.drawable.bg_process_order_gridview_selected));
        } else if (periodRebuildTime.getFlag() == 0) {
            viewHolder.tv_timePoint.setTextColor(Color.parseColor("#FF444444"));
            viewHolder.rl_total.setBackground(context.getResources().getDrawable(R.drawable.bg_process_order_gridview));
        } else {
            viewHolder.tv_timePoint.setTextColor(Color.parseColor("#FFDDDDDD"));
            viewHolder.rl_total.setBackground(context.getResources().getDrawable(R.drawable.bg_process_order_gridview));
        }

        viewHolder.setListener(new TimeSelectListener() {
            @Override
            public void onTimeSelected(int pos) {
                // Clicks on cells with any non-zero flag do nothing, so those slots never become
                // selected.
                if (periodRebuildTime.getFlag() == 0) {
                    // The direct restyle shows the selection immediately. notifyDataSetChanged
                    // then rebinds all cells, which also clears the previously selected cell.
                    viewHolder.tv_timePoint.setTextColor(Color.parseColor("#FFFFA000"));
                    viewHolder.tv_dataLab.setVisibility(View.GONE);
                    viewHolder.rl_total.setBackground(
                            context.getResources().getDrawable(R.drawable.bg_process_order_gridview_selected));
                    listener.onTimeSelected(pos);
                    selectedPosition = pos;
                    notifyDataSetChanged();
                }
            }
        });


    }

    @Override
    public int getItemCount() {
        return times == null ? 0 : times.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        context = parent.getContext();
        // context is refreshed whenever a holder is created; binds use the most recent value.
        View view = LayoutInflater.from(context).inflate(R.layout.activity_order_process_gridview_item, parent, false);
        return new RecyclerViewAreaHolder(view);
    }


    static class RecyclerViewAreaHolder extends RecyclerView.ViewHolder {


        @BindView(R.id.tv_timePoint)
        TextView tv_timePoint;
        @BindView(R.id.tv_dataLab)
        TextView tv_dataLab;
        @BindView(R.id.rl_total)
        RelativeLayout rl_total;
        TimeSelectListener listener;

        private RecyclerViewAreaHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        void setListener(TimeSelectListener listener) {
            this.listener = listener;
        }

        @OnClick(R.id.rl_total)
        void onClick(View view) {
            int id = view.getId();
            switch (id) {
                case R.id.rl_total:
                    // May be RecyclerView.NO_POSITION during an adapter update; the value is
                    // forwarded as is.
                    int position = getAdapterPosition();
                    listener.onTimeSelected(position);
                    break;
                default:
            }
        }
    }

    public interface TimeSelectListener {
        void onTimeSelected(int position);
    }


}
