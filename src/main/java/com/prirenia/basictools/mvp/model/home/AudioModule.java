/*
 * Both getAudioDetail and getAudioList answer with this type; a caller reads entity or list
 * depending on which call it made.
 */
package com.prirenia.basictools.mvp.model.home;

import com.prirenia.basictools.mvp.model.BaseModule;

import java.util.List;

/** One audio (entity) or a playlist (list). */
public class AudioModule extends BaseModule {
    private AudioData entity;
    private List<AudioData> list;

    public AudioData getEntity() {
        return entity;
    }

    public List<AudioData> getList() {
        return list;
    }
}
