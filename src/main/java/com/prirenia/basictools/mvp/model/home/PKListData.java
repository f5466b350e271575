/*
 * Body of getPkList's answer: the PK votes of the requested module, in list.
 */
package com.prirenia.basictools.mvp.model.home;

import com.prirenia.basictools.mvp.model.BaseModule;
import java.util.List;

public class PKListData extends BaseModule {
    private List<PkModule> list;

    public List<PkModule> getList() {
        return list;
    }
}
