/*
 * Renders each feedback tag model as a single text row showing its tag name. mContext and list
 * come from BaseListAdapter, and rows are recycled by keeping the TextView in the view tag.
 */
package com.zaldevex.cleanhelper.funcAdapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zaldevex.cleanhelper.R;
import com.zaldevex.cleanhelper.model.OuterFeedbackItemTagModel;

/**
 * 标签列表适配器
 */
public class TagTextAdapter extends BaseListAdapter<OuterFeedbackItemTagModel> {

    public TagTextAdapter(Context mContext) {
        super(mContext);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView textView;
        // On first inflation the TextView is stored as the tag so recycled rows reuse it without
        // another lookup.
        if (convertView == null){
            convertView = View.inflate(mContext, R.layout.item_single_textview,null);
            textView = (TextView) convertView.findViewById(R.id.item_single_textView);
            convertView.setTag(textView);
        }else{
            textView = (TextView)convertView.getTag();
        }
        // The position indexes straight into the inherited list, so the element at that index must
        // be non-null.
        textView.setText(list.get(position).getTagName());
        return convertView;
    }


}
