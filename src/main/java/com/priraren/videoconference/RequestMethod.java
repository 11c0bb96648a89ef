package com.priraren.videoconference;

/** HTTP methods. */
public enum RequestMethod { GET, POST, PUT, DELETE, HEAD, PATCH }
