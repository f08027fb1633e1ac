/*
 * Shows the given service items as single-choice rows labelled with name and price and pre-checks
 * one of them. Confirm closes the dialog and passes the item at the checked row to the listener;
 * with no row checked, the dialog stays open and shows a toast. The item list and the adapter's
 * labels are built together in setServiceItems, so row positions equal item indexes.
 */
package com.zaldevex.cleanhelper.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.zaldevex.cleanhelper.R;
import com.zaldevex.cleanhelper.model.PeriodSubServiceItems;
import com.zaldevex.cleanhelper.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Picks one service item from a list (the current one pre-checked); confirm hands the chosen
 * item to the {@link SelectionListener}.
 */
public class DailyChoiceServiceDialog extends Dialog {

    public interface SelectionListener {
        void onSelectionConfirmed(PeriodSubServiceItems item);
    }

    private final ListView listView;
    private List<PeriodSubServiceItems> items = new ArrayList<>();
    private SelectionListener selectionListener;

    public DailyChoiceServiceDialog(final Context context) {
        super(context, R.style.WidgetDialog);
        View root = LayoutInflater.from(context).inflate(R.layout.dialog_daily_choice, null);
        setContentView(root);
        listView = (ListView) root.findViewById(R.id.dailyChoice_lv_items);
        listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        root.findViewById(R.id.dailyChoice_tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        root.findViewById(R.id.dailyChoice_tv_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = listView.getCheckedItemPosition();
                // A confirm before any items are set, or with no row checked, leaves the dialog
                // open with a prompt toast.
                if (position == ListView.INVALID_POSITION || position >= items.size()) {
                    ToastUtils.showToast(context, "请选择服务项目");
                    return;
                }
                dismiss();
                if (selectionListener != null) {
                    selectionListener.onSelectionConfirmed(items.get(position));
                }
            }
        });
    }

    public void setServiceItems(List<PeriodSubServiceItems> serviceItems) {
        this.items = serviceItems == null ? new ArrayList<PeriodSubServiceItems>() : serviceItems;
        List<String> labels = new ArrayList<>();
        int checked = ListView.INVALID_POSITION;
        for (int i = 0; i < items.size(); i++) {
            PeriodSubServiceItems item = items.get(i);
            // An item named "Kitchen" priced 80 shows as "Kitchen  80元".
            labels.add(item.getServiceItemName() + "  " + item.getServiceItemPrice() + "元");
            // Only the first item that is marked checked or has getIsExit() equal to 1 is
            // pre-checked; later matches are ignored.
            if (checked == ListView.INVALID_POSITION && (item.isChecked() || item.getIsExit() == 1)) {
                checked = i;
            }
        }
        listView.setAdapter(new ArrayAdapter<>(getContext(),
                android.R.layout.simple_list_item_single_choice, labels));
        // Clearing drops a check left from an earlier call, so when no item matches, no row is
        // checked.
        listView.clearChoices();
        if (checked != ListView.INVALID_POSITION) {
            listView.setItemChecked(checked, true);
        }
    }

    public void setSelectionListener(SelectionListener listener) {
        this.selectionListener = listener;
    }
}
