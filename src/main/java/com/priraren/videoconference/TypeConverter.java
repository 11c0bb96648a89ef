/*
 * Reports a target Class and converts values into ConvertedValue.
 */
package com.priraren.videoconference;

public interface TypeConverter {
     Class  getType() ;

     ConvertedValue  convert(Object value) ;
}
