// Stand-in for the ldy.com.baserecyclerview swipe menu (not served): a tap on a menu item.
package ldy.com.baserecyclerview.recyclerview;

public interface SwipeMenuItemClickListener {
    void onItemClick(SwipeMenuBridge menuBridge, int adapterPosition, int menuPosition, int direction);
}
