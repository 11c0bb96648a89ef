/*
 * Marks an item list as RandomAccess, so generic list algorithms may use indexed access.
 */
package com.priraren.videoconference;

import java.util.RandomAccess;

public abstract class RandomAccessList extends AbstractItemList implements RandomAccess, ItemListContract {

}
