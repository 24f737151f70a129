/*
 * Declares the ZalviTo module's JS-facing methods for React Native, which subclasses implement.
 * The memory queries are blocking synchronous calls, so JS receives their value directly. The
 * Fibonacci call answers later through its Promise.
 */
package com.zalvito;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.turbomodule.core.interfaces.TurboModule;

import javax.annotation.Nonnull;

public abstract class NativeZalviToSpec extends ReactContextBaseJavaModule implements TurboModule {
  public static final String NAME = "ZalviTo";

  public NativeZalviToSpec(ReactApplicationContext reactContext) {
    super(reactContext);
  }

  @Override
  @Nonnull
  public String getName() {
    return NAME;
  }

  @ReactMethod(isBlockingSynchronousMethod = true)
  public abstract double getTotalDeviceMemory();

  @ReactMethod(isBlockingSynchronousMethod = true)
  public abstract double getTotalProcessMemory();

  @ReactMethod(isBlockingSynchronousMethod = true)
  public abstract double getMaxProcessMemory();

  @ReactMethod(isBlockingSynchronousMethod = true)
  public abstract boolean getIsLowMemory();

  /**
   * n is a double because JS numbers are; HostExample passes 20.0 and prints the resolved value.
   */
  @ReactMethod
  public abstract void calculateFibonacciAsync(double n, Promise promise);
}
