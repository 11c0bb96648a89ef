package com.priraren.videoconference;

import java.util.ArrayList;
import java.util.HashSet;

/** A fetcher's state: its items, the keys seen, its loader and source. */
public final class FetchConfig {
    public static final Object defaultSource = new Object();
    public ArrayList<Object> items;
    public HashSet<Object> seen;
    public PayloadLoader loader;
    public Object source;
}
