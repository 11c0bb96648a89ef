/* Stand-in for Google Mobile Ads' MediaView (com.google.android.gms.ads.nativead): a plain box. */
package com.google.android.gms.ads.nativead;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Shows only a fixed background colour in this stub, unlike Google Mobile Ads, whose MediaView
 * shows the native ad's image or video.
 */
public class MediaView extends FrameLayout {
    public MediaView(Context context) {
        this(context, null);
    }

    public MediaView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.rgb(0x78, 0x90, 0x9C));
    }
}
