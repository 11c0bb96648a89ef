package com.priraren.videoconference;

import java.util.List;
import java.util.RandomAccess;

public interface ItemList2 extends List, RandomAccess {
    /**
     * Elements fetched by index are typed as ItemList2 themselves.
     */
    ItemList2 getItem(int index);
}
