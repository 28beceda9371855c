// Part of the SwipeRecyclerView stand-in (com.yanzhenjie.recyclerview.swipe): the only served
// version (1.1.4) lacks the onItemClick(SwipeMenuBridge, int) form the app implements.
// SwipeMenuCreator: fills a row's left and right menus for its view type.
package com.yanzhenjie.recyclerview.swipe;

public interface SwipeMenuCreator {
    void onCreateMenu(SwipeMenu leftMenu, SwipeMenu rightMenu, int viewType);
}
