// Stand-in for React Native's JavaOnlyMap: a WritableMap kept in Java.
package com.facebook.react.bridge;

import java.util.HashMap;

public class JavaOnlyMap implements WritableMap {
  private final HashMap<String, Object> map = new HashMap<>();

  @Override
  public String getString(String name) {
    return (String) map.get(name);
  }

  @Override
  public int getInt(String name) {
    return (Integer) map.get(name);
  }

  @Override
  public void putString(String key, String value) {
    map.put(key, value);
  }

  @Override
  public void putInt(String key, int value) {
    map.put(key, value);
  }

  @Override
  public String toString() {
    return map.toString();
  }
}
