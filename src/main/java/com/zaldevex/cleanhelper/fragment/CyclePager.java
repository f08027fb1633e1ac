/*
 * Shows one CMSModule in a pager page: its image is loaded with Glide, and tapping the page opens
 * WebActivity with the module's target URL. setModule has to be called before onCreateView,
 * because the view reads the module right away. ButterKnife binds the views in onCreateView and
 * unbinds them in onDestroyView, which also resets the viewCreated and loaded flags.
 */
package com.zaldevex.cleanhelper.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.zaldevex.cleanhelper.R;
import com.zaldevex.cleanhelper.activities.WebActivity;
import com.zaldevex.cleanhelper.model.CMSModule;

public class CyclePager extends BaseFragment {


    boolean loaded = false;
    CMSModule module;

    @BindView(R.id.item_serviceRules_iv_img)
    ImageView mItemServiceRulesIvImg;
    @BindView(R.id.item_serviceRules_iv_title)
    TextView mItemServiceRulesIvTitle;
    @BindView(R.id.item_serviceRules_iv_desc)
    TextView mItemServiceRulesIvDesc;

    Unbinder unbinder;
    private boolean viewCreated = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // With a null parent, the layout's root layout parameters from XML are not applied.
        View view = inflater.inflate(R.layout.item_servicerules, null);
        unbinder = ButterKnife.bind(this, view);
        viewCreated = true;
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View view) {
                VdsAgent.onClick(this, view);
                // The module is read when the page is tapped, so a later setModule changes the
                // target URL.
                String url = module.getTarget();
                Intent intent = new Intent(context, WebActivity.class);
                intent.putExtra("weburl", url);
                context.startActivity(intent);
            }
        });

        // Glide.with(this) ties the image load to this fragment's lifecycle.
        Glide.with(this)
                .load(module.getImg()
                )
                .into(mItemServiceRulesIvImg);
        return view;
    }


    public void setModule(CMSModule cmsModule) {
        this.module = cmsModule;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        viewCreated = false;
        loaded = false;
        // Clears the views bound in onCreateView.
        unbinder.unbind();
    }
}
