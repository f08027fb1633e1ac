/*
 * Shows a grid of service time points in a RecyclerView and lets the user pick one. Points whose
 * flag is "0" are selectable and drawn dark; the rest are drawn light and may show their data
 * label. Tapping a selectable point styles it at once, reports its position to the registered
 * listener, stores it as the selected position and rebinds every row so only that row keeps the
 * highlight. setTimePoints clears the selection, and tap handling is attached only when a listener
 * was registered before binding.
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
import com.zaldevex.cleanhelper.model.ProcessOrderTimePoint;

import java.util.List;

/***
 *  功能：实现了订单服务的修改的时间选择
 */
public class ProcessOrderTimeAdapter extends RecyclerView.Adapter {

    /**
     * Receives the adapter position of the tapped time point; it is only reached for points whose
     * flag is "0".
     */
    public interface OnTimePointSelectListener {
        void onTimePointSelected(int position);
    }

    /**
     * Taken from the parent in onCreateViewHolder, so it is null until the first holder exists;
     * onBindViewHolder relies on it to load the backgrounds.
     */
    private Context context;

    private List<ProcessOrderTimePoint> timePoints;

    /**
     * -1 means nothing is selected, because no adapter position can equal it.
     */
    private int selectedPosition = -1;

    private OnTimePointSelectListener listener;

    public void setOnTimePointSelectListener(OnTimePointSelectListener listener) {
        this.listener = listener;
    }

    /**
     * The selection is cleared because an old position would point at an unrelated item in the new
     * list; nothing is refreshed here, so the caller must notify the adapter.
     */
    public void setTimePoints(List<ProcessOrderTimePoint> timePoints) {
        selectedPosition = -1;
        this.timePoints = timePoints;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        context = parent.getContext();
        View view = LayoutInflater.from(context).inflate(R.layout.activity_order_process_gridview_item, parent, false);
        return new ProcessOrderViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        final ProcessOrderViewHolder holder_ = (ProcessOrderViewHolder) holder;

        final ProcessOrderTimePoint point = timePoints.get(position);
        // Flag "0" marks a selectable point and any other value is shown greyed out; getFlag()
        // must be non-null or equals throws.
        if (point.getFlag().equals("0")) {
            //可服务时间的字体颜色为深灰色
            holder_.tvTimePoint.setTextColor(Color.parseColor("#FF444444"));
            holder_.tvDataLab.setVisibility(View.GONE);
        } else {
            holder_.tvTimePoint.setTextColor(Color.parseColor("#FFDDDDDD"));
            if (TextUtils.isEmpty(point.getDataLab())) {
                holder_.tvDataLab.setVisibility(View.GONE);
            } else {
                holder_.tvDataLab.setText(point.getDataLab());
                holder_.tvDataLab.setVisibility(View.VISIBLE);
            }
        }

        holder_.tvTimePoint.setText(point.getTimePoint());

        // Runs after the flag styling above and overrides its text color, so the selected row
        // always gets the highlight color and selected background whatever its flag.
        if (position == selectedPosition) {
            holder_.tvTimePoint.setTextColor(Color.parseColor("#FFFFA000"));
            holder_.rlTotal.setBackground(context.getResources().getDrawable(R.drawable.bg_process_order_gridview_selected));
        } else {
            if (point.getFlag().equals("0")) {
                //可服务时间的字体颜色为深灰色
                holder_.tvTimePoint.setTextColor(Color.parseColor("#FF444444"));
                holder_.rlTotal.setBackground(context.getResources().getDrawable(R.drawable.bg_process_order_gridview));
            } else {
                holder_.tvTimePoint.setTextColor(Color.parseColor("#FFDDDDDD"));
                holder_.rlTotal.setBackground(context.getResources().getDrawable(R.drawable.bg_process_order_gridview));
            }
        }

        // A new listener is built on every bind because it captures this row's point and position.
        View.OnClickListener clickListener = new View.OnClickListener() {

            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                // Taps on non-selectable points are ignored, so the selection can never land on
                // them.
                if(!point.getFlag().equals("0")){
                    return;
                }

                // The tapped row is styled immediately; the notifyDataSetChanged below rebinds all
                // rows so the previously selected one drops its highlight.
                holder_.tvTimePoint.setTextColor(Color.parseColor("#FFFFA000"));
                holder_.tvDataLab.setVisibility(View.GONE);

                holder_.rlTotal.setBackground(context.getResources().getDrawable(R.drawable.bg_process_order_gridview_selected));

                // The listener runs before selectedPosition is updated, so during the callback the
                // adapter still holds the previous selection.
                listener.onTimePointSelected(position);
                selectedPosition = position;
                notifyDataSetChanged();
            }
        };

        // With no listener registered, this bind attaches no click handler, so rows cannot be
        // selected.
        if (listener != null) {
            holder_.rlTotal.setOnClickListener(clickListener);
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the RecyclerView can be attached before setTimePoints is
        // called.
        return timePoints == null ? 0 : timePoints.size();
    }

    /**
     * Caches the three views of one grid cell so binding does not repeat findViewById.
     */
    private static class ProcessOrderViewHolder extends RecyclerView.ViewHolder {

        TextView tvTimePoint;
        TextView tvDataLab;
        RelativeLayout rlTotal;

        private ProcessOrderViewHolder(View itemView) {

            super(itemView);
            tvTimePoint = (TextView) itemView.findViewById(R.id.tv_timePoint);
            tvDataLab = (TextView) itemView.findViewById(R.id.tv_dataLab);
            rlTotal = (RelativeLayout) itemView.findViewById(R.id.rl_total);
        }
    }
}
