/*
 * Carries a list of CoinRecData items with the BaseModule fields. The list stays null until
 * setList runs, and getList returns that same list object.
 */
package com.prirenia.basictools.mvp.model.person;

import com.prirenia.basictools.mvp.model.BaseModule;

import java.util.List;

public class CoinRecModule extends BaseModule{

    private List<CoinRecData> list;

    public List<CoinRecData> getList() {
        return list;
    }

    public void setList(List<CoinRecData> list) {
        this.list = list;
    }
}
