package com.prirenia.basictools.mvp.model.home;

import com.prirenia.basictools.mvp.model.BaseModule;

public class RumourModule extends BaseModule {
}
