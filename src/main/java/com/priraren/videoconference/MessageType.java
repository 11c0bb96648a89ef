package com.priraren.videoconference;

public enum MessageType implements ProtoEnum {
  UNKNOWN(0),
  DATA_MESSAGE(1),
  TOPIC(2),
  DISPLAY_NOTIFICATION(3);

  private final int number_;

  MessageType(int val){
    this.number_=val;
  }

  @Override
  public int getNumber(){
    return this.number_;
  }
}
