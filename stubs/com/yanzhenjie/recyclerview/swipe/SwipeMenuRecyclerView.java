// Part of the SwipeRecyclerView stand-in (com.yanzhenjie.recyclerview.swipe): the only served
// version (1.1.4) lacks the onItemClick(SwipeMenuBridge, int) form the app implements.
// SwipeMenuRecyclerView: a RecyclerView whose rows, once a menu creator is set, show their menu
// items beside them (left menu before the row, right menu after it; no swipe is needed to reveal
// them). A click on an item calls the item click listener with the bridge and the row's position.
// Load more: when the list is scrolled down to its end while more is expected, the listener is
// asked once until loadMoreFinish.
package com.yanzhenjie.recyclerview.swipe;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import java.lang.reflect.Field;
import java.util.List;

public class SwipeMenuRecyclerView extends RecyclerView {
    public static final int LEFT_DIRECTION = 1;
    public static final int RIGHT_DIRECTION = -1;

    private SwipeMenuCreator menuCreator;
    private SwipeMenuItemClickListener menuItemClickListener;
    private LoadMoreListener loadMoreListener;
    private boolean loadMoreEnabled;
    private boolean hasMore;
    private boolean loading;

    public SwipeMenuRecyclerView(Context context) {
        super(context);
    }

    public SwipeMenuRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SwipeMenuRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setSwipeMenuCreator(SwipeMenuCreator creator) {
        menuCreator = creator;
        Adapter adapter = getAdapter();
        if (adapter != null && !(adapter instanceof MenuAdapter)) {
            super.setAdapter(new MenuAdapter(adapter));
        }
    }

    public void setSwipeMenuItemClickListener(SwipeMenuItemClickListener listener) {
        menuItemClickListener = listener;
    }

    @Override
    public void setAdapter(Adapter adapter) {
        super.setAdapter(menuCreator == null || adapter == null ? adapter : new MenuAdapter(adapter));
    }

    public void useDefaultLoadMore() {
        // This stub only sets a flag. The library's useDefaultLoadMore also builds its default
        // load-more view and adds it as a list footer, so no loading footer appears with this
        // class.
        loadMoreEnabled = true;
    }

    public void setLoadMoreListener(LoadMoreListener listener) {
        loadMoreListener = listener;
    }

    public void loadMoreFinish(boolean dataEmpty, boolean hasMore) {
        // This stub ignores dataEmpty and only clears the loading state and stores hasMore. The
        // library also keeps both values and passes them to its load-more view, which updates that
        // view to show the result.
        loading = false;
        this.hasMore = hasMore;
    }

    @Override
    public void onScrolled(int dx, int dy) {
        super.onScrolled(dx, dy);
        if (dy > 0 && loadMoreEnabled && loadMoreListener != null && hasMore && !loading && !canScrollVertically(1)) {
            loading = true;
            loadMoreListener.onLoadMore();
        }
    }

    public interface LoadMoreListener {
        void onLoadMore();
    }

    /** Hands the app's adapter through, putting each row's item view in a row with its menus. */
    private class MenuAdapter extends Adapter<ViewHolder> {
        private final Adapter<ViewHolder> adapter;

        @SuppressWarnings("unchecked")
        MenuAdapter(Adapter adapter) {
            this.adapter = adapter;
            setHasStableIds(adapter.hasStableIds());
            adapter.registerAdapterDataObserver(new AdapterDataObserver() {
                @Override
                public void onChanged() {
                    notifyDataSetChanged();
                }

                @Override
                public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
                    notifyItemRangeChanged(positionStart, itemCount, payload);
                }

                @Override
                public void onItemRangeInserted(int positionStart, int itemCount) {
                    notifyItemRangeInserted(positionStart, itemCount);
                }

                @Override
                public void onItemRangeRemoved(int positionStart, int itemCount) {
                    notifyItemRangeRemoved(positionStart, itemCount);
                }

                @Override
                public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                    notifyItemMoved(fromPosition, toPosition);
                }
            });
        }

        @Override
        public int getItemCount() {
            return adapter.getItemCount();
        }

        @Override
        public int getItemViewType(int position) {
            return adapter.getItemViewType(position);
        }

        @Override
        public long getItemId(int position) {
            return adapter.getItemId(position);
        }

        /**
         * The app's own holder stays the RecyclerView's holder, so its getAdapterPosition keeps
         * working; only its itemView becomes the row that holds the item view and the menus.
         */
        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            final ViewHolder holder = adapter.onCreateViewHolder(parent, viewType);
            SwipeMenu leftMenu = new SwipeMenu();
            SwipeMenu rightMenu = new SwipeMenu();
            menuCreator.onCreateMenu(leftMenu, rightMenu, viewType);
            if (leftMenu.items.isEmpty() && rightMenu.items.isEmpty()) {
                return holder;
            }
            LinearLayout row = new LinearLayout(parent.getContext());
            ViewGroup.LayoutParams itemParams = holder.itemView.getLayoutParams();
            row.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT,
                    itemParams == null ? LayoutParams.WRAP_CONTENT : itemParams.height));
            addMenu(row, leftMenu, LEFT_DIRECTION, holder);
            row.addView(holder.itemView, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
            addMenu(row, rightMenu, RIGHT_DIRECTION, holder);
            try {
                Field itemView = ViewHolder.class.getDeclaredField("itemView");
                itemView.setAccessible(true);
                itemView.set(holder, row);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
            return holder;
        }

        private void addMenu(LinearLayout row, SwipeMenu menu, final int direction, final ViewHolder holder) {
            for (int i = 0; i < menu.items.size(); i++) {
                final int menuPosition = i;
                View itemView = menu.items.get(i).createView();
                itemView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int position = holder.getAdapterPosition();
                        if (menuItemClickListener != null && position != NO_POSITION) {
                            menuItemClickListener.onItemClick(new SwipeMenuBridge(direction, menuPosition, position), position);
                        }
                    }
                });
                row.addView(itemView);
            }
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            adapter.onBindViewHolder(holder, position);
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position, @NonNull List<Object> payloads) {
            adapter.onBindViewHolder(holder, position, payloads);
        }

        @Override
        public void onViewRecycled(@NonNull ViewHolder holder) {
            adapter.onViewRecycled(holder);
        }
    }
}
