package com.example.perunimodule.presenter;

import com.prirenia.basictools.mvp.model.BaseModule;
import com.prirenia.basictools.mvp.model.home.AudioData;

import java.util.List;

public interface AudioView {
    void onAudioLoaded(AudioData data);

    /** The audio could not be loaded: the screen has nothing to play. */
    void onFatalError(String message);

    void onAudioListLoaded(List<AudioData> list);

    void onShowError(String message);

    void onSubmitSuccess(BaseModule data);

    void onSubmitFailed(String message);
}
