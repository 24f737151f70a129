// Stand-in for React Native's ReadableMap: a JS object as native code reads it.
package com.facebook.react.bridge;

public interface ReadableMap {
  String getString(String name);

  int getInt(String name);
}
