/*
 * Passes the body straight to Thread, adding nothing but its package-qualified class.
 */
package com.unity3d.player;

/** A thread whose class lies in Unity's package, as the engine's own threads do. */
public class EngineThread extends Thread {
  public EngineThread(Runnable body) {
    super(body);
  }
}
