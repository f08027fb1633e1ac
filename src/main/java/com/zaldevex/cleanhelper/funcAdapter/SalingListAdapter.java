package com.zaldevex.cleanhelper.funcAdapter;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.zaldevex.cleanhelper.R;
import com.zaldevex.cleanhelper.model.SalingRecord;
import com.zaldevex.cleanhelper.util.CollectionUtil;
import com.zaldevex.cleanhelper.widget.CircleImageView;

import java.util.List;

/**
 * Shows a ranking of sales records, one row per record, ordered as the list given to setRecords.
 * The rank comes from the row position. The first three rows show a medal image, and later rows
 * show the rank number. Each row also loads the employee photo with Glide, then sets the name, the
 * organisation and a highlighted count and amount. Rows are recycled through a ViewHolder kept in
 * the row view's tag.
 */
public class SalingListAdapter extends BaseAdapter {

    public SalingListAdapter(Context context) {
        this.context = context;
    }

    private List<SalingRecord> records;
    private Context context;

    public void setRecords(List<SalingRecord> records) {
        this.records = records;
    }

    @Override
    public int getCount() {
        // A null or empty list gives zero rows.
        return CollectionUtil.isEmpty(records)?0:records.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // A new row is inflated only when there is none to reuse, and its holder is stored in the
        // tag, which is read back on every call.
        if (convertView == null) {
            convertView = View.inflate(context,R.layout.item_salinglist,null);
            convertView.setTag(new ViewHolder(convertView));
        }

        ViewHolder holder = (ViewHolder) convertView.getTag();

        SalingRecord record = records.get(position);

        //排名 小于3的前三名显示图标
        if (position < 3) {
            holder.salingListTvTrad.setVisibility(View.GONE);
            holder.salingListIvTrad.setVisibility(View.VISIBLE);
            if (position == 0) {
                holder.salingListIvTrad.setImageResource(R.drawable.salinglist_first);
            } else if (position == 1) {
                holder.salingListIvTrad.setImageResource(R.drawable.salinglist_second);
            } else if (position == 2) {
                holder.salingListIvTrad.setImageResource(R.drawable.salinglist_third);
            } else {
                holder.salingListIvTrad.setVisibility(View.GONE);
            }
        } else {
            // The rank number is one-based: position 3 shows "4".
            holder.salingListTvTrad.setText(String.valueOf(position + 1));
            holder.salingListIvTrad.setVisibility(View.GONE);
            holder.salingListTvTrad.setVisibility(View.VISIBLE);
        }

        //头像加载
        Glide.with(context).load(record.getEmployeePhoto()).placeholder(R.drawable.shape_usericon).error(R.drawable.shape_usericon).into(holder.salingListIvIcon);

        //姓名
        holder.salingListTvName.setText(record.getEmployeeName());
        //所属机构
        holder.salingListTvCompany.setText(record.getSupplierName());
        //销售信息
        double amount = record.getSaleAmount()/100d;
        // The sale amount is held in hundredths. A count of 3 with an amount of 15000 shows
        // "3张共计150.00元", and the two numbers are coloured through the HTML font tags.
        holder.salingListTvMoney.setText(Html.fromHtml("<font color='#FFA000'>"+record.getSaleCount()+"</font>张共计<font color='#FFA000'>"+String.format("%.2f",amount)+"</font>元"));
        return convertView;
    }

    /**
     * Fields are filled by ButterKnife.bind in the constructor, so every id must exist in the
     * item_salinglist layout.
     */
    static class ViewHolder {
        @BindView(R.id.salingList_tv_trad)
         TextView salingListTvTrad;
        @BindView(R.id.salingList_iv_trad)
         ImageView salingListIvTrad;
        @BindView(R.id.salingList_civ_icon)
         CircleImageView salingListIvIcon;
        @BindView(R.id.salingList_tv_name)
         TextView salingListTvName;
        @BindView(R.id.salingList_tv_company)
         TextView salingListTvCompany;
        @BindView(R.id.salingList_tv_money)
         TextView salingListTvMoney;

        ViewHolder(View view) {
            butterknife.ButterKnife.bind(this, view);
        }

    }
}
