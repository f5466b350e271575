// Stand-in for Glide's ViewTarget: a target backed by a View, which keeps its request in a view
// tag (under the tag id set with setTagId, else in the plain tag, which the app then must not use).
package com.bumptech.glide.request.target;

import android.view.View;

import com.bumptech.glide.request.Request;

public abstract class ViewTarget<T extends View, Z> implements Target<Z> {
    private static Integer tagId;
    protected final T view;

    public ViewTarget(T view) {
        this.view = view;
    }

    public static void setTagId(int id) {
        tagId = id;
    }

    public T getView() {
        return view;
    }

    @Override
    public void getSize(SizeReadyCallback cb) {
        cb.onSizeReady(view.getWidth(), view.getHeight());
    }

    @Override
    public void setRequest(Request request) {
        if (tagId != null) {
            view.setTag(tagId, request);
        } else {
            Object tag = view.getTag();
            if (tag != null && !(tag instanceof Request)) {
                throw new IllegalArgumentException("You must not call setTag() on a view Glide is targeting");
            }
            view.setTag(request);
        }
    }

    @Override
    public Request getRequest() {
        Object tag = tagId != null ? view.getTag(tagId) : view.getTag();
        return tag instanceof Request ? (Request) tag : null;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onStop() {
    }

    @Override
    public void onDestroy() {
    }
}
