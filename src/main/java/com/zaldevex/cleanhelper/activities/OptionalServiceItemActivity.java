/*
 * Shows a two-level picker of optional cleaning service items and returns the chosen sub-item to
 * the caller. onCreate parses the JSON extras, and parseOptionalItems splits the parent model into
 * a left list of top-level items and a map from each item to its child models. setupLists fills
 * the left list and preselects its first entry for the right list. Tapping a left row swaps the
 * right list's contents; tapping a right row opens a dialog over that child's sub-items, and
 * confirming there sets RESULT_OK with the chosen item as JSON under "optionalItem" and finishes.
 */
package com.zaldevex.cleanhelper.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.zaldevex.cleanhelper.R;
import com.zaldevex.cleanhelper.base.BaseActivity;
import com.zaldevex.cleanhelper.funcAdapter.AddOptionalServiceItemAdapter;
import com.zaldevex.cleanhelper.util.JsonUtil;
import com.zaldevex.cleanhelper.model.OptionalChildItemsModel;
import com.zaldevex.cleanhelper.model.OptionalItems;
import com.zaldevex.cleanhelper.model.OptionalItemsModel;
import com.zaldevex.cleanhelper.model.OptionalServiceItemModel;
import com.zaldevex.cleanhelper.model.PeriodSubServiceItems;
import com.zaldevex.cleanhelper.widget.DailyChoiceServiceDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

// 查看可选保洁服务项
public class OptionalServiceItemActivity extends BaseActivity {

  @BindView(R.id.common_back)
  ImageView mCommonBack;
  @BindView(R.id.common_title)
  TextView mCommonTitle;
  @BindView(R.id.addOptionalItem_lv_left)
  ListView mAddOptionalItemLvLeft;
  @BindView(R.id.addOptionalItem_lv_right)
  ListView mAddOptionalItemLvRight;

  private AddOptionalServiceItemAdapter mLeftAdapter;
  private AddOptionalServiceItemAdapter mRightAdapter;

  private OptionalServiceItemModel serviceModel;

  /**
   * Top-level items in the order the model gives them; left-row positions index into this list,
   * and its entries are the keys of mChildrenItemlistMap.
   */
  private List<OptionalItems> mOptionalItemlist;

  /**
   * Keyed by the same OptionalItems instances held in mOptionalItemlist, so the click handlers
   * find them; two items the map treats as equal would share the later children list.
   */
  private Map<OptionalItems, List<OptionalChildItemsModel>> mChildrenItemlistMap;

  /**
   * Position of the left row whose children the right list shows; it starts at -1, but setupLists
   * sets it to 0 before any click can read it.
   */
  private int selectedLeftIndex = -1;
  private int selectedRightIndex = -1;

  private DailyChoiceServiceDialog serviceDialog;

