/*
 * Supplies a list widget with one text row per item, where an item may be a Customer or a
 * RoomInfo. A customer's label falls back from room position to customer name to mobile number
 * whenever the earlier value is empty; a room's label is its room position. Rows are recycled by
 * keeping their TextView in the view tag.
 */
package com.zaldevex.cleanhelper.funcAdapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zaldevex.cleanhelper.R;
import com.zaldevex.cleanhelper.model.Customer;
import com.zaldevex.cleanhelper.model.RoomInfo;

import java.util.List;

public class RoomSelectAdapter extends BaseAdapter {

    Context context;
    /**
     * Set through the raw-typed setItems, so element types are not checked; elements that are
     * neither Customer nor RoomInfo get no label, and getCount needs the list to be set first.
     */
    List<Object> items;
    /**
     * Reassigned on every getView call, so it only holds the TextView of the row bound last.
     */
    TextView textView;
    public RoomSelectAdapter(Context context){
        this.context = context;
    }

    public void setItems(List items){
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every item reports id 0, so ids cannot tell rows apart.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        String roomNumber = null;
        if(convertView == null){
            convertView = View.inflate(context, R.layout.item_sign_selectroom,null);
            textView  = (TextView) convertView.findViewById(R.id.item_custSign_selectRoom);
            // Storing the TextView as the tag lets a recycled row skip findViewById.
            convertView.setTag(textView);
        }else{
            textView = (TextView)convertView.getTag();
        }
        Object obj = items.get(position);
        if(obj instanceof Customer){
            Customer cust = (Customer)obj;
            roomNumber = cust.getRoomPosition();
            if(TextUtils.isEmpty(roomNumber))
                roomNumber = cust.getCustomerName();
            if(TextUtils.isEmpty(roomNumber) && TextUtils.isEmpty(roomNumber))
                roomNumber = cust.getMobileTel();
        }
        if(obj instanceof RoomInfo){
            RoomInfo roomInfo = (RoomInfo) obj;
            roomNumber = roomInfo.getRoomPosition();
        }
        // When no label was found the text is not overwritten, so a recycled row keeps the label
        // of its previous item.
        if(roomNumber != null)
            textView.setText(roomNumber);
        return convertView;
    }
}
