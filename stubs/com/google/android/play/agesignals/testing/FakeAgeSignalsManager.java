// Stand-in for Google Play Age Signals' FakeAgeSignalsManager: answers with the result set on it.
package com.google.android.play.agesignals.testing;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.android.play.agesignals.AgeSignalsManager;
import com.google.android.play.agesignals.AgeSignalsRequest;
import com.google.android.play.agesignals.AgeSignalsResult;

public class FakeAgeSignalsManager implements AgeSignalsManager {
  private AgeSignalsResult nextResult;

  public void setNextAgeSignalsResult(AgeSignalsResult result) {
    nextResult = result;
  }

  @Override
  public Task<AgeSignalsResult> checkAgeSignals(AgeSignalsRequest request) {
    return Tasks.forResult(nextResult);
  }
}
