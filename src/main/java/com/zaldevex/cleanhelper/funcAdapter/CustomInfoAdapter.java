/*
 * Lists customers, one row per CustomerModel in the inherited list. Each row shows the room
 * number, name, tags, a summary line of sex, age and move-in date, and the cleaning needs. Rows
 * are reused through convertView, so every bind resets each value and listener it sets. Tapping
 * the contact area shows a contact dialog or dials directly. Tapping the row opens the customer
 * edit screen; because of the cast there, mContext must be a CustomInfoActivity.
 */
package com.zaldevex.cleanhelper.funcAdapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.zaldevex.cleanhelper.R;
import com.zaldevex.cleanhelper.activities.CustomInfoActivity;
import com.zaldevex.cleanhelper.activities.CustomInfoEditActivity;
import com.zaldevex.cleanhelper.model.CustomerModel;
import com.zaldevex.cleanhelper.util.CollectionUtil;
import com.zaldevex.cleanhelper.util.PhoneUtils;
import com.zaldevex.cleanhelper.util.TagViewUtils;
import com.zaldevex.cleanhelper.widget.CustomInfoDialog;
import com.zaldevex.cleanhelper.widget.FlowLayout;

public class CustomInfoAdapter extends BaseListAdapter<CustomerModel> {

    public CustomInfoAdapter(Context context) {
        super(context);
    }

    @Override
    public int getCount() {
        // A list that CollectionUtil reports as empty gives no rows.
        if (CollectionUtil.isEmpty(list)) {
            return 0;
        }else {
            return list.size();
        }

    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null){
            convertView = View.inflate(mContext, R.layout.item_custominfo,null);
            convertView.setTag(new ViewHolder(convertView));
        }
        ViewHolder holder = (ViewHolder) convertView.getTag();

        final CustomerModel customer = list.get(position);

        holder.mItemCustomInfoTvCustName.setText(customer.getChName());
        holder.mItemCustomInfoTvCustRemark.setText(customer.getCleanNeed());

        // Tags are cleared first because a recycled row's FlowLayout still holds the previous
        // customer's tags before fillTags refills it.
        holder.mItemCustomInfoFlTags.removeAllViews();

        String roomNumber = customer.getRoomName();
        // The room view is hidden when the room name is empty, so a recycled row does not show
        // another customer's room.
        if (!TextUtils.isEmpty(roomNumber)) {
                holder.mItemCustomInfoTvRoomNum.setText(roomNumber);
                holder.mItemCustomInfoTvRoomNum.setVisibility(View.VISIBLE);
        }else {
            holder.mItemCustomInfoTvRoomNum.setVisibility(View.GONE);
        }

        //填充标签
        TagViewUtils.fillTags(holder.mItemCustomInfoFlTags, customer.getCustomInfoUserTag());

        String ageText = customer.getAge();
        // Null, empty and "0" ages are dropped. Example: age "30" gives sex + "·30岁·" + start date
        // + "入住", and age "0" gives sex + "·" + start date + "入住".
        if (ageText!=null && !"".equals(ageText)&& !"0".equals(ageText)){
            ageText = ageText+"岁·";
        } else {
            ageText="";
        }
        holder.mItemCustomInfoTvBaseInfo.setText(customer.getSex()+"·"+ageText+customer.getLesseeStartDate()+"入住");

        // The listener is set again on each bind so it captures this row's customer, not the one
        // the recycled view showed before.
        holder.mItemCustomInfoContact.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                String frequentContact = customer.getFrequentContact();
                // With a non-empty frequent contact, the dialog shows the name, mobile and
                // contact. A null or empty value dials the customer's mobile directly.
                if (frequentContact!=null
                        && !"".equals(frequentContact)){
                    CustomInfoDialog contactDialog = new CustomInfoDialog(mContext);
                    contactDialog.setInfo(customer.getChName(),customer.getMobile(),frequentContact);
                    contactDialog.show();
                }else {
                    //没有常用联系人，直接拨打电话
                    PhoneUtils.callPhone(mContext,customer.getMobile());
                }
            }
        });

        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                //到编辑个人资料页面
                Intent intent = new Intent(mContext,CustomInfoEditActivity.class);
                // The customer is passed as a fastjson string in the customInfo extra. Request
                // code 100 identifies the edit result when it returns to CustomInfoActivity.
                intent.putExtra("customInfo",JSON.toJSONString(customer));
                ((CustomInfoActivity)mContext).startActivityForResult(intent,100);
            }
        });


        return convertView;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    static class ViewHolder{

        @BindView(R.id.item_customInfo_tv_roomNum)
        TextView mItemCustomInfoTvRoomNum;
        @BindView(R.id.item_customInfo_tv_custName)
        TextView mItemCustomInfoTvCustName;
        @BindView(R.id.item_customInfo_contact)
        View mItemCustomInfoContact;
        @BindView(R.id.item_customInfo_tv_baseInfo)
        TextView mItemCustomInfoTvBaseInfo;
        @BindView(R.id.item_customInfo_fl_tags)
        FlowLayout mItemCustomInfoFlTags;
        @BindView(R.id.item_customInfo_tv_custRemark)
        TextView mItemCustomInfoTvCustRemark;
        @BindView(R.id.item_customInfo_modifyRemark)
        LinearLayout mItemCustomInfoModifyRemark;

        ViewHolder(View view){
            ButterKnife.bind(this,view);
        }
    }

}