  private List<PeriodSubServiceItems> mExistOptionItemList;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_addoptionalserviceitem);
    ButterKnife.bind(this);
    setTitleText("可选保洁服务");

    Intent intent = getIntent();
    String serviceJson = intent.getStringExtra("optionalItem");
    String existJson = intent.getStringExtra("existOptionItemList");

    // Both extras are JSON strings; parseOptionalItems and setupLists read serviceModel, so this
    // parsing has to come first.
    serviceModel = JsonUtil.parseObject(serviceJson, OptionalServiceItemModel.class);
    mExistOptionItemList = JsonUtil.parseList(existJson, PeriodSubServiceItems.class);

    parseOptionalItems();
    setupLists();
  }

  private void setupLists() {
    mLeftAdapter = new AddOptionalServiceItemAdapter(activityContext, false);
    mLeftAdapter.setList(mOptionalItemlist);
    mAddOptionalItemLvLeft.setAdapter(mLeftAdapter);

    // Requires at least one top-level item, because get(0) on an empty list throws
    // IndexOutOfBoundsException. With left rows A and B, the right list shows A's children until B
    // is tapped.
    selectedLeftIndex = 0;
    List<OptionalItems> rightDefault = extractItems(mChildrenItemlistMap.get(mOptionalItemlist.get(selectedLeftIndex)));
    mRightAdapter = new AddOptionalServiceItemAdapter(activityContext, true);
    mRightAdapter.setList(rightDefault);
    mAddOptionalItemLvRight.setAdapter(mRightAdapter);

    mAddOptionalItemLvLeft.setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      @Instrumented
      public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        VdsAgent.onItemClick(this, parent, view, position, id);
        selectedLeftIndex = position;
        OptionalItems selectedItem = mOptionalItemlist.get(selectedLeftIndex);
        // notifyDataSetChanged makes the left list redraw with the index just passed to
        // setSelectedIndex.
        mLeftAdapter.setSelectedIndex(position);
        mLeftAdapter.notifyDataSetChanged();

        // The right list gets a freshly built list of child items in the same order as the child
        // models, so a right-row position later maps back to models.get(position).
        List<OptionalChildItemsModel> models = mChildrenItemlistMap.get(selectedItem);
        List<OptionalItems> items = extractItems(models);
        mRightAdapter.setList(items);
        mRightAdapter.notifyDataSetChanged();
      }
    });

    mAddOptionalItemLvRight.setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      @Instrumented
      public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        VdsAgent.onItemClick(this, parent, view, position, id);
        selectedRightIndex = position;

        // One dialog is created lazily and reused for every right-row tap; its items and listener
        // are replaced each time, so the latest tap's model decides what confirmation returns.
        if (serviceDialog == null) {
          serviceDialog = new DailyChoiceServiceDialog(activityContext);
        }

        // The position-to-model mapping relies on extractItems keeping the order of the child
        // models for the currently selected left item.
        OptionalItems selectedLeftItem = mOptionalItemlist.get(selectedLeftIndex);
        List<OptionalChildItemsModel> models = mChildrenItemlistMap.get(selectedLeftItem);
        final OptionalChildItemsModel model = models.get(selectedRightIndex);
        List<PeriodSubServiceItems> childrenItemlist = model.getChildrenItemlist();
        serviceDialog.setServiceItems(childrenItemlist);
        serviceDialog.setSelectionListener(new DailyChoiceServiceDialog.SelectionListener() {
          @Override
          public void onSelectionConfirmed(PeriodSubServiceItems item) {
            Intent intent = new Intent();

            // Attaches the right-row item to the chosen sub-item so the caller receives both
            // levels in one JSON object.
            item.setOptionalItems(model.getItem());

            intent.putExtra("optionalItem", com.alibaba.fastjson.JSON.toJSONString(item));
            setResult(RESULT_OK, intent);
            finish();
          }
        });
        serviceDialog.show();
      }
    });
  }

  /**
   * Maps each child model to its item, keeping order, one entry per model; an empty models list
   * gives an empty list, and a null one throws NullPointerException in the loop.
   */
  private List<OptionalItems> extractItems(List<OptionalChildItemsModel> models) {
    List<OptionalItems> items = new ArrayList<>();
    for (OptionalChildItemsModel model : models) {
      items.add(model.getItem());
    }
    return items;
  }

  /**
   * Fills the list and the map from serviceModel in one pass; each top-level item is appended and
   * mapped to its children list as given, without copying.
   */
  private void parseOptionalItems() {
    List<OptionalItemsModel> optionalItems = serviceModel.getOptionalServiceItems();

    mOptionalItemlist = new ArrayList<OptionalItems>();
    mChildrenItemlistMap = new HashMap<OptionalItems, List<OptionalChildItemsModel>>();

    for (OptionalItemsModel oitemModel : optionalItems) {
      OptionalItems oitem = oitemModel.getItem();
      mOptionalItemlist.add(oitem);

      List<OptionalChildItemsModel> citemModels = oitemModel.getChildrenItemlist();
      mChildrenItemlistMap.put(oitem, citemModels);
    }
  }

  /**
   * Leaves without calling setResult, so the caller receives the default RESULT_CANCELED.
   */
  @OnClick(R.id.common_back)
  public void onClicked() {
    finish();
  }
}
