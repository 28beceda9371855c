// Part of the SwipeRecyclerView stand-in (com.yanzhenjie.recyclerview.swipe): the only served
// version (1.1.4) lacks the onItemClick(SwipeMenuBridge, int) form the app implements.
// SwipeMenuItemClickListener: told which menu item of which row was clicked.
package com.yanzhenjie.recyclerview.swipe;

public interface SwipeMenuItemClickListener {
    void onItemClick(SwipeMenuBridge menuBridge, int position);
}
