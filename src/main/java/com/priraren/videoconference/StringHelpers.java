/*
 * Static helpers, most of which build strings by appending their arguments in order to a
 * StringBuilder. The rest return one-element service iterators, register services on a
 * ServiceBuilder, log analytics or error messages, put an int into JSON, or add up serialized
 * sizes. None of the helpers keep state between calls.
 */
package com.priraren.videoconference;

import android.os.Bundle;
import android.util.Log;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.onesignal.common.services.ServiceBuilder;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.ServiceConfigurationError;

import org.json.JSONObject;

public abstract class StringHelpers {

   /**
    * Example: (3, "a[", "]") gives "a[3]".
    */
   public static String formatIntPair(int number, String prefix, String suffix) {
      StringBuilder builder = new StringBuilder(prefix);
      builder.append(number);
      builder.append(suffix);
      return builder.toString();
   }

   /**
    * Example: value 5, offset 1, scale 2, base 3 gives (5 - 1) * 2 + 3 = 11.
    */
   public static float lerp(float value, float offset, float scale, float base) {
      return (value - offset) * scale + base;
   }

   /**
    * Stores number under key in object and returns result unchanged, so callers can store a value
    * and produce a result in one expression.
    */
   public static Integer getIntValue(int number, JSONObject object, String key, int result) {
      JsonUtils.put(object, key, number);
      return result;
   }

   /**
    * Example: (2, 5, "size ", "x") gives "size 2x5".
    */
   public static String formatPair(int first, int second, String prefix, String separator) {
      StringBuilder builder = new StringBuilder(prefix);
      builder.append(first);
      builder.append(separator);
      builder.append(second);
      return builder.toString();
   }

   public static String concatInt(int number, String prefix) {
      StringBuilder builder = new StringBuilder(prefix);
      builder.append(number);
      prefix = builder.toString();
      return prefix;
   }

   public static String concatLong(long number, String prefix) {
      StringBuilder builder = new StringBuilder(prefix);
      builder.append(number);
      prefix = builder.toString();
      return prefix;
   }

   public static String concatFragment(String prefix, Fragment fragment, String suffix) {
      StringBuilder builder = new StringBuilder(prefix);
      builder.append(fragment);
      builder.append(suffix);
      return builder.toString();
   }

   public static String concat2(String first, String second) {
      return first + second;
   }

   public static String concat4(String first, String second, String third, String fourth) {
      StringBuilder builder = new StringBuilder(first);
      builder.append(second);
      builder.append(third);
      builder.append(fourth);
      return builder.toString();
   }

   /**
    * Returns a new mutable map that holds only the type-to-options entry.
    */
   public static HashMap singletonMap(Class type, EncodeOptions options) {
      HashMap map = new HashMap();
      map.put(type, options);
      return map;
   }

   public static String concat3(String first, String second, String third) {
      return first + second + third;
   }

   /**
    * Mutates the caller's builder by appending the view, its adapter, its layout manager and its
    * context, then returns the builder's full text.
    */
   public static String appendExceptionLabel(RecyclerView view, StringBuilder builder) {
      String label = " " + view + ", adapter:" + view.getAdapter() + ", layout:" + view.getLayoutManager() + ", context:" + view.getContext();
      builder.append(label);
      String text = builder.toString();
      return text;
   }

   /**
    * The caller's builder keeps the appended number and suffix after the call.
    */
   public static String appendIntAndString(StringBuilder builder, int number, String suffix) {
      builder.append(number);
      builder.append(suffix);
      suffix = builder.toString();
      return suffix;
   }

   /**
    * The caller's builder is modified as well as read.
    */
   public static String appendTwo(StringBuilder builder, String first, String second) {
      builder.append(first);
      builder.append(second);
      first = builder.toString();
      return first;
   }

   public static String concat2Strings(String first, String second) {
      StringBuilder builder = new StringBuilder(first);
      builder.append(second);
      first = builder.toString();
      return first;
   }

   public static String concat3Strings(String first, String second, String third) {
      StringBuilder builder = new StringBuilder(first);
      builder.append(second);
      builder.append(third);
      return builder.toString();
   }

   public static String concatObject(PathResult result, String prefix) {
      StringBuilder builder = new StringBuilder(prefix);
      builder.append(result);
      String text = builder.toString();
      return text;
   }

   public static String prependBuilder(StringBuilder builder, String prefix) {
      StringBuilder result = new StringBuilder(prefix);
      result.append(builder);
      return result.toString();
   }

   /**
    * Returns an iterator over exactly one newly built ServiceImplementation. Any Throwable raised
    * while building it becomes a ServiceConfigurationError, which is the error type ServiceLoader
    * callers expect.
    */
   public static Iterator loadServices() {
      try {
         Iterator iterator = Arrays.asList(new ServiceImplementation[]{new ServiceImplementation()}).iterator();
         return iterator;
      } catch (Throwable e) {
         throw new ServiceConfigurationError(e.getMessage(), e);
      }
   }

   /**
    * Returns the builder rather than a string, so the caller can keep appending.
    */
   public static StringBuilder buildMixed(String first, int second, String third, int fourth, String fifth) {
      StringBuilder builder = new StringBuilder(first);
      builder.append(second);
      builder.append(third);
      builder.append(fourth);
      builder.append(fifth);
      return builder;
   }

   /**
    * Copying first means later changes to map do not show through the read-only view.
    */
   public static Map unmodifiableCopy(HashMap map) {
      HashMap copy = new HashMap(map);
      return Collections.unmodifiableMap(copy);
   }

   /**
    * Always throws, whatever value is passed.
    */
   public static void throwClassCast(Object value) {
      throw new ClassCastException();
   }

   public static StringBuilder newBuilder(String text) {
      StringBuilder builder = new StringBuilder();
      builder.append(text);
      return builder;
   }

   /**
    * Registers the two services in order, each providing its own contract.
    */
   public static void registerProvider(ServiceBuilder builder, Class firstService, Class firstContract, Class secondService, Class secondContract) {
      builder.register(firstService).provides(firstContract);
      builder.register(secondService).provides(secondContract);
   }

   /**
    * The event is logged with an empty parameter Bundle.
    */
   public static void logEvent(FirebaseAnalytics analytics, String name) {
      analytics.logEvent(name, new Bundle());
   }

   /**
    * Adds the size of the tag for field number tag to three sizes the caller has already computed.
    */
   public static int sumInt(int tag, int first, int second, int third) {
      return CodedOutput.computeTagSize(tag) + first + second + third;
   }

   /**
    * Appends text to the old builder and logs its whole content at error level under tag. It then
    * returns a fresh builder seeded with next, leaving the old builder with the text appended.
    */
   public static StringBuilder logAndReset(StringBuilder builder, String text, String tag, String next) {
      builder.append(text);
      Log.e(tag, builder.toString());
      return new StringBuilder(next);
   }

   public static StringBuilder buildThree(String first, String second, String third) {
      StringBuilder builder = new StringBuilder(first);
      builder.append(second);
      builder.append(third);
      return builder;
   }

   /**
    * Works like loadServices, but for a single AlternateServiceImplementation.
    */
   public static Iterator loadServicesAlt() {
      try {
         Iterator iterator = Arrays.asList(new AlternateServiceImplementation[]{new AlternateServiceImplementation()}).iterator();
         return iterator;
      } catch (Throwable e) {
         throw new ServiceConfigurationError(e.getMessage(), e);
      }
   }
}
