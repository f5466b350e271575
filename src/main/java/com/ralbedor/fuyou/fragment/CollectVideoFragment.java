package com.ralbedor.fuyou.fragment;

// 收藏的视频: the same list as the collected articles, for collected videos
public class CollectVideoFragment extends CollectArticleFragment {

    public CollectVideoFragment() {
        collectType = "2";
    }
}
