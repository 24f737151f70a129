// Stand-in for Google Play Age Signals' AgeSignalsRequest.
package com.google.android.play.agesignals;

public class AgeSignalsRequest {
  public static Builder builder() {
    return new Builder();
  }

  public static class Builder {
    public AgeSignalsRequest build() {
      return new AgeSignalsRequest();
    }
  }
}
