package com.priraren.videoconference;

public enum MessageEvent implements ProtoEnum {
  UNKNOWN_EVENT(0),
  MESSAGE_DELIVERED(1),
  MESSAGE_OPEN(2);

  private final int number_;

  MessageEvent(int val){
    this.number_=val;
  }

  @Override
  public int getNumber(){
    return this.number_;
  }
}
