// Part of the SwipeRecyclerView stand-in (com.yanzhenjie.recyclerview.swipe): the only served
// version (1.1.4) lacks the onItemClick(SwipeMenuBridge, int) form the app implements.
// SwipeMenuBridge: the clicked item: its side, its place in the menu and its row.
package com.yanzhenjie.recyclerview.swipe;

public class SwipeMenuBridge {
    private final int direction;
    private final int position;
    private final int adapterPosition;

    SwipeMenuBridge(int direction, int position, int adapterPosition) {
        this.direction = direction;
        this.position = position;
        this.adapterPosition = adapterPosition;
    }

    /** SwipeMenuRecyclerView.LEFT_DIRECTION or RIGHT_DIRECTION. */
    public int getDirection() {
        return direction;
    }

    public int getPosition() {
        return position;
    }

    public int getAdapterPosition() {
        return adapterPosition;
    }

    /** The menus are always shown beside their row, so there is nothing to close. */
    public void closeMenu() {
    }
}
