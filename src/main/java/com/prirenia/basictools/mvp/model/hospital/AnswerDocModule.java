package com.prirenia.basictools.mvp.model.hospital;

import com.prirenia.basictools.mvp.model.BaseModule;

import java.util.List;

/**
 * A list of questions, or the one question a change returned.
 */
public class AnswerDocModule extends BaseModule {
    private List<AnswerDocData> list;
    private AnswerDocData entity;

    public List<AnswerDocData> getList() {
        return list;
    }

    public AnswerDocData getEntity() {
        return entity;
    }
}
