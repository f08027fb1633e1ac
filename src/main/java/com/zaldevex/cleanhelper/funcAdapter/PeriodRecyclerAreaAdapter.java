/*
 * Lists service items whose quantity is an area built up from measurement rows. Each card shows a
 * name and price line, a total label, and a container that starts with a CalcAreaView tagged
 * "init" in the layout; tapping the add button appends another CalcAreaView. Any area change or
 * removal re-sums every CalcAreaView in that card's container. The result goes to the
 * AreaValueListener, keyed by the service item code stored as the total label's tag.
 * setOnAreaValueListener must be called before any area changes, and every child of the container
 * must be a CalcAreaView.
 */
package com.zaldevex.cleanhelper.funcAdapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.zaldevex.cleanhelper.R;
import com.zaldevex.cleanhelper.model.PeriodSubServiceItems;
import com.zaldevex.cleanhelper.util.CollectionUtil;
import com.zaldevex.cleanhelper.widget.CalcAreaView;

import java.math.BigDecimal;
import java.util.List;

public class PeriodRecyclerAreaAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
	private Context context;
	private List<PeriodSubServiceItems> items;
	private AreaValueListener listener;

	public void setItems(List<PeriodSubServiceItems> items) {
		this.items = items;
	}


	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		context = parent.getContext();
		View view = LayoutInflater.from(context).inflate(R.layout.layout_cleanmites_calcarea, parent, false);
		return new RecyclerViewAreaHolder(view);
	}


	@Override
	public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
		final RecyclerViewAreaHolder viewHolder = (RecyclerViewAreaHolder) holder;
		// items is non-null here, since getItemCount returns 0 for a null or empty list.
		PeriodSubServiceItems itemsBean = items.get(position);
		StringBuilder nameandprice = new StringBuilder();
		if (!TextUtils.isEmpty(itemsBean.getServiceItemName())) {
			nameandprice.append(itemsBean.getServiceItemName());
		}
		// Without a name, neither name nor price is written to the label. Example: name N, price
		// 30 and standard S give "N (30元/S)"; a price of 0 gives just "N".
		if (nameandprice.length() > 0) {
			if (itemsBean.getServiceItemPrice() > 0) {
				nameandprice.append(" (").append(itemsBean.getServiceItemPrice()).append("元");
				if (!TextUtils.isEmpty(itemsBean.getPriceStandard())) {
					nameandprice.append("/").append(itemsBean.getPriceStandard()).append(")");
				} else {
					nameandprice.append(")");
				}
			}
			viewHolder.tv_nameprice.setText(nameandprice.toString());
		}

		// The holder is stored as the add button's tag; the click listener below also captures it
		// directly.
		viewHolder.ll_addNewArea.setTag(viewHolder);
		// The item code is kept on the total label so that updateTotalArea can report which item
		// changed without a position lookup.
		viewHolder.tv_totalArea.setTag(itemsBean.getServiceItemCode());

		viewHolder.ll_areaContainer.setVisibility(View.VISIBLE);
		// Shows the quantity already on the item; a quantity of 0 or less leaves the label empty.
		if (itemsBean.getItemQuantity() > 0) {
			viewHolder.tv_totalArea.setText("面积：" + itemsBean.getItemQuantity() + "㎡");
		} else {
			viewHolder.tv_totalArea.setText("");
		}


		// The layout must contain a CalcAreaView tagged init; this bind wires only that view, and
		// rows added later get their listeners in addAreaView.
		CalcAreaView first_view = (CalcAreaView) viewHolder.ll_areaContainer.findViewWithTag("init");
		first_view.setAreaChangedListener(new CalcAreaView.OnAreaChangedListener() {
			@Override
			public void onAreaChanged() {
				updateTotalArea(viewHolder);
			}
		});

		viewHolder.ll_addNewArea.setOnClickListener(new View.OnClickListener() {
			@Override
			@Instrumented
			public void onClick(View v) {
				VdsAgent.onClick(this, v);
				addAreaView(viewHolder);
			}
		});


	}

	/**
	 * New rows are appended at the end and remove themselves on request. Both paths re-sum, so the
	 * total stays in step with the container's contents.
	 */
	private void addAreaView(final RecyclerViewAreaHolder viewHolder) {
		final CalcAreaView areaView = new CalcAreaView(context);
		areaView.setAreaChangedListener(new CalcAreaView.OnAreaChangedListener() {
			@Override
			public void onAreaChanged() {
				updateTotalArea(viewHolder);
			}
		});

		areaView.setRemoveListener(new CalcAreaView.OnRemoveListener() {
			@Override
			public void onRemove() {
				// The view is removed before summing, so its area no longer counts toward the
				// total.
				viewHolder.ll_areaContainer.removeView(areaView);
				updateTotalArea(viewHolder);
			}
		});

		viewHolder.ll_areaContainer.setVisibility(View.VISIBLE);
		viewHolder.ll_areaContainer.addView(areaView);

	}

	@Override
	public int getItemCount() {
		return CollectionUtil.isEmpty(items) ? 0 : items.size();
	}


	static class RecyclerViewAreaHolder extends RecyclerView.ViewHolder {

		@BindView(R.id.item_cleanmites_area_tv_nameprice)
		TextView tv_nameprice;
		@BindView(R.id.item_cleanmites_area_tv_totalArea)
		TextView tv_totalArea;
		@BindView(R.id.item_cleanmites_area_ll_addNewArea)
		LinearLayout ll_addNewArea;
		@BindView(R.id.item_cleanmites_ll_areaContainer)
		LinearLayout ll_areaContainer;


		public RecyclerViewAreaHolder(View itemView) {
			super(itemView);
			ButterKnife.bind(this, itemView);
		}


	}


	private void updateTotalArea(RecyclerViewAreaHolder holder) {
		LinearLayout areaContainer = holder.ll_areaContainer;
		// An empty container clears the label without calling the listener.
		int count = areaContainer.getChildCount();
		if (count > 0) {
			double total_areaValue = 0;
			// The label and listener are updated inside the loop, so the listener is called once
			// per child with the running total, and only the last call carries the full sum.
			// Example: children of 1.26 and 2.5 report 1.2 and then 3.7, which is 3.76 truncated.
			for (int i = 0; i < count; i++) {
				CalcAreaView calcAreaView = (CalcAreaView) areaContainer.getChildAt(i);
				double areaValue = calcAreaView.getCurrentArea();
				total_areaValue += areaValue;
				// Truncate the running total to one decimal place, once the binary error of the
				// double sum is rounded off at two places
				BigDecimal b = BigDecimal.valueOf(total_areaValue).setScale(2, BigDecimal.ROUND_HALF_UP);
				double total_areaValueFinal = b.setScale(1, BigDecimal.ROUND_DOWN).doubleValue();
				// A total of zero or less leaves the label empty but is still reported to the
				// listener.
				if (total_areaValueFinal > 0) {
					holder.tv_totalArea.setText("面积：" + String.valueOf(total_areaValueFinal) + "㎡");
				} else {
					holder.tv_totalArea.setText("");
				}
				// The cast relies on onBindViewHolder having stored the service item code string
				// as this tag.
				listener.onAreaValueChanged((String) holder.tv_totalArea.getTag(),total_areaValueFinal);
			}
		} else {
			holder.tv_totalArea.setText("");
		}
	}

	public void setOnAreaValueListener(AreaValueListener listener) {
		this.listener = listener;
	}

	public interface AreaValueListener {
		void onAreaValueChanged(String serviceItemCode,double areaValue);
	}

}
