/*
 * Lists CMSModule entries, each with an image loaded by Glide plus a title and a description, and
 * opens WebActivity with the module's target when a row is tapped. Modules come in through
 * setModules, and getCount is zero while none are set. Rows reuse a ViewHolder kept in the view
 * tag.
 */
package com.zaldevex.cleanhelper.funcAdapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.zaldevex.cleanhelper.R;
import com.zaldevex.cleanhelper.activities.WebActivity;
import com.zaldevex.cleanhelper.model.CMSModule;
import com.zaldevex.cleanhelper.util.CollectionUtil;

import java.util.List;

public class ServiceRulesAdapter extends BaseAdapter {
    private List<CMSModule> modules;
    private Context context;

    public ServiceRulesAdapter(Context context) {
        this.context = context;
    }

    public void setModules(List<CMSModule> modules) {
        // Replaces the list by reference; no notifyDataSetChanged call happens here.
        this.modules = modules;
    }

    @Override
    public int getCount() {
        if (CollectionUtil.isEmpty(modules))
            return 0;
        else
            return modules.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns null for every position; getView reads the entry straight from modules instead.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (null == convertView) {
            convertView = View.inflate(context, R.layout.item_servicerules, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Final so that the click listener below reads this row's entry.
        final CMSModule module = modules.get(position);

        // Glide loads into the reused ImageView, taking over that view from any request made for
        // its previous row.
        Glide.with(context).load(module.getImg()).into(holder.iv_image);

        holder.tv_title.setText(module.getTitle());
        holder.tv_desc.setText(module.getDescription());

        // A new listener per bind ties the tap to this position's module; its target string goes
        // to WebActivity as the weburl extra.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                String target = module.getTarget();
                Intent intent = new Intent(context, WebActivity.class);
                intent.putExtra("weburl", target);
                context.startActivity(intent);
            }
        });

        return convertView;
    }

    /**
     * Views of a rule row, looked up by ButterKnife in the constructor.
     */
    class ViewHolder {
        @BindView(R.id.item_serviceRules_iv_img)
        ImageView iv_image;
        @BindView(R.id.item_serviceRules_iv_title)
        TextView tv_title;
        @BindView(R.id.item_serviceRules_iv_desc)
        TextView tv_desc;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
