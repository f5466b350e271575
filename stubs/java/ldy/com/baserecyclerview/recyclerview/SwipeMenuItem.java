// Stand-in for the ldy.com.baserecyclerview swipe menu (not served): one menu button, built as a
// TextView.
package ldy.com.baserecyclerview.recyclerview;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

public class SwipeMenuItem {
    final TextView view;
    int width;
    int height;

    public SwipeMenuItem(Context context) {
        view = new TextView(context);
        view.setGravity(Gravity.CENTER);
    }

    public SwipeMenuItem setBackgroundColor(int color) {
        view.setBackgroundColor(color);
        return this;
    }

    public SwipeMenuItem setText(String text) {
        view.setText(text);
        return this;
    }

    public SwipeMenuItem setTextColor(int color) {
        view.setTextColor(color);
        return this;
    }

    public SwipeMenuItem setTextSize(int sp) {
        view.setTextSize(sp);
        return this;
    }

    public SwipeMenuItem setWidth(int width) {
        this.width = width;
        return this;
    }

    public SwipeMenuItem setHeight(int height) {
        this.height = height;
        return this;
    }
}
