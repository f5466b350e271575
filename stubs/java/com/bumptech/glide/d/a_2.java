// Stand-in for Glide's GlideModule under the name the app implements: Glide calls both methods
// once, before its first load.
package com.bumptech.glide.d;

import android.content.Context;

import com.bumptech.glide.l;
import com.bumptech.glide.m;

public interface a_2 {
    void a(Context context, l components);

    void a(Context context, m options);
}
