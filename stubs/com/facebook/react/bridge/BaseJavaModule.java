// Stand-in for React Native's BaseJavaModule: holds the event emitter callback that the host sets.
package com.facebook.react.bridge;

public abstract class BaseJavaModule implements NativeModule {
  protected Callback mEventEmitterCallback;

  public void setEventEmitterCallback(Callback eventEmitterCallback) {
    mEventEmitterCallback = eventEmitterCallback;
  }
}
