/*
 * Binds the views of an order screen to fields of InnerCleanVisitedOrderActivity and wires their
 * clicks, then undoes both in unbind. The constructor finds each view by resource id under a root
 * view, checks or casts it to the field's widget type and stores it on the activity. Twelve of
 * these views also get a DebouncingOnClickListener that forwards to the activity's onViewClicked;
 * the back button calls onClick first. Each clickable view is also kept in a private field so
 * unbind can detach its listener, and unbind may run only once per instance.
 */
package com.zaldevex.cleanhelper.activities;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zaldevex.cleanhelper.R;
import com.zaldevex.cleanhelper.widget.FlowLayout;

public class InnerCleanVisitedOrderActivity_ViewBinding implements Unbinder {
  /**
   * Activity that receives the bound views; unbind sets it to null, and that null is the only
   * record that the bindings were already cleared.
   */
  private InnerCleanVisitedOrderActivity target;

  /**
   * These View fields hold the clickable views apart from the activity's typed fields, so unbind
   * can still reach them to remove listeners after it has nulled the activity's fields.
   */
  private View viewCommonTitleIvBack;

  private View viewCommonTitleConfirm;

  private View viewServiceComplete;

  private View viewRoomRemark;

  private View viewOrderRemark;

  private View viewCustomInfo;

  private View viewCustSign;

  private View viewBedRoomClean;

  private View viewServiceFeedback;

  private View viewRoomPic;

  private View viewDepthUncomplete;

  private View viewDepthComplete;

