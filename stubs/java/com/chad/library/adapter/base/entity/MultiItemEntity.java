// Stand-in for BaseRecyclerViewAdapterHelper's MultiItemEntity (not served): an item naming its row type.
package com.chad.library.adapter.base.entity;

public interface MultiItemEntity {
    int getItemType();
}
