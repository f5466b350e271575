package com.prirenia.hospitalmodule.paint;

import android.content.Context;

import com.bumptech.glide.l;
import com.bumptech.glide.m;
import com.bumptech.glide.request.target.n;
import com.example.hospitalmodule.R;

public class MyGlideMoudle implements com.bumptech.glide.d.a_2 {

    /**
     * Nothing is registered on the components argument.
     */
    @Override
    public void a(Context context, l components) {
    }
    @Override
    public void a(Context context, m options) {
        // 使用单独的资源id作为Glide的view tag
        n.a(R.id.glide_tag_id);
    }
}