  /**
   * Every lookup is required: Utils.findRequiredView throws an IllegalStateException when the id
   * is absent under source, and castView throws when the view is not the expected class; the
   * description string only names the field and methods in that error message. If a lookup fails
   * partway, fields assigned earlier stay set on target and no unbinder is returned.
   */
  public InnerCleanVisitedOrderActivity_ViewBinding(final InnerCleanVisitedOrderActivity target,
      View source) {
    this.target = target;

    // Reused scratch reference for each clickable view, so its found instance can go both to the
    // activity field and to the matching private field.
    View view;
    view = Utils.findRequiredView(source, R.id.commonTitle_iv_back, "field 'mCommonTitleIvBack', method 'onClick', and method 'onViewClicked'");
    target.mCommonTitleIvBack = Utils.castView(view, R.id.commonTitle_iv_back, "field 'mCommonTitleIvBack'", ImageView.class);
    viewCommonTitleIvBack = view;
    // DebouncingOnClickListener drops further clicks until the main thread has run its posted
    // re-enable, so a rapid double tap reaches doClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // onClick runs before onViewClicked, so anything onClick changes is already in effect when
        // onViewClicked handles the back button's id.
        target.onClick();
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.commonTitle_confirm, "field 'mCommonTitleConfirm' and method 'onViewClicked'");
    target.mCommonTitleConfirm = Utils.castView(view, R.id.commonTitle_confirm, "field 'mCommonTitleConfirm'", TextView.class);
    viewCommonTitleConfirm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All twelve listeners end in this one method and pass the clicked view, so the activity
        // tells the buttons apart by v's id.
        target.onViewClicked(v);
      }
    });
    // Views that only show data are found and cast in one findRequiredViewAsType call and keep no
    // private reference, since they have no listener for unbind to remove.
    target.mCommonTitleTvStatus = Utils.findRequiredViewAsType(source, R.id.commonTitle_tv_status, "field 'mCommonTitleTvStatus'", TextView.class);
    target.mCommonTitleTvOrderCode = Utils.findRequiredViewAsType(source, R.id.commonTitle_tv_orderCode, "field 'mCommonTitleTvOrderCode'", TextView.class);
    target.mInnerCleanTvProductName = Utils.findRequiredViewAsType(source, R.id.InnerClean_tv_productName, "field 'mInnerCleanTvProductName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.innerClean_serviceComplete, "field 'mInnerCleanServiceComplete' and method 'onViewClicked'");
    target.mInnerCleanServiceComplete = Utils.castView(view, R.id.innerClean_serviceComplete, "field 'mInnerCleanServiceComplete'", TextView.class);
    viewServiceComplete = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mInnerCleanTvRoomRemark = Utils.findRequiredViewAsType(source, R.id.innerClean_tv_roomRemark, "field 'mInnerCleanTvRoomRemark'", TextView.class);
    view = Utils.findRequiredView(source, R.id.innerClean_ll_roomRemark, "field 'mInnerCleanLlRoomRemark' and method 'onViewClicked'");
    target.mInnerCleanLlRoomRemark = Utils.castView(view, R.id.innerClean_ll_roomRemark, "field 'mInnerCleanLlRoomRemark'", LinearLayout.class);
    viewRoomRemark = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mInnerCleanTvOrderRemark = Utils.findRequiredViewAsType(source, R.id.innerClean_tv_orderRemark, "field 'mInnerCleanTvOrderRemark'", TextView.class);
    view = Utils.findRequiredView(source, R.id.innerClean_ll_orderRemark, "field 'mInnerCleanLlOrderRemark' and method 'onViewClicked'");
    target.mInnerCleanLlOrderRemark = Utils.castView(view, R.id.innerClean_ll_orderRemark, "field 'mInnerCleanLlOrderRemark'", LinearLayout.class);
    viewOrderRemark = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mInnerCleanTvLeftTime = Utils.findRequiredViewAsType(source, R.id.innerClean_tv_leftTime, "field 'mInnerCleanTvLeftTime'", TextView.class);
    target.mInnerCleanTvStartTime = Utils.findRequiredViewAsType(source, R.id.innerClean_tv_startTime, "field 'mInnerCleanTvStartTime'", TextView.class);
    target.mInnerCleanTvServiceTime = Utils.findRequiredViewAsType(source, R.id.innerClean_tv_serviceTime, "field 'mInnerCleanTvServiceTime'", TextView.class);
    // Bound as a TextView here, while the neighbouring custSign and roomPic entries are
    // LinearLayouts; changing the layout's widget type for any of these ids needs the class
    // argument changed too, or castView throws.
    view = Utils.findRequiredView(source, R.id.innerClean_customInfo, "field 'mInnerCleanCustomInfo' and method 'onViewClicked'");
    target.mInnerCleanCustomInfo = Utils.castView(view, R.id.innerClean_customInfo, "field 'mInnerCleanCustomInfo'", TextView.class);
    viewCustomInfo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.innerClean_custSign, "field 'mInnerCleanCustSign' and method 'onViewClicked'");
    target.mInnerCleanCustSign = Utils.castView(view, R.id.innerClean_custSign, "field 'mInnerCleanCustSign'", LinearLayout.class);
    viewCustSign = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mInnerCleanLlRemark = Utils.findRequiredViewAsType(source, R.id.innerClean_ll_remark, "field 'mInnerCleanLlRemark'", LinearLayout.class);
    target.mInnerCleanLlAddServiceProject = Utils.findRequiredViewAsType(source, R.id.innerClean_ll_addServiceProject, "field 'mInnerCleanLlAddServiceProject'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.innerClean_bedRoomClean, "field 'mInnerCleanBedRoomClean' and method 'onViewClicked'");
    target.mInnerCleanBedRoomClean = Utils.castView(view, R.id.innerClean_bedRoomClean, "field 'mInnerCleanBedRoomClean'", TextView.class);
    viewBedRoomClean = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.innerClean_serviceFeedback, "field 'mInnerCleanServiceFeedback' and method 'onViewClicked'");
    target.mInnerCleanServiceFeedback = Utils.castView(view, R.id.innerClean_serviceFeedback, "field 'mInnerCleanServiceFeedback'", TextView.class);
    viewServiceFeedback = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.innerClean_roomPic, "field 'mInnerCleanRoomPic' and method 'onViewClicked'");
    target.mInnerCleanRoomPic = Utils.castView(view, R.id.innerClean_roomPic, "field 'mInnerCleanRoomPic'", LinearLayout.class);
    viewRoomPic = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Both tag containers use the app's own FlowLayout class, so the layout must declare that
    // exact widget at these ids.
    target.mInnerCleanDepthProjectFlTags = Utils.findRequiredViewAsType(source, R.id.innerClean_depthProject_fl_tags, "field 'mInnerCleanDepthProjectFlTags'", FlowLayout.class);
    target.mInnerCleanFlUserTagsTags = Utils.findRequiredViewAsType(source, R.id.innerClean_fl_userTags_tags, "field 'mInnerCleanFlUserTagsTags'", FlowLayout.class);
    view = Utils.findRequiredView(source, R.id.innerClean_depth_uncomplete, "field 'mInnerCleanDepthUncomplete' and method 'onViewClicked'");
    target.mInnerCleanDepthUncomplete = Utils.castView(view, R.id.innerClean_depth_uncomplete, "field 'mInnerCleanDepthUncomplete'", TextView.class);
    viewDepthUncomplete = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.innerClean_depth_complete, "field 'mInnerCleanDepthComplete' and method 'onViewClicked'");
    target.mInnerCleanDepthComplete = Utils.castView(view, R.id.innerClean_depth_complete, "field 'mInnerCleanDepthComplete'", TextView.class);
    viewDepthComplete = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mInnerCleanDepthLlServiceComplete = Utils.findRequiredViewAsType(source, R.id.innerClean_depth_ll_serviceComplete, "field 'mInnerCleanDepthLlServiceComplete'", LinearLayout.class);
    target.mInnerCleanRoomPicTvStatus = Utils.findRequiredViewAsType(source, R.id.innerClean_roomPic_tv_status, "field 'mInnerCleanRoomPicTvStatus'", TextView.class);
    target.mInnerCleanCustSignTvStatus = Utils.findRequiredViewAsType(source, R.id.innerClean_custSign_tv_status, "field 'mInnerCleanCustSignTvStatus'", TextView.class);
    // These two are taken as plain View with no cast, so any widget type at these ids is accepted.
    target.mInnerCLeanViewAddServiceProject = Utils.findRequiredView(source, R.id.innerCLean_view_addServiceProject, "field 'mInnerCLeanViewAddServiceProject'");
    target.mInnerDivisionLine = Utils.findRequiredView(source, R.id.innerClean_divisionLine, "field 'mInnerDivisionLine'");
  }

  /**
   * Reverses the constructor: clears every activity field, then removes each stored view's
   * listener; call it once, for example when the activity is destroyed.
   */
  @Override
  public void unbind() {
    InnerCleanVisitedOrderActivity target = this.target;
    // A second call finds target already null and throws instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the field work, so any later call fails the guard above even
    // though the fields below are cleared through the local copy.
    this.target = null;

    // Nulling these lets the activity stop referencing its views, so the view tree is not held
    // through these fields after unbind.
    target.mCommonTitleIvBack = null;
    target.mCommonTitleConfirm = null;
    target.mCommonTitleTvStatus = null;
    target.mCommonTitleTvOrderCode = null;
    target.mInnerCleanTvProductName = null;
    target.mInnerCleanServiceComplete = null;
    target.mInnerCleanTvRoomRemark = null;
    target.mInnerCleanLlRoomRemark = null;
    target.mInnerCleanTvOrderRemark = null;
    target.mInnerCleanLlOrderRemark = null;
    target.mInnerCleanTvLeftTime = null;
    target.mInnerCleanTvStartTime = null;
    target.mInnerCleanTvServiceTime = null;
    target.mInnerCleanCustomInfo = null;
    target.mInnerCleanCustSign = null;
    target.mInnerCleanLlRemark = null;
    target.mInnerCleanLlAddServiceProject = null;
    target.mInnerCleanBedRoomClean = null;
    target.mInnerCleanServiceFeedback = null;
    target.mInnerCleanRoomPic = null;
    target.mInnerCleanDepthProjectFlTags = null;
    target.mInnerCleanFlUserTagsTags = null;
    target.mInnerCleanDepthUncomplete = null;
    target.mInnerCleanDepthComplete = null;
    target.mInnerCleanDepthLlServiceComplete = null;
    target.mInnerCleanRoomPicTvStatus = null;
    target.mInnerCleanCustSignTvStatus = null;
    target.mInnerCLeanViewAddServiceProject = null;
    target.mInnerDivisionLine = null;

    // Each anonymous listener holds the final target parameter, so a view still carrying one would
    // keep the activity reachable; after this, clicks on these views call nothing.
    viewCommonTitleIvBack.setOnClickListener(null);
    viewCommonTitleIvBack = null;
    viewCommonTitleConfirm.setOnClickListener(null);
    viewCommonTitleConfirm = null;
    viewServiceComplete.setOnClickListener(null);
    viewServiceComplete = null;
    viewRoomRemark.setOnClickListener(null);
    viewRoomRemark = null;
    viewOrderRemark.setOnClickListener(null);
    viewOrderRemark = null;
    viewCustomInfo.setOnClickListener(null);
    viewCustomInfo = null;
    viewCustSign.setOnClickListener(null);
    viewCustSign = null;
    viewBedRoomClean.setOnClickListener(null);
    viewBedRoomClean = null;
    viewServiceFeedback.setOnClickListener(null);
    viewServiceFeedback = null;
    viewRoomPic.setOnClickListener(null);
    viewRoomPic = null;
    viewDepthUncomplete.setOnClickListener(null);
    viewDepthUncomplete = null;
    viewDepthComplete.setOnClickListener(null);
    viewDepthComplete = null;
  }
}
