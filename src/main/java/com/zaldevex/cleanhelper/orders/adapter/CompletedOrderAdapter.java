/*
 * Binds completed inner-service orders into the shared order row and opens a completion screen
 * when a row is tapped. The base getView sets the holder and order fields before calling bindData,
 * then calls bindClick for the same row.
 */
package com.zaldevex.cleanhelper.orders.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.zaldevex.cleanhelper.MainActivity;
import com.zaldevex.cleanhelper.R;
import com.zaldevex.cleanhelper.activities.InnerCleanCompleteActivity;
import com.zaldevex.cleanhelper.util.DateUtil;

/**
 * 内保已完成订单adapter
 */
public class CompletedOrderAdapter extends OrderBaseAdapter {

	public CompletedOrderAdapter(Context context) {
		super(context);
	}

	@Override
	protected void bindData() {
		holder.serviceName.setText(order.getFclassifyname());
		String picker = DateUtil.formatWithPattern(order.getFconstruction(), "MM月dd日");
		// A null or empty time limit shows as "00:00" after the formatted date, so the row always
		// has a time part.
		holder.startTime.setText(picker + " " + (TextUtils.isEmpty(order.getTimeLimit()) ? "00:00" : order.getTimeLimit()));
		holder.address.setText(TextUtils.isEmpty(order.getFggAddress()) ? "" : order.getFggAddress());

		String status;
		// The text color is set in both branches because a recycled row keeps the color left by
		// its previous order.
		if (order.isEvaluate()) {
			status = "已评价";
			holder.orderStatus.setTextColor(context.getResources().getColor(R.color.gray_light));
		} else {
			status = "未评价";
			holder.orderStatus.setTextColor(context.getResources().getColor(R.color.orange));
		}
		holder.orderStatus.setText(status);

		// These views are hidden on every bind. This includes the tag container, which the base
		// adapter still refills after this method returns.
		holder.tags.setVisibility(View.GONE);
		holder.orderCode.setVisibility(View.GONE);
		holder.houseNote.setVisibility(View.GONE);
		holder.task.setVisibility(View.GONE);
		holder.operateLayout.setVisibility(View.GONE);
	}

	@Override
	protected void bindClick(final int position, View view) {
		view.setOnClickListener(new View.OnClickListener() {
			@Override
			@Instrumented
			public void onClick(View v) {
				VdsAgent.onClick(this, v);
				// The order is read again from the current list when the tap happens, and a list
				// shorter than the captured position ignores the tap. The context must be a
				// MainActivity for the cast below, which receives the result under request code
				// 100.
				if (orderList != null && orderList.size() > position) {
					order = orderList.get(position);

					Intent intent = new Intent(context, InnerCleanCompleteActivity.class);
					intent.putExtra("fclassifyNum", order.getFclassifyNum());
					intent.putExtra("orderCode", order.getWorkbillId());
					((MainActivity) context).startActivityForResult(intent, 100);
				}
			}
		});
	}
}
