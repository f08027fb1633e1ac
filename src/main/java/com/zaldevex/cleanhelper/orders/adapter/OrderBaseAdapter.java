/*
 * Drives the order list rows. getView inflates a new row or recycles an old one, stores the row's
 * views in the holder field, and sets the order field from orderList. It then calls the subclass's
 * bindData, rebuilds the tag chips and calls bindClick. The holder and order fields are shared and
 * overwritten on every getView, so subclasses should read them only inside those calls.
 * setOrderList only swaps the list reference.
 */
package com.zaldevex.cleanhelper.orders.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zaldevex.cleanhelper.R;
import com.zaldevex.cleanhelper.model.OrderModel;
import com.zaldevex.cleanhelper.orders.OrderViewHolder;
import com.zaldevex.cleanhelper.util.CollectionUtil;
import com.zaldevex.cleanhelper.util.DisplayUtils;
import com.zaldevex.cleanhelper.widget.FlowLayout;
import com.zaldevex.cleanhelper.widget.ServiceDialog;

import java.util.List;

/**
 * 订单列表adapter基类
 */
public abstract class OrderBaseAdapter extends BaseAdapter {

	/**
	 * Refers to the views of the row being bound, and changes on each getView call.
	 */
	protected OrderViewHolder holder;
	public Context context;
	public List<OrderModel> orderList;
	protected OrderModel order;
	protected int position;
	public ServiceDialog dialog;

	public void setOrderList(List<OrderModel> orderList) {
		this.orderList = orderList;
	}

	public OrderBaseAdapter(Context context) {
		this.context = context;
		// This runs before any subclass constructor body, so an override cannot rely on subclass
		// fields being set yet.
		initDialog();
	}

	protected void initDialog() {
	}

	@Override
	public int getCount() {
		// A null or empty list reports zero rows, so getView is not asked for any position.
		return CollectionUtil.isEmpty(orderList) ? 0 : orderList.size();
	}

	@Override
	public Object getItem(int position) {
		return orderList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}


	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			// A new row gets a fresh holder filled by bindViews and attached as the view's tag.
			convertView = LayoutInflater.from(context).inflate(R.layout.item_order_general, null);
			holder = new OrderViewHolder();
			bindViews(convertView);
			convertView.setTag(holder);
		}
		
		// This read covers both new and recycled rows, since a recycled row's tag still holds the
		// holder for that row's own views.
		holder = (OrderViewHolder) convertView.getTag();
		order = orderList.get(position);
		bindData();

		addTags(order.getTags());
		// The listener is set on every bind, replacing the previous one on a recycled row so the
		// tap uses this position.
		bindClick(position, convertView);

		return convertView;
	}

	private void addTags(List<String> tags) {
		// Recycled rows still carry the previous order's chips, so the container is cleared first.
		// A null or empty tag list leaves it empty.
		holder.tags.removeAllViews();

		if(tags!=null&&tags.size()>0){
			for (String tag : tags) {
				TextView textView = new TextView(context);
				textView.setText(tag);
				textView.setTextColor(context.getResources().getColor(R.color.white));
				textView.setTextSize(12);
				textView.setIncludeFontPadding(false);
				textView.setGravity(Gravity.CENTER);
				textView.setBackgroundResource(R.drawable.bg_order_tag_orange);
				LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
				// Each chip gets a right margin of 6dp, converted to pixels, which spaces the
				// chips apart in the flow layout.
				layoutParams.setMargins(0,0, DisplayUtils.dpToPixels(context,6),0);
				textView.setLayoutParams(layoutParams);


				holder.tags.addView(textView);

			}

		}
	}


	protected abstract void bindClick(final int position, View view);

	protected abstract void bindData();

	private void bindViews(View convertView) {
		holder.serviceName = (TextView) convertView.findViewById(R.id.item_tv_serviceName);
		holder.tags = (FlowLayout) convertView.findViewById(R.id.item_fl_tags);
		holder.orderStatus = (TextView) convertView.findViewById(R.id.item_tv_orderStatus);
		holder.orderPay = (TextView) convertView.findViewById(R.id.item_tv_orderPay);
		holder.startTime = (TextView) convertView.findViewById(R.id.item_tv_startTime);
		holder.address = (TextView) convertView.findViewById(R.id.item_tv_address);
		holder.orderCode = (TextView) convertView.findViewById(R.id.item_tv_orderCode);
		holder.houseNote = (TextView) convertView.findViewById(R.id.item_tv_houseNote);
		holder.task = (TextView) convertView.findViewById(R.id.item_tv_task);
		holder.operateLayout = (LinearLayout) convertView.findViewById(R.id.item_ll_operate);
		holder.custInfo = (TextView) convertView.findViewById(R.id.item_tv_custInfo);
		holder.operate = (TextView) convertView.findViewById(R.id.item_tv_operate);
	}

	public void refresh() {

	}
}
