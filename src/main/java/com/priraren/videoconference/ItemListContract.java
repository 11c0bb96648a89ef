package com.priraren.videoconference;

import java.util.List;

/** A list of items. */
public interface ItemListContract extends List {
}
