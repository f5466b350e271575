// Stand-in for the name under which the app calls Glide's ViewTarget.setTagId.
package com.bumptech.glide.request.target;

public class n {
    public static void a(int tagId) {
        ViewTarget.setTagId(tagId);
    }
}
