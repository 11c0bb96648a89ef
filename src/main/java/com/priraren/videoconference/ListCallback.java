/*
 * Callback that receives a caption list once loaded and on changes.
 */
package com.priraren.videoconference;

import java.util.ArrayList;
import java.util.List;

public interface ListCallback {

    void onListLoaded(ArrayList captions);

    void onListChanged(List captions);

}
