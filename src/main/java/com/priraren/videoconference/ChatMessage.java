/*
 * Immutable record of one chat message: the constructor copies its thirteen arguments into public
 * final fields, and nothing can change them afterwards. SCHEMA_VERSION is a class constant and is
 * not part of any instance.
 */
package com.priraren.videoconference;

public final class ChatMessage {
  public final long timestamp;
  public final String messageId;
  public final int ttl;
  public final String senderId;
  public final MessageType messageType;
  public final PlatformType platform;
  public final String body;
  public final String subject;
  public final int priority;
  public final String topic;
  public final MessageEvent event;
  public final String payload;
  public final String signature;


  /**
   * The argument order differs from the field order: ttl_ comes after priority_, not after
   * messageId_, so positional callers must follow this parameter list.
   */
  public ChatMessage(long timestamp_, String messageId_, String senderId_, MessageType messageType_, PlatformType platform_, String body_, String subject_, int priority_, int ttl_, String topic_, MessageEvent event_, String payload_, String signature_) {
    this.timestamp = timestamp_;
    this.messageId = messageId_;
    this.senderId = senderId_;
    this.messageType = messageType_;
    this.platform = platform_;
    this.body = body_;
    this.subject = subject_;
    this.priority = priority_;
    this.ttl = ttl_;
    this.topic = topic_;
    this.event = event_;
    this.payload = payload_;
    this.signature = signature_;
  }

  public static final int SCHEMA_VERSION = 0;
}
