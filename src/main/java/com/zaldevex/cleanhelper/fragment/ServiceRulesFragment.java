/*
 * Shows a list of service rules fetched over the network. onCreateView binds the ListView,
 * attaches a new adapter, then issues a GET to the configured content URL. The callback turns the
 * JSON into CMSModules and fills the adapter with the lung module list, or shows the error text as
 * a toast. Until the reply arrives the list shows only what the freshly built adapter holds.
 */
package com.zaldevex.cleanhelper.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zaldevex.cleanhelper.R;
import com.zaldevex.cleanhelper.api.UrlConfig;
import com.zaldevex.cleanhelper.funcAdapter.ServiceRulesAdapter;
import com.zaldevex.cleanhelper.http.ApiException;
import com.zaldevex.cleanhelper.http.ApiRequest;
import com.zaldevex.cleanhelper.net.callback.BaseCallback;
import com.zaldevex.cleanhelper.util.JsonUtil;
import com.zaldevex.cleanhelper.util.ToastUtils;
import com.zaldevex.cleanhelper.model.CMSModule;
import com.zaldevex.cleanhelper.model.CMSModules;

import java.util.List;

public class ServiceRulesFragment extends BaseFragment {

    private ServiceRulesAdapter adapter;
    @BindView(R.id.serviceRules_lv_list)
    ListView lv_serviceRules;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_service_rules_new, null);
        // Views must be bound before initAdapter, which uses the list view.
        ButterKnife.bind(this, view);
        initAdapter();

        // Exceptions thrown while building or starting the request are only printed, leaving the
        // list as it was.
        try {
            ApiRequest.getInstance()
                    .get()
                    .url(UrlConfig.contentfulUrl)
                    .build()
                    .execute(new BaseCallback() {
                        @Override
                        public void deliverData(Object response) {
                            // The cast expects the CMSModules object built by parseResponse below.
                            showModules((CMSModules) response);
                        }

                        @Override
                        public Object parseResponse(String jsonString) throws Exception {
                            return parseJson(jsonString);
                        }

                        public CMSModules parseJson(String jsonString) throws ApiException {
                            return JsonUtil.parseObject(jsonString, CMSModules.class);
                        }

                        public void showModules(CMSModules response) {
                            // Only the lung list from the response's data is shown;
                            // notifyDataSetChanged then makes the ListView redraw from the
                            // adapter.
                            List<CMSModule> lung = response.getData().getLung();
                            adapter.setModules(lung);
                            adapter.notifyDataSetChanged();
                        }

                        @Override
                        public void deliverError(String errorMessage) {
                            ToastUtils.showToastOnMain(context, errorMessage);
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }

        return view;
    }

    private void initAdapter() {
        adapter = new ServiceRulesAdapter(context);
        lv_serviceRules.setAdapter(adapter);
    }
}
