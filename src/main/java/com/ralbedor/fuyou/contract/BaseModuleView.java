/*
 * View contract that receives BaseModule data through the shared DataView interface.
 */
package com.ralbedor.fuyou.contract;

import com.prirenia.basictools.mvp.model.BaseModule;
import com.prirenia.basictools.mvp.view.DataView;

public interface BaseModuleView extends DataView<BaseModule> {
}
