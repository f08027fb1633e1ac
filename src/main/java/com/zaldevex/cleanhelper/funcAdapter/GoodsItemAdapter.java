/*
 * Lists goods rows, each with a name-and-price label and a count that the user changes with
 * decrease and increase buttons. getView fills a recycled row from a CleanMitesGoods and tags both
 * buttons with that row's holder. This lets the single onClick handler find the tapped row.
 * onClick reads the count from the count TextView, changes it by one within 0 to 99 and calls the
 * listener.
 */
package com.zaldevex.cleanhelper.funcAdapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.zaldevex.cleanhelper.R;
import com.zaldevex.cleanhelper.activities.CleanMitesActivity;
import com.zaldevex.cleanhelper.model.CleanMitesGoods;
import com.zaldevex.cleanhelper.util.CollectionUtil;
import com.zaldevex.cleanhelper.util.ToastUtils;

import java.util.List;

public class GoodsItemAdapter extends BaseAdapter implements View.OnClickListener {
    private Context context;
    private List<CleanMitesGoods> goods;
    /**
     * Shared by getView and onClick and reassigned by both, so it points at whichever row was last
     * bound or tapped.
     */
    ViewHolder currentHolder;
    CleanMitesActivity.GoodsChangeListener listener;
    @Override
    public int getCount() {
        // A null or empty list gives zero rows, so getView is not asked for an item before
        // setGoods supplies one.
        return CollectionUtil.isEmpty(goods)?0:goods.size();
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        if (view == null) {
            view = View.inflate(context, R.layout.layout_cleanmites_single, null);
            currentHolder = new ViewHolder(view);
            view.setTag(currentHolder);
        }else {
            currentHolder = (ViewHolder) view.getTag();
        }
        CleanMitesGoods goodModel=goods.get(i);
        // Each button carries its own row's holder as a tag, so a tap acts on that row even after
        // its view has been recycled for another item.
        currentHolder.iv_decrease.setTag(currentHolder);
        currentHolder.iv_decrease.setOnClickListener(this);
        currentHolder.iv_increase.setTag(currentHolder);
        currentHolder.iv_increase.setOnClickListener(this);
        StringBuilder builder=new StringBuilder();
        if (!TextUtils.isEmpty(goodModel.getName())) {
            builder.append(goodModel.getName());
        }
        // The label is set only when the name is non-empty. With name N, price P above 0 and
        // standard S it reads "N (P元/S)". Without a standard it reads "N (P元)", and with a price
        // of 0 or below just "N".
        if (builder.length() > 0) {
            if (goodModel.getPrice() > 0) {
                builder.append(" ("+goodModel.getPrice()+"元");
                if (!TextUtils.isEmpty(goodModel.getStandard())) {
                    builder.append("/" + goodModel.getStandard() + ")");
                }else {
                    builder.append(")");
                }
            }
            currentHolder.tv_nameprice.setText(builder.toString());
        }
        // The cast to int drops any fraction. A zero or negative count shows "0", so the text
        // stays a whole number that onClick can parse.
        if (goodModel.getCount() > 0) {
            currentHolder.tv_count.setText(String.valueOf((int) goodModel.getCount()));
        }else {
            currentHolder.tv_count.setText("0");
        }
        return view;
    }

    public class ViewHolder{
        @BindView(R.id.item_cleanmites_item_bottomLine)
        View bottomLine;
        @BindView(R.id.item_cleanmites_item_topline)
        View topLine;
        @BindView(R.id.item_cleanmites_item_iv_decrease)
        ImageView iv_decrease;
        @BindView(R.id.item_cleanmites_item_iv_increase)
        ImageView iv_increase;
        @BindView(R.id.item_cleanmites_item_tv_count)
        TextView tv_count;
        @BindView(R.id.item_cleanmites_item_tv_nameprice)
        TextView tv_nameprice;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    public void setGoods(List<CleanMitesGoods> list) {
        this.goods = list;
    }

    public GoodsItemAdapter(Context mContext) {
        super();
        this.context = mContext;
    }

    @Override
    @Instrumented
    public void onClick(View view) {
        VdsAgent.onClick(this, view);
        // The tag set in getView tells which row was tapped.
        currentHolder = (ViewHolder) view.getTag();
        switch (view.getId()) {
            case R.id.item_cleanmites_item_iv_decrease:
                // The current count is parsed back from the displayed text, so the TextView holds
                // the value being changed.
                int decrease = Integer.valueOf(currentHolder.tv_count.getText().toString());
                // Stops at 0. The listener is called only when the number changes, and it must be
                // set by then because there is no null check.
                if (decrease > 0) {
                    currentHolder.tv_count.setText(String.valueOf(--decrease));
                    listener.onChanged();
                }
                break;
            case R.id.item_cleanmites_item_iv_increase:
                int increase = Integer.valueOf(currentHolder.tv_count.getText().toString());
                // Upper bound 99: 98 becomes 99, and the next tap leaves 99 and shows a toast
                // instead of calling the listener.
                if (increase < 99) {
                    currentHolder.tv_count.setText(String.valueOf(++increase));
                    listener.onChanged();
                }else {
                    ToastUtils.showToast(context, "最多选择99件");
                }
                break;
        }
    }

    public void setListener(CleanMitesActivity.GoodsChangeListener listener) {
        this.listener=listener;
    }
}
