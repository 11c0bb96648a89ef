package com.priraren.videoconference;

import com.airbnb.lottie.parser.moshi.JsonReader;

public abstract class ShapePropertyKeys {
   /**
    * Three keys, passed to JsonReader.Options.of in this order.
    */
   public static final JsonReader.Options KEYS = JsonReader.Options.of("nm", "mm", "hd");
}
