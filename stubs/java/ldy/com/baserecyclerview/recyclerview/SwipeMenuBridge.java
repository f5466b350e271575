// Stand-in for the ldy.com.baserecyclerview swipe menu (not served): the open menu a tap came from.
package ldy.com.baserecyclerview.recyclerview;

import android.widget.PopupWindow;

public class SwipeMenuBridge {
    private final PopupWindow menu;

    SwipeMenuBridge(PopupWindow menu) {
        this.menu = menu;
    }

    public void closeMenu() {
        menu.dismiss();
    }
}
