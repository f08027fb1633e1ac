/*
 * Shows a list of strings as numbered square cells, each labelled with its one-based position and
 * coloured by whether its string equals positive. The colour scheme depends on the style value set
 * beforehand through setStyle. Taps report the cell's bind-time position to an optional
 * ItemClickListener.
 */
package com.zaldevex.cleanhelper.funcAdapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.zaldevex.cleanhelper.R;
import com.zaldevex.cleanhelper.util.CollectionUtil;
import com.zaldevex.cleanhelper.util.DisplayUtils;

import java.util.List;

public class ExamDetailAdapter extends RecyclerView.Adapter {

    private List<String> items;
    private Context context;

    // style 4 switches to the alternate colour scheme
    private int style;

    private ItemClickListener clickListener;

    public interface ItemClickListener{
        void onItemClick(int position);
    }

    public void setItems(List<String> items) {
        this.items = items;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        context = parent.getContext();
        // No parent is passed to inflate, so the layout's own root params are not applied, and the
        // next lines set them explicitly.
        View view = LayoutInflater.from(context).inflate(R.layout.item_examdetail,null);
        // Each cell is an eighth of the screen width on both sides. A 1080 px wide screen gives
        // cells of 135 x 135 px.
        int width = DisplayUtils.getScreenWidth(context) / 8 ;
        int height = width ;
        view.setLayoutParams(new ViewGroup.MarginLayoutParams(width,height));
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        final String item = items.get(position);
        // Default scheme: positive cells get background #FFA000 with text #FFFFFF, and all other
        // cells get background #FFFFFF with text #444444.
        String backgroundColor = "#FFFFFF";
        String colorPositive = "#FFFFFF";
        String colorNegative = "#444444";
        String pbackgroundColor = "#FFA000";

        // With style 4, positive cells become #FFFFFF with #444444 text, and the rest become
        // #FF624F with #FFFFFF text.
        if (4==style) {
            backgroundColor = "#FF624F";
            pbackgroundColor = "#FFFFFF";
            colorNegative = "#FFFFFF";
            colorPositive = "#444444";
        }

        // Calling equals on the literal means a null entry falls to the non-positive branch
        // instead of throwing.
        if ("positive".equals(item)){
            viewHolder.mItemExamDetailTv.setBackgroundColor(Color.parseColor(pbackgroundColor));
            viewHolder.mItemExamDetailTv.setTextColor(Color.parseColor(colorPositive));
        }else{
            viewHolder.mItemExamDetailTv.setBackgroundColor(Color.parseColor(backgroundColor));
            viewHolder.mItemExamDetailTv.setTextColor(Color.parseColor(colorNegative));
        }
        // The label is the position plus one, so item 0 reads 1. The string itself is only used
        // for colouring and is never displayed.
        viewHolder.mItemExamDetailTv.setText(String.valueOf(position + 1));

        viewHolder.mItemView.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                // position is the bind-time index captured by this listener. If no listener is
                // set, the tap does nothing.
                if (clickListener != null) {
                    clickListener.onItemClick(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // Returns zero whenever CollectionUtil.isEmpty(items) is true, and otherwise the list's
        // size.
        return CollectionUtil.isEmpty(items) ? 0 : items.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.item_examDetail_tv)
        TextView mItemExamDetailTv;
        @BindView(R.id.item_examDetail_rl)
        RelativeLayout mItemView;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }

    /**
     * style is read on every bind, so a change shows only on cells bound after it.
     */
    public void setStyle(int style) {
        this.style = style;
    }

    public void setClickListener(ItemClickListener clickListener){
        this.clickListener = clickListener;
    }
}
