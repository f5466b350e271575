package com.ralbedor.fuyou.adapter.home;

import android.content.Context;

import com.prirenia.basictools.mvp.model.preuniversity.PickVideoData;

import java.util.List;

/**
 * The home lecture videos: the same rows as the live list, laid out in a grid by the caller.
 */
public class ForumAdapter extends LiveListAdapter {

    public ForumAdapter(Context context, List<PickVideoData> list) {
        super(context, list);
    }
}
