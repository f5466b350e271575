/*
 * Callbacks for a ServiceDetail list, shown or appended, plus error and empty messages, alongside
 * the inherited onData.
 */
package com.prirenia.basictools.mvp.view;

import com.prirenia.basictools.mvp.model.ServiceDetail;

import java.util.List;

public interface ServiceDetailView extends DataView<List<ServiceDetail>> {
    void showServices(List<ServiceDetail> list);
    void appendServices(List<ServiceDetail> list);
    void showError(String error);
    void showEmpty(String message);
}
