package com.priraren.videoconference;

import java.util.ArrayList;
import java.util.List;

/** The pending result observers of a room client; disposing them drops their callbacks. */
public final class DisposableSet {
    private final List<ResultObserver> observers = new ArrayList<>();

    public synchronized void add(ResultObserver observer) {
        observers.add(observer);
    }

    public synchronized void dispose() {
        for (ResultObserver observer : observers) {
            observer.disposed = true;
        }
        observers.clear();
    }
}
