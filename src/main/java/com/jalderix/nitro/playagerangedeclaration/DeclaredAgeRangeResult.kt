package com.jalderix.nitro.playagerangedeclaration

import androidx.annotation.Keep
import com.facebook.proguard.annotations.DoNotStrip

/**
 * The bounds and date are null unless isAvailable is true.
 */
@Keep
@DoNotStrip
data class DeclaredAgeRangeResult(
  val isAvailable: Boolean,
  val error: String?,
  val lowerBound: Double?,
  val upperBound: Double?,
  val mostRecentApprovalDate: String?
)
