/*
 * Callbacks for a personal file record through onData, its list of PrengantCheck records, and an
 * error text.
 */
package com.prirenia.basictools.mvp.view;

import com.prirenia.basictools.mvp.model.PersonalFileModule;
import com.prirenia.basictools.mvp.model.PrengantCheckModule;

import java.util.List;

public interface PersonalFileView extends DataView<PersonalFileModule.PersonalFile> {
    void showCheckRecords(List<PrengantCheckModule.PrengantCheck> list);
    void showError(String error);
}
