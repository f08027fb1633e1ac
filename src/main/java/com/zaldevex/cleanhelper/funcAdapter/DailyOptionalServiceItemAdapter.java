/*
 * Shows chosen optional service items as RecyclerView rows. Each row has a category name, a line
 * with the chosen item's name and price, a change button and a remove button. The list passed to
 * setItems is read when rows are bound and is shrunk directly by the remove button. Both buttons
 * report to the ServiceItemActionListener set through setActionListener, which must be set before
 * any row is tapped.
 */
package com.zaldevex.cleanhelper.funcAdapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.zaldevex.cleanhelper.R;
import com.zaldevex.cleanhelper.model.PeriodSubServiceItems;

import java.util.List;

public class DailyOptionalServiceItemAdapter extends RecyclerView.Adapter {

    /**
     * This is the same list instance the caller passed in, so removals made here also change the
     * caller's list.
     */
    private List<PeriodSubServiceItems> items;

    private Context context;

    private ServiceItemActionListener actionListener;

    public void setItems(List<PeriodSubServiceItems> items) {
        this.items = items;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        context = parent.getContext();
        // Inflating with attachToRoot false applies the parent's layout params while leaving
        // attachment to the RecyclerView.
        View v = LayoutInflater.from(context).inflate(R.layout.item_dailyoptionalserviceitem, parent, false);
        return new OptionalItemHolder(v);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final OptionalItemHolder viewHolder = (OptionalItemHolder) holder;
        final PeriodSubServiceItems item = items.get(position);
        viewHolder.mDailyServiceItemTvBasementName.setText(item.getOptionalItems().getCategoryName());
        // An item named Deep clean priced 50 shows the line 已选 Deep clean 50 元.
        viewHolder.mDailyServiceItemTvServiceContent.setText(
                "已选 "+ item.getServiceItemName() + " " + item.getServiceItemPrice() + " 元"
        );

        viewHolder.mDailyServiceItemChangeService.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View view) {
                VdsAgent.onClick(this, view);
                // getAdapterPosition gives the row's current index, which can differ from the
                // bind-time position after earlier rows were removed.
                actionListener.onServiceItemChanged(viewHolder.getAdapterPosition(), item);
            }
        });

        viewHolder.mDailyServiceItemRemoveServiceItem.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View view) {
                VdsAgent.onClick(this, view);
                int lastItemPosition = viewHolder.getAdapterPosition();
                // NO_POSITION means the holder no longer maps to an item, for example while it is
                // being removed, so the tap is ignored rather than indexing the list with -1.
                if (lastItemPosition == RecyclerView.NO_POSITION) {
                    return;
                }
                // The list shrinks before notifyItemRemoved so that getItemCount already matches
                // the removal when RecyclerView checks it. The listener is told only after both
                // steps.
                items.remove(lastItemPosition);
                notifyItemRemoved(lastItemPosition);
                actionListener.onItemsChanged();
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list, as before setItems is called, shows no rows.
        return null == items ? 0 : items.size();
    }

    public void setActionListener(ServiceItemActionListener actionListener) {
        this.actionListener = actionListener;
    }

    public interface ServiceItemActionListener {
        void onServiceItemChanged(int postion, PeriodSubServiceItems item);
        void onItemsChanged();
    }

    static class OptionalItemHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.dailyServiceItem_tv_basementName)
        TextView mDailyServiceItemTvBasementName;
        @BindView(R.id.dailyServiceItem_tv_serviceContent)
        TextView mDailyServiceItemTvServiceContent;
        @BindView(R.id.dailyServiceItem_changeService)
        TextView mDailyServiceItemChangeService;
        @BindView(R.id.dailyServiceItem_removeServiceItem)
        ImageView mDailyServiceItemRemoveServiceItem;

        public OptionalItemHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
