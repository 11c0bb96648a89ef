package com.priraren.videoconference;

import java.util.AbstractList;

/** The base of the item lists. */
public abstract class AbstractItemList extends AbstractList {
}
