/*
 * Builds list rows for selected goods on top of BaseListAdapter, reading its mContext and list,
 * and reuses each row's ViewHolder through the view tag.
 */
package com.zaldevex.cleanhelper.funcAdapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zaldevex.cleanhelper.R;
import com.zaldevex.cleanhelper.model.PeriodSelectedGoods;

public class PeriodSelectGoodsAdapter extends BaseListAdapter<PeriodSelectedGoods> {


    public PeriodSelectGoodsAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // Only a new row is inflated and bound. A recycled convertView already carries its holder
        // in the tag, and the line after this block reads the tag on both paths.
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.item_visit2_cleanmites, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }
        holder = (ViewHolder) convertView.getTag();
        PeriodSelectedGoods goods = list.get(position);
        holder.tv_name.setText(goods.getItemName());
        String quantityStr = "";
        long quantity = goods.getQuantity();
        // A quantity of -1 or less leaves out the multiplier. Example: quantity 3 appends " * 3"
        // after the price, while -1 shows the price alone.
        if (quantity > -1) {
            quantityStr = " * " + quantity;
        }
        holder.tv_priceQuantity.setText("¥" + goods.getUnitPrice() + quantityStr);
        return convertView;
    }


    class ViewHolder {
        @BindView(R.id.item_visit2_cleanmites_tv_name)
        TextView tv_name;
        @BindView(R.id.item_visit2_cleanmites_tv_priceQuantity)
        TextView tv_priceQuantity;

        /**
         * ButterKnife.bind fills both labels from the row view through the generated binding.
         */
        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

}
