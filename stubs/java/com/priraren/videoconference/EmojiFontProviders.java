/*
 * Stand-in for androidx.emoji2's font-provider lookup (emoji2 isn't served): this build has no
 * emoji font loader, so no provider is found and loading takes its failure path.
 */
package com.priraren.videoconference;

import android.content.Context;

public final class EmojiFontProviders {
    private EmojiFontProviders() {
    }

    public static FontProviderResult findFontProvider(Context context) {
        return null;
    }
}
