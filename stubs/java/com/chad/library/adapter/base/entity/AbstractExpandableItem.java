// Stand-in for BaseRecyclerViewAdapterHelper 2.x (com.chad.library): only the members this app calls.
package com.chad.library.adapter.base.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * An item with child items that a {@code BaseQuickAdapter} can expand (insert the children after
 * it) and collapse. Collapsed until expanded.
 */
public abstract class AbstractExpandableItem<T> {
    private boolean expanded = false;
    private List<T> subItems;

    public boolean isExpanded() {
        return expanded;
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }

    /** The children, or null if none were added. */
    public List<T> getSubItems() {
        return subItems;
    }

    public void addSubItem(T subItem) {
        if (subItems == null) {
            subItems = new ArrayList<>();
        }
        subItems.add(subItem);
    }

    /** Depth in the tree: 0 for top rows, 1 for their children, ... */
    public abstract int getLevel();
}
