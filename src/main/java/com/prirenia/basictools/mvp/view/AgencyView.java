/*
 * Callbacks that give a view the agency list, through onData or showAgencies, or an error text,
 * through onError or showError.
 */
package com.prirenia.basictools.mvp.view;

import com.prirenia.basictools.mvp.model.AgencyModuel;

import java.util.List;

public interface AgencyView extends DataView<List<AgencyModuel.Orgn>> {

    /**
     * 显示机构信息
     *
     * @param data
     */
    void showAgencies(List<AgencyModuel.Orgn> data);

    /**
     * 显示错误
     *
     * @param error
     */
    void showError(String error);
}
