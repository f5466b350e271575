package com.prirenia.basictools.mvp.model.preuniversity;

public class CheckLiveStatusData {
}
