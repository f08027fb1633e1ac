/*
 * Binds outer cleaning orders into the shared order row, adding a payment label and a service
 * content line, and opens an outer completion screen when a row is tapped. bindData reads the
 * holder and order fields that the base getView sets. The tap handler looks up the order again
 * from the list at tap time.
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
import com.zaldevex.cleanhelper.activities.OuterCleanCompleteActivity;
import com.zaldevex.cleanhelper.util.DateUtil;

public class OuterCleanOrderAdapter extends OrderBaseAdapter {

	public OuterCleanOrderAdapter(Context context) {
		super(context);
	}

	@Override
	protected void bindData() {
		holder.serviceName.setText(order.getProductName());

		// The start time comes from a single pattern, so the time part has no fallback, unlike the
		// time-limit default in the inner-service adapter.
		String time = DateUtil.formatWithPattern(order.getPlanStartTime(), "MM月dd日 HH:mm");
		holder.startTime.setText(time);
		holder.address.setText(TextUtils.isEmpty(order.getOrderAddress()) ? "" : order.getOrderAddress());

		String evaluate;
		// Only an eval flag of 0 counts as not evaluated; any other value shows as evaluated in
		// light gray.
		if (order.getIsEval() == 0) {
			evaluate = "未评价";
			holder.orderStatus.setTextColor(context.getResources().getColor(R.color.orange));
		} else {
			evaluate = "已评价";
			holder.orderStatus.setTextColor(context.getResources().getColor(R.color.gray_light));
		}
		holder.orderStatus.setText(evaluate);

		// Set visible on every bind so the payment label appears for these rows even on a recycled
		// view.
		holder.orderPay.setVisibility(View.VISIBLE);
		String orderPay;
		// A flag of 2 shows as paid in light gray and 1 as partly paid in orange. Any other value,
		// such as 0 or 3, shows as unpaid in orange.
		if (order.getIsPay() == 2) {
			orderPay = "已支付";
			holder.orderPay.setTextColor(context.getResources().getColor(R.color.gray_light));
		} else if (order.getIsPay() == 1) {
			orderPay = "部分支付";
			holder.orderPay.setTextColor(context.getResources().getColor(R.color.orange));
		} else {
			orderPay = "未支付";
			holder.orderPay.setTextColor(context.getResources().getColor(R.color.orange));
		}
		holder.orderPay.setText(orderPay);

		holder.task.setText(TextUtils.isEmpty(order.getServiceContentName()) ? "" : order.getServiceContentName());

		holder.tags.setVisibility(View.GONE);
		holder.orderCode.setVisibility(View.GONE);
		holder.houseNote.setVisibility(View.GONE);
		holder.operateLayout.setVisibility(View.GONE);
	}

	@Override
	protected void bindClick(final int position, View view) {
		view.setOnClickListener(new View.OnClickListener() {
			@Override
			@Instrumented
			public void onClick(View v) {
				VdsAgent.onClick(this, v);
				// A position beyond the current list size ignores the tap. The context must be a
				// MainActivity, which receives the result under request code 100.
				if (orderList != null && orderList.size()>position) {
					order = orderList.get(position);

					Intent intent = new Intent(context, OuterCleanCompleteActivity.class);
					intent.putExtra("orderCode", order.getOrderCode());

					((MainActivity)context).startActivityForResult(intent, 100);
				}
			}
		});
	}
}
