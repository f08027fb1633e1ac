/*
 * Shows one row per CleanMitesGoods item, with a label of name and price, a running total area,
 * and a container of CalcAreaView inputs. Each change in any input of a row, and each removal of
 * an input, runs updateTotalArea for that row's holder. That method re-sums every input in the
 * container, shows the result and notifies the GoodsChangeListener. Pressing the add area control
 * appends a new input to the same container. setGoodsList and setListener must be called before
 * rows are bound and before areas change.
 */
package com.zaldevex.cleanhelper.funcAdapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.zaldevex.cleanhelper.R;
import com.zaldevex.cleanhelper.activities.CleanMitesActivity;
import com.zaldevex.cleanhelper.model.CleanMitesGoods;
import com.zaldevex.cleanhelper.util.CollectionUtil;
import com.zaldevex.cleanhelper.widget.CalcAreaView;

import java.math.BigDecimal;
import java.util.List;

public class RecyclerAreaAdapter extends RecyclerView.Adapter {

    private List<CleanMitesGoods> goodsList;
    private Context context;

    /**
     * Called from updateTotalArea with no null check, so it has to be set before the user edits
     * any area.
     */
    private CleanMitesActivity.GoodsChangeListener listener;
    public void setGoodsList(List<CleanMitesGoods> goodsList) {
        this.goodsList = goodsList;
    }

    static class RecyclerViewAreaHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_cleanmites_area_tv_nameprice)
        TextView tv_nameprice;
        @BindView(R.id.item_cleanmites_area_tv_totalArea)
        TextView tv_totalArea;
        @BindView(R.id.item_cleanmites_area_ll_addNewArea)
        LinearLayout ll_addNewArea;
        @BindView(R.id.item_cleanmites_ll_areaContainer)
        LinearLayout ll_areaContainer;

        public RecyclerViewAreaHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Kept from the parent so addAreaView can build new CalcAreaView rows later; it is only
        // set once a holder has been created.
        context = parent.getContext();
        View view = LayoutInflater.from(context).inflate(R.layout.layout_cleanmites_calcarea, parent, false);
        return new RecyclerViewAreaHolder(view);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder1, int position) {
        final RecyclerViewAreaHolder holder = (RecyclerViewAreaHolder) holder1;
        // goodsList must be set and hold this position, since getItemCount is the only guard on
        // the index.
        final CleanMitesGoods goods = goodsList.get(position);
        StringBuilder nameAndPrice = new StringBuilder();
        if (!TextUtils.isEmpty(goods.getName())) {
            nameAndPrice.append(goods.getName());
        }
        // The price part is added only after a non-empty name and only for a positive price: name
        // n, price p and standard s give "n (p元/s)", and without a standard "n (p元)". With an
        // empty name the label text is left as it was.
        if (nameAndPrice.length() > 0) {
            if (goods.getPrice() > 0) {
                nameAndPrice.append(" (").append(goods.getPrice()).append("元");
                if (!TextUtils.isEmpty(goods.getStandard())) {
                    nameAndPrice.append("/").append(goods.getStandard()).append(")");
                } else {
                    nameAndPrice.append(")");
                }
            }
            holder.tv_nameprice.setText(nameAndPrice.toString());
        }
        holder.ll_addNewArea.setTag(holder);
        holder.tv_totalArea.setTag(goods.getGoodsId());
        holder.ll_areaContainer.setVisibility(View.VISIBLE);
        // A positive stored count is shown as the starting area, and zero or less shows nothing.
        if (goods.getCount() > 0) {
            holder.tv_totalArea.setText("面积：" + goods.getCount() + "㎡");
        } else {
            holder.tv_totalArea.setText("");
        }

        // The row layout must hold a CalcAreaView tagged "init" inside the container, or this cast
        // and the next call fail. Its listener is set again on each bind so it updates the holder
        // now in use.
        CalcAreaView initAreaView = (CalcAreaView) holder.ll_areaContainer.findViewWithTag("init");
        initAreaView.setAreaChangedListener(new CalcAreaView.OnAreaChangedListener() {
            @Override
            public void onAreaChanged() {
                updateTotalArea(holder);
            }
        });

        holder.ll_addNewArea.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                addAreaView(holder);
            }
        });
    }

    /**
     * The new input updates the total when its value changes. When it is removed, it takes itself
     * out of the container first, so the following re-sum no longer counts it.
     */
    private void addAreaView(final RecyclerViewAreaHolder holder) {
        final CalcAreaView areaView = new CalcAreaView(context);
        areaView.setAreaChangedListener(new CalcAreaView.OnAreaChangedListener() {
            @Override
            public void onAreaChanged() {
                updateTotalArea(holder);
            }
        });
        areaView.setRemoveListener(new CalcAreaView.OnRemoveListener() {
            @Override
            public void onRemove() {
                holder.ll_areaContainer.removeView(areaView);
                updateTotalArea(holder);
            }
        });
        holder.ll_areaContainer.setVisibility(View.VISIBLE);
        holder.ll_areaContainer.addView(areaView);
    }


    @Override
    public int getItemCount() {
        // A null or empty list gives zero rows.
        return CollectionUtil.isEmpty(goodsList)?0:goodsList.size();
    }

    public void setListener(CleanMitesActivity.GoodsChangeListener listener){
        this.listener = listener;
    }

    /**
     * Every child of the container must be a CalcAreaView. The label and the listener are updated
     * inside the loop, so with n inputs the listener fires n times and the last pass, which holds
     * the full sum, sets the final text.
     */
    private void updateTotalArea(RecyclerViewAreaHolder holder) {
        LinearLayout ll_areaContainer = holder.ll_areaContainer;
        int maxSize = ll_areaContainer.getChildCount();
        if (maxSize > 0) {
            BigDecimal totalArea = BigDecimal.ZERO;
            for (int i = 0; i < maxSize; i++) {
                CalcAreaView areaView = (CalcAreaView) ll_areaContainer.getChildAt(i);
                double area = areaView.getCurrentArea();
                totalArea = totalArea.add(BigDecimal.valueOf(area));

                // The running sum is cut to one decimal place, not rounded; for example 12.38 +
                // 3.05 = 15.43 shows as 15.4. The binary error of each length × width product is
                // rounded off at two places first, so 0.7 × 3 shows as 2.1.
                BigDecimal bigDecimal = totalArea.setScale(2,BigDecimal.ROUND_HALF_UP).setScale(1,BigDecimal.ROUND_DOWN);
                // A total of zero clears the label instead of showing "0.0".
                double finalArea = bigDecimal.doubleValue();
                if (finalArea > 0) {
                    holder.tv_totalArea.setText("面积：" + String.valueOf(finalArea) + "㎡");
                } else {
                    holder.tv_totalArea.setText("");
                }
                listener.onChanged();
            }
        } else {
            // With no inputs left, the label is cleared and the listener is not notified.
            holder.tv_totalArea.setText("");
        }
    }
}
