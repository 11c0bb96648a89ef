package com.priraren.videoconference;

import java.util.List;
import java.util.RandomAccess;

public interface NestedItemList extends List, RandomAccess {
    /**
     * Elements fetched by index are typed as NestedItemList themselves.
     */
    NestedItemList getItem(int index);
}
