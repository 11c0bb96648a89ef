/*
 * Client platform of a message; each constant has a fixed number returned by getNumber.
 */
package com.priraren.videoconference;

public enum PlatformType implements ProtoEnum {
  UNKNOWN_OS(0),
  ANDROID(1),
  IOS(2),
  WEB(3);

  private final int number_;

  PlatformType(int val){
    this.number_=val;
  }

  @Override
  public int getNumber(){
    return this.number_;
  }
}
