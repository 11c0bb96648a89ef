/*
 * Wraps a list so it can be used in a for-each loop. The list passed in is stored as it is, not
 * copied, so later changes to it show through items and the iterator.
 */
package com.priraren.videoconference;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class ItemList implements Iterable {

    public final List items;

    public ItemList(ArrayList tagList) {
        this.items = tagList;
    }

    @Override
    public final Iterator iterator() {
        return items.iterator();
    }
}
