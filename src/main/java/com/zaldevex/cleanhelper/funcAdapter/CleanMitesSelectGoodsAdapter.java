/*
 * Lists selected goods, showing each item's name and its unit price with the quantity appended.
 * Rows and their holders are reused through convertView.
 */
package com.zaldevex.cleanhelper.funcAdapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zaldevex.cleanhelper.R;
import com.zaldevex.cleanhelper.model.CleanMitesSelectedGoods;

public class CleanMitesSelectGoodsAdapter extends BaseListAdapter<CleanMitesSelectedGoods> {

    public CleanMitesSelectGoodsAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new row is inflated only when no recycled one is passed in. Its holder is stored as
        // the tag, so later binds skip the view lookups.
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.item_visit2_cleanmites, null);
            convertView.setTag(new ViewHolder(convertView));
        }
        ViewHolder holder = (ViewHolder) convertView.getTag();

        CleanMitesSelectedGoods info = list.get(position);
        String name = info.getItemName();
        holder.tv_name.setText(name);

        double quantity = info.getQuantity();

        String qStr = "";
        // A quantity of 2 yields " x 2.0" because quantity is a double. A quantity of zero or less
        // leaves only the price.
        if (quantity > 0) {
            qStr = " x " + quantity;
        }

        holder.tv_priceQuantity.setText("¥" + info.getUnitPrice() + qStr);

        return convertView;
    }

    class ViewHolder {
        @BindView(R.id.item_visit2_cleanmites_tv_name)
        TextView tv_name;
        @BindView(R.id.item_visit2_cleanmites_tv_priceQuantity)
        TextView tv_priceQuantity;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
