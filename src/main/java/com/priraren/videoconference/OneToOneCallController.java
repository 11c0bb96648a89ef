package com.priraren.videoconference;

import java.util.HashMap;

/** Custom keys reported with a crash. */
public class OneToOneCallController {
    public final HashMap values = new HashMap();
}
