/*
 * Groups two lists of ServiceFailureModel entries, noFinishCause and visit, which the setters
 * store and the getters return unchanged.
 */
package com.zaldevex.cleanhelper.model;

import java.util.List;

/**
 * 服务异常原因实体类
 *
 *
 */
public class ServiceFailure {

    /**
     * Reasons for a service not being finished.
     */
    List<ServiceFailureModel> noFinishCause;

    /**
     * Entries grouped under visit; null until setVisit is called.
     */
    List<ServiceFailureModel> visit;

    public List<ServiceFailureModel> getNoFinishCause() {
        return noFinishCause;
    }

    public void setNoFinishCause(List<ServiceFailureModel> noFinishCause) {
        this.noFinishCause = noFinishCause;
    }

    public List<ServiceFailureModel> getVisit() {
        return visit;
    }

    public void setVisit(List<ServiceFailureModel> visit) {
        this.visit = visit;
    }

    /**
     * Entries print through ServiceFailureModel's own toString.
     */
    @Override
    public String toString() {
        return "ServiceFailure{" +
                "noFinishCause=" + noFinishCause +
                ", visit=" + visit +
                '}';
    }
}
