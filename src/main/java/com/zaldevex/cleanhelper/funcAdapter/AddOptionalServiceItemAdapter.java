/*
 * Lists optional service categories, one row per item, each showing its category name. Rows are
 * reused through a holder kept in the view's tag. In choice mode every row shows the time choice
 * view and hides the index marker. Otherwise only the row at the selected index shows the marker
 * and gets a shaded background. The selected index starts at 0 and changes only through its
 * setter, which assigns the value without redrawing.
 */
package com.zaldevex.cleanhelper.funcAdapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zaldevex.cleanhelper.R;
import com.zaldevex.cleanhelper.model.OptionalItems;

/**
 * 添加临时保洁项  适配器
 */

public class AddOptionalServiceItemAdapter extends BaseListAdapter<OptionalItems> {

    private ViewHolder holder;
    private int selectedIndex = 0;

    private boolean choiceMode;

    public AddOptionalServiceItemAdapter(Context context, boolean choiceMode) {
        super(context);
        this.choiceMode = choiceMode;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.item_simpletest, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }
        // Read back from the tag on every call, so a reused row works with the holder that was
        // created together with that view.
        holder = (ViewHolder) convertView.getTag();
        holder.mItemDailyOptionalTvText.setText(list.get(position).getCategoryName());
        if (choiceMode) {
            holder.mItemDailyOptionalChoiceTime.setVisibility(View.VISIBLE);
            holder.mItemDailyOptionalIndex.setVisibility(View.GONE);
            convertView.setBackgroundColor(0xffffff);
        }else{
            holder.mItemDailyOptionalChoiceTime.setVisibility(View.GONE);
            if (position == selectedIndex) {
                holder.mItemDailyOptionalIndex.setVisibility(View.VISIBLE);
                convertView.setBackgroundColor(0x11111111);
            } else {
                // INVISIBLE rather than GONE keeps the marker's space in the layout on unselected
                // rows.
                holder.mItemDailyOptionalIndex.setVisibility(View.INVISIBLE);
                convertView.setBackgroundColor(0xffffffff);
            }
        }
        return convertView;
    }

    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
    }

    static class ViewHolder {
        @BindView(R.id.item_dailyOptional_tv_text)
        TextView mItemDailyOptionalTvText;
        @BindView(R.id.item_dailyOptional_choiceTime)
        TextView mItemDailyOptionalChoiceTime;
        @BindView(R.id.item_dailyOptional_index)
        View mItemDailyOptionalIndex;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
