package com.priraren.videoconference;

import java.util.HashSet;
import java.util.Set;

/** Event names that are not passed on to analytics listeners; none until added. */
public final class AnalyticsFilter {
    public static final Set<String> excludedNames = new HashSet<>();

    private AnalyticsFilter() {
    }
}
