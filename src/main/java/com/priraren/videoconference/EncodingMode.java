/*
 * Lists three encoding modes; their declaration order fixes the ordinals that EnumOrdinalMap uses
 * as indexes into its table.
 */
package com.priraren.videoconference;

public enum EncodingMode {
    DEFAULT,

    SIGNED,

    FIXED
}
