/*
 * ButterKnife binding for InnerCleanUploadPicActivity. The constructor looks up each view by id,
 * stores it in the activity's annotated field, and routes every click on the six slots, save and
 * close to onViewClicked. The clickable views are also held here so unbind can detach their
 * listeners. Unbind then clears the activity's fields, and the object can be unbound only once.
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

public class InnerCleanUploadPicActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind is detected.
   */
  private InnerCleanUploadPicActivity target;

  /**
   * Each clickable view is kept only so unbind can remove its listener.
   */
  private View viewSave;

  private View viewPos1;

  private View viewPos2;

  private View viewPos3;

  private View viewPos4;

  private View viewPos5;

  private View viewPos6;

  private View viewClose;

  public InnerCleanUploadPicActivity_ViewBinding(final InnerCleanUploadPicActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView fails with this description when the id is absent from the layout, and
    // castView fails the same way if the view is not a TextView.
    view = Utils.findRequiredView(source, R.id.uploadPic_tv_save, "field 'mUploadPicTvSave' and method 'onViewClicked'");
    target.mUploadPicTvSave = Utils.castView(view, R.id.uploadPic_tv_save, "field 'mUploadPicTvSave'", TextView.class);
    viewSave = view;
    // DebouncingOnClickListener drops repeat clicks until it re-enables itself on the main thread,
    // so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.uploadPic_iv_pos1, "field 'mUploadPicIvPos1' and method 'onViewClicked'");
    target.mUploadPicIvPos1 = Utils.castView(view, R.id.uploadPic_iv_pos1, "field 'mUploadPicIvPos1'", ImageView.class);
    viewPos1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.uploadPic_iv_pos2, "field 'mUploadPicIvPos2' and method 'onViewClicked'");
    target.mUploadPicIvPos2 = Utils.castView(view, R.id.uploadPic_iv_pos2, "field 'mUploadPicIvPos2'", ImageView.class);
    viewPos2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.uploadPic_iv_pos3, "field 'mUploadPicIvPos3' and method 'onViewClicked'");
    target.mUploadPicIvPos3 = Utils.castView(view, R.id.uploadPic_iv_pos3, "field 'mUploadPicIvPos3'", ImageView.class);
    viewPos3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.uploadPic_iv_pos4, "field 'mUploadPicIvPos4' and method 'onViewClicked'");
    target.mUploadPicIvPos4 = Utils.castView(view, R.id.uploadPic_iv_pos4, "field 'mUploadPicIvPos4'", ImageView.class);
    viewPos4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.uploadPic_iv_pos5, "field 'mUploadPicIvPos5' and method 'onViewClicked'");
    target.mUploadPicIvPos5 = Utils.castView(view, R.id.uploadPic_iv_pos5, "field 'mUploadPicIvPos5'", ImageView.class);
    viewPos5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.uploadPic_iv_pos6, "field 'mUploadPicIvPos6' and method 'onViewClicked'");
    target.mUploadPicIvPos6 = Utils.castView(view, R.id.uploadPic_iv_pos6, "field 'mUploadPicIvPos6'", ImageView.class);
    viewPos6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The two description blocks get fields but no click listener.
    target.mUploadPicLlImgDesc1 = Utils.findRequiredViewAsType(source, R.id.uploadPic_ll_imgDesc1, "field 'mUploadPicLlImgDesc1'", LinearLayout.class);
    target.mUploadPicLlImgDesc2 = Utils.findRequiredViewAsType(source, R.id.uploadPic_ll_imgDesc2, "field 'mUploadPicLlImgDesc2'", LinearLayout.class);
    // The close view has no field in the activity, only the click handler.
    view = Utils.findRequiredView(source, R.id.uploadPic_iv_close, "method 'onViewClicked'");
    viewClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    InnerCleanUploadPicActivity target = this.target;
    // A second call throws because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mUploadPicTvSave = null;
    target.mUploadPicIvPos1 = null;
    target.mUploadPicIvPos2 = null;
    target.mUploadPicIvPos3 = null;
    target.mUploadPicIvPos4 = null;
    target.mUploadPicIvPos5 = null;
    target.mUploadPicIvPos6 = null;
    target.mUploadPicLlImgDesc1 = null;
    target.mUploadPicLlImgDesc2 = null;

    // Listeners are removed so the views no longer send clicks to the activity after it is
    // unbound.
    viewSave.setOnClickListener(null);
    viewSave = null;
    viewPos1.setOnClickListener(null);
    viewPos1 = null;
    viewPos2.setOnClickListener(null);
    viewPos2 = null;
    viewPos3.setOnClickListener(null);
    viewPos3 = null;
    viewPos4.setOnClickListener(null);
    viewPos4 = null;
    viewPos5.setOnClickListener(null);
    viewPos5 = null;
    viewPos6.setOnClickListener(null);
    viewPos6 = null;
    viewClose.setOnClickListener(null);
    viewClose = null;
  }
}
