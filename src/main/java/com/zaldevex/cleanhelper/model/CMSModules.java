/*
 * Top-level holder of the CMS document: a status and error code plus a nested Data object whose
 * lung list carries the modules.
 */
package com.zaldevex.cleanhelper.model;

import java.util.List;

/**
 * The CMS document at UrlConfig.contentfulUrl: {status, error_code, data:{lung:[CMSModule]}}.
 */
public class CMSModules {
    private String status;
    /**
     * Named with the underscore so it matches the document's error_code key.
     */
    private String error_code;
    private Data data;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getError_code() {
        return error_code;
    }

    public void setError_code(String error_code) {
        this.error_code = error_code;
    }

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public static class Data {
        /**
         * Stays null if never set, so an absent list and an empty one can be told apart.
         */
        private List<CMSModule> lung;

        public List<CMSModule> getLung() {
            return lung;
        }

        public void setLung(List<CMSModule> lung) {
            this.lung = lung;
        }
    }
}
