// Stand-in for the ldy.com.baserecyclerview swipe menu (not served): fills a row's menus.
package ldy.com.baserecyclerview.recyclerview;

public interface SwipeMenuCreator {
    void onCreateMenu(SwipeMenu leftMenu, SwipeMenu rightMenu, int viewType);
}
