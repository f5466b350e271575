/*
 * View contract that receives BabyRecModule data through the shared DataView interface.
 */
package com.ralbedor.fuyou.contract;

import com.prirenia.basictools.mvp.model.baby.BabyRecModule;
import com.prirenia.basictools.mvp.view.DataView;

public interface BabyRecModuleView extends DataView<BabyRecModule> {
}
