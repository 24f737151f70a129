// Stand-in for Google Play Age Signals' AgeSignalsManagerFactory. Its manager would ask the Play
// Store, which this machine does not have, so every check fails and says so.
package com.google.android.play.agesignals;

import android.content.Context;

import com.google.android.gms.tasks.Tasks;

public class AgeSignalsManagerFactory {
  public static AgeSignalsManager create(Context context) {
    return request -> Tasks.forException(
        new IllegalStateException("The Play Store is not available on this device"));
  }
}
