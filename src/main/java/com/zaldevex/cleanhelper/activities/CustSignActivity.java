/*
 * Collects a customer's signature on a drawing view and returns it to the caller. Rooms parsed
 * from the Intent are sorted, and rooms with an empty position are dropped. A dialog lets the user
 * pick one room, shown as a two-digit label. Tapping done saves the drawing as a JPEG in the
 * external cache and returns its path together with the chosen room as JSON.
 */
package com.zaldevex.cleanhelper.activities;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.zaldevex.cleanhelper.R;
import com.zaldevex.cleanhelper.base.BaseActivity;
import com.zaldevex.cleanhelper.funcAdapter.BaseListAdapter;
import com.zaldevex.cleanhelper.model.RoomInfo;
import com.zaldevex.cleanhelper.util.CollectionUtil;
import com.zaldevex.cleanhelper.util.DateUtil;
import com.zaldevex.cleanhelper.util.RoomInfoParser;
import com.zaldevex.cleanhelper.util.ToastUtils;
import com.zaldevex.cleanhelper.widget.MyScrollView;
import com.zaldevex.cleanhelper.widget.PaintView;

import java.io.File;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public class CustSignActivity extends BaseActivity{
	/**
	 * Set only by the room dialog; it stays null until a room is picked.
	 */
	private RoomInfo selectedRoom;
	boolean isSigned = false;
	int selectedIndex = 0;
	
	@BindView(R.id.custsign_paint) PaintView mCustsignPaint;
	@BindView(R.id.sv_custSign) MyScrollView mSvCustSign;
	@BindView(R.id.custSign_view_validCust) View mCustSignViewValidCust;
	@BindView(R.id.order_rl_contactWay) RelativeLayout mOrderRlContactWay;
	@BindView(R.id.custsign_selectRoom) TextView mCustsignSelectRoom;
	@BindView(R.id.customSign_iv_close) ImageView mCustomSignIvClose;
	@BindView(R.id.btn_click) Button mBtnClick;

	private List<RoomInfo> roomList;
	/**
	 * Gates the room-selection check in onClick; the check applies only when it equals 1.
	 */
	private int signMode;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_custsign_new);

		ButterKnife.bind(this);
		roomList = RoomInfoParser.parseRoomInfos(getIntent().getStringExtra("fcustomList"));

		// Writing the constant first avoids a NullPointerException when the extra is absent; only
		// class "205" shows the contact and room row.
		if("205".equals(getIntent().getStringExtra("classifyNum"))){
			mCustSignViewValidCust.setVisibility(View.VISIBLE);
			mOrderRlContactWay.setVisibility(View.VISIBLE);
		}else {
			mCustSignViewValidCust.setVisibility(View.GONE);
			mOrderRlContactWay.setVisibility(View.GONE);
		}
		// Hands the drawing view to the scroll view.
		mSvCustSign.setSignView(mCustsignPaint);

		if (!CollectionUtil.isEmpty(roomList)) {
			// Sorts by RoomInfo's natural ordering, which requires RoomInfo to be Comparable. The
			// empty-position rooms are removed afterwards.
			Collections.sort(roomList);
			removeEmptyRooms();
		}
	}
	private void removeEmptyRooms() {
		// Uses the iterator's own remove method so entries can be deleted during the loop without
		// a ConcurrentModificationException.
		Iterator<RoomInfo> iterator = roomList.iterator();
		while(iterator.hasNext()){
			RoomInfo next = iterator.next();
			if(TextUtils.isEmpty(next.getRoomPosition())){
				iterator.remove();
			}
		}
	}

	@OnClick({
			R.id.custsign_tv_clean, R.id.btn_click, R.id.custsign_selectRoom,R.id.order_rl_contactWay,R.id.customSign_iv_close
	}) @Override @Instrumented public void onClick(View v) {
		VdsAgent.onClick(this, v);
		super.onClick(v);
		switch (v.getId()) {
			case R.id.btn_click :
				// 点击完成签名
				Intent intent = new Intent();
				// Blocks finishing only when signMode is 1, rooms exist and none has been picked.
				if (signMode == 1 && selectedRoom == null && roomList != null && roomList.size() > 0) {
					ToastUtils.showToast(this, "您还没有选择房间号");
					return;
				}
				// The file is named from the current time returned by
				// DateUtil.currentDefaultFormat.
				File file = new File(getExternalCacheDir(), DateUtil.currentDefaultFormat() + ".jpg");
				// If saving fails, the result is still RESULT_OK but the Intent carries no
				// signPath or signRoom, so the caller has to check for these extras.
				if (mCustsignPaint.saveToFile(file.getPath())) {
					intent.putExtra("signRoom", JSON.toJSONString(selectedRoom));
					intent.putExtra("signPath", file.getPath());
				}
				setResult(RESULT_OK, intent);
				finish();
				break;
			case R.id.custsign_tv_clean :
				// 清空
				mCustsignPaint.clear();
				break;
			case R.id.custsign_selectRoom:
			case R.id.order_rl_contactWay:
				// Both the room label and the contact row open the same picker.
				if (!CollectionUtil.isEmpty(roomList)) {
					showRoomDialog();
				} else {
					showToast("没有房间信息");
				}
				break;
			case R.id.customSign_iv_close:
				finish();
				break;
		}
	}

	public void showRoomDialog() {
		final Dialog dialog = new Dialog(this,R.style.MyDialogTheme);

		ListView listView = new ListView(this);
		RoomAdapter adapter = new RoomAdapter(this);
		adapter.setList(roomList);
		listView.setAdapter(adapter);

		dialog.setContentView(listView);
		// Because dialog is declared as a Dialog, the else branch is the one taken, showing it
		// through VdsAgent.showDialog.
		if (!(dialog instanceof Dialog)) {
			dialog.show();
		} else {
			VdsAgent.showDialog(dialog);
		}

		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			@Instrumented
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				VdsAgent.onItemClick(this, parent, view, position, id);
				// The position indexes roomList directly, since the adapter was given that same
				// list.
				selectedRoom = roomList.get(position);
				String rommPostion = selectedRoom.getRoomPosition();

				int roomNum = selectedRoom.getIntegerInString(rommPostion);
				// The label is the number padded to two digits, e.g. room 3 gives "03卧".
				mCustsignSelectRoom.setText(String.format("%02d卧", roomNum));
				dialog.dismiss();
			}
		});
	}

	/**
	 * Recycles rows by storing the label TextView as the row's tag and reading it back on each
	 * call.
	 */
	class RoomAdapter extends BaseListAdapter<RoomInfo> {

		TextView roomText;
		RoomAdapter(Context context) {
			super(context);
		}

		@Override public View getView(int position, View convertView, ViewGroup parent) {
			if (convertView == null) {
				convertView = View.inflate(mContext, R.layout.item_textview_servicefailure,null);
				roomText = (TextView) convertView.findViewById(R.id.item_servicefailure_tv_desc);
				convertView.setTag(roomText);
			}
			RoomInfo info = list.get(position);
			roomText = (TextView) convertView.getTag();
			// Uses the same two-digit label format as the chosen-room text, so the list and the
			// selection look alike.
			int roomNum = info.getIntegerInString(info.getRoomPosition());
			roomText.setText(String.format("%02d卧", roomNum));
			return convertView;
		}
	}

}
