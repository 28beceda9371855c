// Part of the SwipeRecyclerView stand-in (com.yanzhenjie.recyclerview.swipe): the only served
// version (1.1.4) lacks the onItemClick(SwipeMenuBridge, int) form the app implements.
// SwipeMenu: the items of one side of a row's menu.
package com.yanzhenjie.recyclerview.swipe;

import java.util.ArrayList;
import java.util.List;

public class SwipeMenu {
    final List<SwipeMenuItem> items = new ArrayList<>();

    public void addMenuItem(SwipeMenuItem item) {
        items.add(item);
    }
}
