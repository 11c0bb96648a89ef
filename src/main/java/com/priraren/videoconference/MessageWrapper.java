package com.priraren.videoconference;

/**
 * Holds one ChatMessage, set once at construction.
 */
public final class MessageWrapper {
  public final ChatMessage wrapped;

  public MessageWrapper (ChatMessage wrapped_) {
    wrapped = wrapped_;
  }
}
