/*
 * Shows the sub items of one service group as rows, each a checkbox or a quantity stepper, and
 * keeps the chosen quantity on each item object. setAllServiceItems must run first: it hands the
 * list to the base adapter and builds a position-to-item map that getView and the click handler
 * read. getView binds a row, tags its four clickable views with the row position and installs a
 * click listener in the holder. The holder receives the clicks through its binding class. The
 * listener applies the group's single-choice rules, steps quantities within 0 to 999 or opens an
 * edit dialog, and getSelectedItems later collects the items whose quantity is above 0.
 */
package com.zaldevex.cleanhelper.funcAdapter;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.zaldevex.cleanhelper.R;
import com.zaldevex.cleanhelper.model.PeriodAllServiceItems;
import com.zaldevex.cleanhelper.model.PeriodSubServiceItems;
import com.zaldevex.cleanhelper.util.DialogHelper;
import com.zaldevex.cleanhelper.util.LogUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class ChoiceServiceItemAdapter extends BaseListAdapter<PeriodSubServiceItems> {

    /**
     * Position-to-item map built by setAllServiceItems; it is null until then, so getView before
     * that call throws.
     */
    private HashMap<Integer, PeriodSubServiceItems> itemsByPosition = null;
    /**
     * Group whose radio rule and must-choose flag steer the click handling; set only by
     * setAllServiceItems.
     */
    private PeriodAllServiceItems allItems;

    public interface ServiceItemCallback {
        void onItemSelected(String serviceItemCode);
    }

    private ServiceItemCallback callback;

    public ChoiceServiceItemAdapter(Context context) {
        super(context);
    }

    public void setAllServiceItems(PeriodAllServiceItems items) {
        this.allItems = items;
        // The map is rebuilt from scratch, so positions from an earlier list do not survive; an
        // empty list gives an empty map.
        final List<PeriodSubServiceItems> itemList = items.getServiceItemList();
        this.setList(itemList);
        itemsByPosition = new HashMap<>(itemList.size());
        for (int i = 0; i < itemList.size(); ++i) {
            itemsByPosition.put(i, itemList.get(i));
        }

    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.item_period_subserviceitem_2, null);
            convertView.setTag(new ViewHolder(convertView));
        }
        final ViewHolder viewHolder = (ViewHolder) convertView.getTag();
        // Every clickable view carries the row position as its tag, because one listener serves
        // all four views and reads the position from the one clicked.
        viewHolder.setTagOnAll(position);

        PeriodSubServiceItems item = itemsByPosition.get(position);
        // Label example: name A, price 30 and standard m2 give A(30元/m2); see formatItemLabel.
        String name = formatItemLabel(item.getServiceItemName(), item.getPriceStandard(), item
                .getServiceItemPrice());
        viewHolder.mItemPeriodSubServiceItemTvName.setText(name);

        viewHolder.mItemPeriodSubServiceItemCbSelect.setTag(position);

        //设置选择控件的状态
        if (item.getSelectModel() == PeriodSubServiceItems.selectModel_choice) {
            // Choice-model items show only the checkbox, checked when the quantity is above 0.
            // Other items show only the stepper, and a quantity that is not positive is displayed
            // as 0.
            viewHolder.mItemPeriodSubServiceItemCbSelect.setVisibility(View.VISIBLE);
            viewHolder.mItemPeriodSubServiceItemLlQuantity.setVisibility(View.GONE);
            if(item.getItemQuantity() > 0){
                viewHolder.mItemPeriodSubServiceItemCbSelect.setChecked(true);
            } else {
                viewHolder.mItemPeriodSubServiceItemCbSelect.setChecked(false);
            }
        } else {
            viewHolder.mItemPeriodSubServiceItemCbSelect.setVisibility(View.GONE);
            viewHolder.mItemPeriodSubServiceItemLlQuantity.setVisibility(View.VISIBLE);
            if (item.getItemQuantity() > 0) {
                viewHolder.mItemPeriodSubServiceItemEdtQuantity.setText(String.valueOf(item.getItemQuantity()));
            } else {
                viewHolder.mItemPeriodSubServiceItemEdtQuantity.setText(String.valueOf(0));
            }
        }

        //加载点击事件
        viewHolder.setClickListener(new View.OnClickListener() {
            // A new listener replaces the holder's old one on every bind, so a reused row acts on
            // the holder and position of its latest bind.
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                // The position comes from the clicked view's tag, set by setTagOnAll, not from the
                // enclosing getView call.
                int position = (Integer) v.getTag();

                int radioRule = allItems.getGroupRuleCheckRadio();
                PeriodSubServiceItems clickedItem = itemsByPosition.get(position);
                long quantity = clickedItem.getItemQuantity();

                // Under rule 1 without a required choice, a click on an item other than the first
                // one chosen zeroes it and ends there, so the quantity read above is not written
                // back.
                if (enforceSingleSelection(v)) {
                    // Redraws every row so the zeroed item shows its new state; the click has no
                    // further effect.
                    notifyDataSetChanged();
                    return;
                }
                switch (v.getId()) {
                    case R.id.item_period_subServiceItem_cb_select:
                        //规则0: 勾选时触发回调, 且最多保留一个选中项
                        if (radioRule == 0) {
                            // A tap has already toggled the checkbox by this point, so isChecked
                            // is its new state; the callback fires only when the box becomes
                            // checked.
                            boolean isChecked = ((CheckBox) v).isChecked();
                            if (isChecked) {
                                getCallback().onItemSelected(clickedItem.getServiceItemCode());
                            }

                            final Set<Map.Entry<Integer, PeriodSubServiceItems>> entries = itemsByPosition.entrySet();

                            // Gathered before any quantity changes, so it includes the clicked
                            // item when its quantity was already above 0.
                            List<Integer> positionNotZero = new ArrayList<>();
                            for (Map.Entry<Integer, PeriodSubServiceItems> entry : entries) {
                                Integer key = entry.getKey();
                                PeriodSubServiceItems item = entry.getValue();
                                final long itemQuantity = item.getItemQuantity();
                                if (itemQuantity > 0) {
                                    positionNotZero.add(key);
                                }
                            }

                            // With nothing selected, the checkbox state decides: checked gives 1
                            // and unchecked gives 0.
                            if (positionNotZero.size() == 0) {
                                clickedItem.setItemQuantity(isChecked ? 1 : 0);
                            } else if (positionNotZero.size() == 1) {

                                Integer notZeroPosition = positionNotZero.get(0);

                                if (notZeroPosition.equals(position)){
                                    clickedItem.setItemQuantity(isChecked ? 1 : 0);
                                }else {
                                    // Another item held the only selection: it is zeroed and the
                                    // clicked item is set to 1 whatever the checkbox state, so the
                                    // choice moves to this row.
                                    PeriodSubServiceItems subServiceItems = itemsByPosition.get(notZeroPosition);
                                    subServiceItems.setItemQuantity(0);
                                    clickedItem.setItemQuantity(1);
                                    notifyDataSetChanged();
                                }

                            } else {

                                // Several items were above 0: each is zeroed and the clicked one
                                // is set to 1 on every pass, so it ends at 1 even if it was in the
                                // list. Example: positions 0 and 2 at 1 and 3, tap on position 1,
                                // gives 0, 1, 0.
                                for (Integer notZeroIndex : positionNotZero) {
                                    PeriodSubServiceItems item = itemsByPosition.get(notZeroIndex);
                                    item.setItemQuantity(0);
                                    clickedItem.setItemQuantity(1);
                                    notifyDataSetChanged();

                                }

                            }

                        }

                        break;
                    case R.id.item_period_subServiceItem_tv_decrease:
                        // The step is applied to the item and the row text directly, without
                        // redrawing the list; 0 is the floor.
                        if (quantity > 0) {
                            --quantity;
                            clickedItem.setItemQuantity(quantity);
                            viewHolder.mItemPeriodSubServiceItemEdtQuantity.setText(String.valueOf(quantity));
                        }

                        break;
                    case R.id.item_period_subServiceItem_tv_increase:
                        // 999 is the ceiling, so a tap at 999 leaves the item unchanged.
                        if (quantity < 999) {
                            ++quantity;
                            clickedItem.setItemQuantity(quantity);
                            viewHolder.mItemPeriodSubServiceItemEdtQuantity.setText(String.valueOf(quantity));
                        }
                        break;
                    case R.id.item_period_subServiceItem_edt_quantity:
                        //edit quantity
                        showQuantityDialog(position);
                        break;
                }
            }
        });

        return convertView;
    }

    /**
     * Under rule 1 with no required choice, the clicked item is zeroed unless it is the first item
     * in list order with a quantity above 0. Returns true when another item holds that place.
     */
    private boolean enforceSingleSelection(View v) {
        // Reads the same position tag as the click handler; the rule and the flag come from the
        // group set in setAllServiceItems.
        final int position = (int) v.getTag();

        int radioRule = allItems.getGroupRuleCheckRadio();
        boolean radioMustChoice = allItems.isGroupRuleSelect();

        //规则1且非必选: 当前项不是第一个已选项时数量归0
        if (radioRule == 1 && !radioMustChoice) {

            PeriodSubServiceItems firstSelectedItem = null;
            // Scans the base list in order, not the map, so first means the lowest position with a
            // quantity above 0.
            for (PeriodSubServiceItems item :
                    list) {
                final long itemQuantity = item.getItemQuantity();
                if (itemQuantity > 0) {
                    firstSelectedItem = item;
                    break;
                }
            }

            PeriodSubServiceItems currentItem = itemsByPosition.get(position);

            // firstSelectedItem may be null. Calling equals on the current item, which is never
            // null here, avoids a null dereference.
            if (currentItem.equals(firstSelectedItem)) {
                //不用管
            } else {
                //单选数量归0
                currentItem.setItemQuantity(0);
                // With no item above 0, the current item is still zeroed but false is returned, so
                // the click goes on; an increase on an all-zero list takes the item from 0 to 1.
                // With quantities 0, 2, 0, an increase on row 0 zeroes that row and returns true,
                // while row 1 matches and reaches the final false.
                return firstSelectedItem != null;
            }
        }
        return false;
    }

    private void showQuantityDialog(final int position) {
        // The dialog's own step buttons change only the text field; the item changes only when the
        // positive action confirms.
        View dialogView = View.inflate(mContext, R.layout.dialog_period_changequantity, null);
        final EditText edtQuantity = (EditText) dialogView.findViewById(R.id.dialog_period_edt_quantity);
        final TextView tvIncrease = (TextView) dialogView.findViewById(R.id.dialog_period_tv_increase);
        TextView tvDecrease = (TextView) dialogView.findViewById(R.id.dialog_period_tv_decrease);

        tvDecrease.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                try {
                    // Text that does not parse as an int, such as an empty field, is logged and
                    // ignored; otherwise the number steps down, never below 0, and the cursor
                    // moves to the end.
                    int number = Integer.parseInt(VdsAgent.trackEditTextSilent(edtQuantity).toString());
                    if (number > 0) {
                        --number;
                        edtQuantity.setText(String.valueOf(number));
                        edtQuantity.setSelection(VdsAgent.trackEditTextSilent(edtQuantity).toString().length());
                    }
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }
        });

        tvIncrease.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                try {
                    int number = Integer.parseInt(VdsAgent.trackEditTextSilent(edtQuantity).toString());
                    // Works like the decrease button, with a ceiling of 999.
                    if (number < 999) {
                        ++number;
                        edtQuantity.setText(String.valueOf(number));
                        edtQuantity.setSelection(VdsAgent.trackEditTextSilent(edtQuantity).toString().length());
                    }
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }
        });





        final PeriodSubServiceItems item = itemsByPosition.get(position);
        edtQuantity.setText(String.valueOf(item.getItemQuantity()));
        edtQuantity.setSelection(VdsAgent.trackEditTextSilent(edtQuantity).toString().length());
        // The adapter's context is cast to Activity, so the adapter must be built with an Activity
        // context for this dialog to open.
        final AlertDialog dialog = DialogHelper.newBuilder((Activity) mContext)
                .setView(dialogView)
                .setPositiveCallback(new DialogHelper.DialogCallback() {
                    @Override
                    public void onAction() {
                        try {
                            // The parsed value is stored and the whole list redrawn; text that
                            // does not parse leaves the item unchanged.
                            int number = Integer.parseInt(VdsAgent.trackEditTextSilent(edtQuantity).toString());
                            item.setItemQuantity(number);
                            notifyDataSetChanged();
                        } catch (NumberFormatException e) {
                            e.printStackTrace();
                        }
                    }
                })
                .create();

        edtQuantity.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // On focus, the keyboard is forced visible for the dialog window and the text is
                // selected, so typing replaces the old number.
                if (hasFocus) {
                    dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams
                            .SOFT_INPUT_STATE_ALWAYS_VISIBLE);
                    edtQuantity.selectAll();
                }
            }
        });

        // The variable is typed AlertDialog, so the check is true whenever the dialog is non-null,
        // and showing goes through VdsAgent.showDialog.
        if (!(dialog instanceof AlertDialog)) {
            dialog.show();
        } else {
            VdsAgent.showDialog(dialog);
        }
    }

    public List<PeriodSubServiceItems> getSelectedItems() {
        LogUtils.log("ChoiceServiceItemAdapte", "calcSelectedItem:  "+JSON.toJSONString(itemsByPosition));

        // Stays null until a match is found, so callers get null rather than an empty list when no
        // item has a quantity above 0; matches keep list order.
        List<PeriodSubServiceItems> subServiceItems = null;

        for (PeriodSubServiceItems item : list) {
            if (item.getItemQuantity() > 0) {
                if (subServiceItems == null) {
                    subServiceItems = new ArrayList<>();
                }
                subServiceItems.add(item);
            }
        }
        return subServiceItems;
    }

    /**
     * Holds the row views bound by its binding class, plus the listener that getView replaces on
     * each bind.
     */
    static class ViewHolder {
        @BindView(R.id.item_period_subServiceItem_tv_name)
        TextView mItemPeriodSubServiceItemTvName;
        @BindView(R.id.item_period_subServiceItem_cb_select)
        CheckBox mItemPeriodSubServiceItemCbSelect;
        @BindView(R.id.item_period_subServiceItem_edt_quantity)
        TextView mItemPeriodSubServiceItemEdtQuantity;
        @BindView(R.id.item_period_subServiceItem_tv_decrease)
        TextView mItemPeriodSubServiceItemTvDecrease;
        @BindView(R.id.item_period_subServiceItem_tv_increase)
        TextView mItemPeriodSubServiceItemTvIncrease;
        @BindView(R.id.item_period_subServiceItem_ll_quantity)
        LinearLayout mItemPeriodSubServiceItemLlQuantity;

        private View.OnClickListener clickListener;

        public ViewHolder(View v) {
            ButterKnife.bind(this, v);
        }

        public void setClickListener(View.OnClickListener clickListener) {
            this.clickListener = clickListener;
        }

        /**
         * The name view is left untagged because it receives no clicks.
         */
        public void setTagOnAll(Object obj) {
            mItemPeriodSubServiceItemCbSelect.setTag(obj);
            mItemPeriodSubServiceItemTvDecrease.setTag(obj);
            mItemPeriodSubServiceItemTvIncrease.setTag(obj);
            mItemPeriodSubServiceItemEdtQuantity.setTag(obj);
        }

        @OnClick({
                R.id.item_period_subServiceItem_cb_select,
                R.id.item_period_subServiceItem_edt_quantity,
                R.id.item_period_subServiceItem_tv_decrease,
                R.id.item_period_subServiceItem_tv_increase
        })
        @Instrumented
        public void onClick(View v) {
            // Every click on the four bound views arrives here and is passed to the listener
            // installed by the latest getView.
            VdsAgent.onClick(this, v);
            clickListener.onClick(v);
        }
    }

    /**
     * Builds name(price元/standard), or name(price元) when the standard is null; a null name is
     * appended as the text null.
     */
    private String formatItemLabel(String itemName, String pricestandard, long servicePrice) {
        StringBuilder sb = new StringBuilder();
        sb.append(itemName).append('(').append(servicePrice).append("元");
        if (pricestandard != null) {
            sb.append('/').append(pricestandard).append(')');
        } else {
            sb.append(')');
        }
        return sb.toString();
    }

    /**
     * Falls back to a shared no-op callback, so click handling needs no null check; passing null
     * to setCallback restores the no-op at the next call.
     */
    public ServiceItemCallback getCallback() {
        if (callback == null) {
            callback = noOpCallback;
        }
        return callback;
    }

    private ServiceItemCallback noOpCallback = new ServiceItemCallback() {
        @Override
        public void onItemSelected(String serviceItemCode) {

        }
    };

    public void setCallback(ServiceItemCallback callback) {
        this.callback = callback;
    }
}
