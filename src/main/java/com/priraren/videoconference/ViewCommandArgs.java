package com.priraren.videoconference;

import android.os.Bundle;

/** The arguments of an accessibility action. */
public class ViewCommandArgs {
    public Bundle bundle;
}
