// Stand-in for the ldy.com.baserecyclerview swipe menu (not served): the items of one side's menu.
package ldy.com.baserecyclerview.recyclerview;

import java.util.ArrayList;
import java.util.List;

public class SwipeMenu {
    final List<SwipeMenuItem> items = new ArrayList<>();

    public void addMenuItem(SwipeMenuItem item) {
        items.add(item);
    }
}
