/*
 * Carries a list of GetLeData items with the BaseModule fields. Because GetLeData declares no
 * fields, each item holds nothing beyond its place in the list.
 */
package com.prirenia.basictools.mvp.model.person;

import com.prirenia.basictools.mvp.model.BaseModule;

import java.util.List;

public class GetLeModule extends BaseModule{

    private List<GetLeData> list;

    public List<GetLeData> getList() {
        return list;
    }

    public void setList(List<GetLeData> list) {
        this.list = list;
    }
}
