/*
 * Declares a BaseAdapter over CleanMitesGoods area entries with two row types, chosen by each
 * entry's area flag. Its holder's view fields are filled by the generated
 * CleanMitesAdapter$ViewHolder_ViewBinding.
 */
package com.zaldevex.cleanhelper.funcAdapter;

import com.zaldevex.cleanhelper.R;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.zaldevex.cleanhelper.model.CleanMitesGoods;

import java.util.List;

/**
 * Description: 螨虫清扫填写面积/消耗品adapter
 */
public class CleanMitesAdapter extends BaseAdapter {

    /**
     * Entries whose area flag gives each row's view type.
     */
    private List<CleanMitesGoods> areas;

    @Override
    public int getCount() {
        return 0;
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
    public int getViewTypeCount() {
        return 2; //定义item类型数量
    }

    @Override
    public int getItemViewType(int position) {
        // The parsed flag must be 0 or 1, because a ListView expects view types from 0 up to
        // getViewTypeCount() - 1.
        return Integer.valueOf(areas.get(position).getAreaFlag());
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        getItemViewType(position);
        return null;
    }

    /**
     * Holds one row's views. It is static, so it keeps no reference to the adapter.
     */
    static class ViewHolder {
        @BindView(R.id.item_cleanmites_area_tv_nameprice)
        TextView tv_nameprice;
        @BindView(R.id.item_cleanmites_area_tv_totalArea)
        TextView tv_totalArea;
        @BindView(R.id.item_cleanmites_area_ll_addNewArea)
        LinearLayout ll_addNewArea;
        @BindView(R.id.item_cleanmites_ll_areaContainer)
        LinearLayout ll_areaContainer;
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

    }
}
