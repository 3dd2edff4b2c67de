/*
 * Name and value pair for an HTTP header, with value equality, a matching hash and a readable
 * string form.
 */
package com.tappx.core;

import android.text.TextUtils;

public final class HttpHeader {
   public final String name;
   public final String value;


   public HttpHeader(String name, String value) {
      this.name = name;
      this.value = value;
   }

   /**
    * Equal only to an object of exactly this class (not a subclass) whose name and value match;
    * TextUtils.equals counts two nulls as equal.
    */
   @Override
   public final boolean equals(Object other) {
      boolean result;
      if(this != other) {
         Class otherClass;
         label39: {
            if(other != null) {
               otherClass = other.getClass();
               Class headerClass = HttpHeader.class;
               if(headerClass == otherClass) {
                  break label39;
               }
            }

            result = false;
            return result;
         }

         HttpHeader header = (HttpHeader)other;
         if(!TextUtils.equals(this.name, header.name) || !TextUtils.equals(this.value, header.value)) {
            result = false;
            return result;
         }
      }

      result = true;
      return result;
   }

   @Override
   public final int hashCode() {
      // Gives 31 times the name hash plus the value hash, so name "a" (97) with value "b" (98)
      // gives 3105. A null name or value throws NullPointerException here.
      int nameHash = this.name.hashCode() * 31;
      int valueHash = this.value.hashCode();
      return valueHash + nameHash;
   }

   @Override
   public final String toString() {
      // Produces, for example, Header[name=Accept,value=text/html].
      StringBuilder builder = (new StringBuilder("Header[name=")).append(this.name);
      return builder.append(",value=").append(this.value).append("]").toString();
   }
}
