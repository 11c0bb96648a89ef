package com.priraren.videoconference;

public abstract class ShapePropertyKeys {
   /**
    * Three keys, passed to AppStartup.of in this order.
    */
   public static final AppStartup KEYS = AppStartup.of("nm", "mm", "hd");
}
