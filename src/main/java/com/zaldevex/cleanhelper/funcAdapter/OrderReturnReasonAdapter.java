/*
 * Shows return reasons in a RecyclerView where at most one reason is selected, tracked by
 * selectedPosition (-1 for none). A full bind draws each row's text and mark from
 * selectedPosition. A tap updates selectedPosition and sends a payload update to each affected
 * row, so updateSelection flips only that row's mark and model flag. The tap then reports the
 * choice to the listener, with an empty string when the selection is cleared.
 */
package com.zaldevex.cleanhelper.funcAdapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.zaldevex.cleanhelper.R;
import com.zaldevex.cleanhelper.model.OrderReturnReasonModel;
import com.zaldevex.cleanhelper.util.CollectionUtil;

import java.util.List;

public class OrderReturnReasonAdapter extends RecyclerView.Adapter {
    /**
     * Index of the selected reason, or -1 when none is selected. bindReason and the payload
     * toggles keep the models' selected flags in step with it.
     */
    private int selectedPosition = -1;
    private List<OrderReturnReasonModel> reasons;
    private Context context;

    public void setContext(Context context){
        this.context=context;
    }

    public void setReasons(List<OrderReturnReasonModel> list) {
        this.reasons = list;
    }

    private OnReasonSelectedListener listener;
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return createHolder(viewGroup,viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        bindReason((ReasonHolder)viewHolder,i);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List payloads) {
        // RecyclerView calls this form for every bind. An empty payload list means a full bind and
        // falls through to bindReason.
        updateSelection((ReasonHolder)holder,position,payloads);
    }

    public ReasonHolder createHolder(ViewGroup viewGroup, int i) {
        // Replaces any context given through setContext with the parent's context.
        context=viewGroup.getContext();
        // Inflated with a null parent, so the row gets no layout params from the RecyclerView at
        // inflation.
        View view= LayoutInflater.from(context).inflate(R.layout.item_order_return_reason, null);
        return new ReasonHolder(view);
    }

    public void updateSelection(ReasonHolder holder,int position,List<Object> payloads) {
        // Clicks always send a payload, so they only toggle the mark; a full bind without a
        // payload sets the text, listener and mark from selectedPosition.
        if (payloads != null && payloads.size() > 0) {
            // a payload update only toggles the selection mark
            int listPosition = (int) payloads.get(0);
            // Flips the mark rather than setting it from selectedPosition, so each payload must
            // match exactly one state change. The click handler sends one payload per affected
            // row.
            OrderReturnReasonModel reason=reasons.get(position);
            if (reason.isSelected()) {
                holder.iv_choice.setImageResource(R.drawable.bj_circle);
                reason.setSelected(false);
            }else {
                holder.iv_choice.setImageResource(R.drawable.bj_circle_selected);
                reason.setSelected(true);
            }
        } else {
            bindReason(holder, position);
        }
    }

    public void bindReason(ReasonHolder holder,final int position) {
        final OrderReturnReasonModel model=reasons.get(position);
        holder.tv_reason.setText(model.getReason());
        // Selection comes from selectedPosition, which also overwrites the model's flag, so a full
        // bind always agrees with the adapter state.
        boolean selected = position == selectedPosition;
        model.setSelected(selected);
        holder.iv_choice.setImageResource(selected ? R.drawable.bj_circle_selected : R.drawable.bj_circle);
        // position is captured at bind time. The click handler is replaced on each full bind but
        // not on payload updates.
        holder.rl_outer.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View view) {
                VdsAgent.onClick(this, view);
                String choicedreason;
                // Example with rows 2 and 5: with nothing selected, tapping 5 toggles row 5 on and
                // selects it. Tapping 2 then toggles 5 off and 2 on. Tapping 2 again toggles it
                // off and sets -1.
                if (selectedPosition == -1) {
                    choicedreason=model.getReason();
                    notifyItemChanged(position, position);
                    selectedPosition = position;
                }else if (selectedPosition!=position){
                    notifyItemChanged(selectedPosition, selectedPosition);
                    notifyItemChanged(position, position);
                    choicedreason=model.getReason();
                    selectedPosition=position;
                }else {
                    notifyItemChanged(position, position);
                    // An empty reason tells the listener that the selection was cleared.
                    choicedreason="";
                    selectedPosition=-1;
                }
                // The listener is optional; selectedPosition is updated either way.
                if (listener!=null) {
                    listener.onReasonSelected(position, choicedreason);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return CollectionUtil.isEmpty(reasons)?0:reasons.size();
    }

    static class ReasonHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.item_rl_outer)
        RelativeLayout rl_outer;
        @BindView(R.id.item_tv_reason)
        TextView tv_reason;
        @BindView(R.id.item_iv_choice)
        ImageView iv_choice;
        public ReasonHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public void setListener(OnReasonSelectedListener listener) {
        this.listener = listener;
    }

    /**
     * Returns -1 when no reason is chosen.
     */
    public int getSelectedPosition() {
        return selectedPosition;
    }

    public interface OnReasonSelectedListener{
        void onReasonSelected(int position,String reason);
    }
}
