/*
 * Lists stored value cards, one row each, showing the user's mobile, the card amount, the creation
 * time and a return label. setCards must be called before the list draws rows. Rows are recycled
 * through a ViewHolder kept in the row view's tag.
 */
package com.zaldevex.cleanhelper.funcAdapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zaldevex.cleanhelper.R;
import com.zaldevex.cleanhelper.model.StoreValueCard;
import com.zaldevex.cleanhelper.util.CollectionUtil;

import java.util.List;

public class SalingDetailAdapter extends BaseAdapter {

    public SalingDetailAdapter(Context context) {
        this.context = context;
    }

    private List<StoreValueCard> cards;
    private Context context;

    public void setCards(List<StoreValueCard> cards) {
        this.cards = cards;
    }

    @Override
    public int getCount() {
        // A null or empty list gives zero rows.
        return CollectionUtil.isEmpty(cards)?0:cards.size();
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
        // A new row is inflated only when there is none to reuse, and its holder is saved in the
        // tag. The tag is read back below on every call.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_salingdetail, null);
            convertView.setTag(new ViewHolder(convertView));
        }

        ViewHolder holder= (ViewHolder) convertView.getTag();
        StoreValueCard card = cards.get(position);
        holder.itemSalingDetailTvPhone.setText(card.getUserMobile());
        // The amount is held in hundredths and shown with two decimals: 12345 becomes "123.45元".
        double amount = card.getCardAmount()/100d;
        holder.itemSalingDetailTvPrice.setText(String.format("%.2f",amount)+"元");
        // Card state "5" greys the price and shows the return label. Any other state, including
        // null, uses the dark colour and hides the label. Both branches set both properties so a
        // reused row never keeps the previous card's look.
        if ("5".equals(card.getCardState())) {
            holder.itemSalingDetailTvPrice.setTextColor(Color.parseColor("#999999"));
            holder.itemSalingDetailTvReturn.setVisibility(View.VISIBLE);
        } else {
            holder.itemSalingDetailTvPrice.setTextColor(Color.parseColor("#444444"));
            holder.itemSalingDetailTvReturn.setVisibility(View.GONE);
        }
        holder.itemSalingDetailTvTime.setText(card.getCreateTime());

        return convertView;
    }

    class ViewHolder {
        @BindView(R.id.item_salingDetail_tv_phone)
         TextView itemSalingDetailTvPhone;
        @BindView(R.id.item_salingDetail_tv_return)
         TextView itemSalingDetailTvReturn;
        @BindView(R.id.item_salingDetail_tv_time)
         TextView itemSalingDetailTvTime;
        @BindView(R.id.item_salingDetail_tv_price)
         TextView itemSalingDetailTvPrice;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
