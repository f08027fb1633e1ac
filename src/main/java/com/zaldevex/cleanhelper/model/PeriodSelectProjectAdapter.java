/*
 * List adapter that shows each PeriodSubServiceItems entry as one row holding its service item
 * name. Rows are inflated once and then reused, with each row's TextView cached in its tag.
 */
package com.zaldevex.cleanhelper.model;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zaldevex.cleanhelper.R;
import com.zaldevex.cleanhelper.funcAdapter.BaseListAdapter;

public class PeriodSelectProjectAdapter extends BaseListAdapter<PeriodSubServiceItems> {

    public PeriodSelectProjectAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // Inflates a row only when no recycled view is offered, and stores its TextView as the
        // view's tag so later calls skip findViewById.
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.item_single_textview, null);
            TextView itemSingleTextView = (TextView) convertView.findViewById(R.id.item_single_textView);
            convertView.setTag(itemSingleTextView);
        }

        // Relies on every convertView having been built by the branch above, since its tag must be
        // the row's TextView for this cast to succeed.
        TextView itemSingleTextView = (TextView) convertView.getTag();
        // position indexes the inherited list, so it must be within that list's bounds.
        itemSingleTextView.setText(list.get(position).getServiceItemName());
        return convertView;
    }
}
