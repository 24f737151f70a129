// Stand-in for Google Play Age Signals' AgeSignalsManager (com.google.android.play:age-signals is
// not served here).
package com.google.android.play.agesignals;

import com.google.android.gms.tasks.Task;

public interface AgeSignalsManager {
  Task<AgeSignalsResult> checkAgeSignals(AgeSignalsRequest request);
}
