/*
 * Data holder with a required integer user status and optional age bounds, install id and latest
 * approval date, all defaulting to null.
 */
package com.jalderix.nitro.playagerangedeclaration

import androidx.annotation.Keep
import com.facebook.proguard.annotations.DoNotStrip
import java.util.Date

@Keep
@DoNotStrip
data class PlayAgeRangeMockConfig(
  val userStatus: Int,
  val ageLower: Int? = null,
  val ageUpper: Int? = null,
  val installId: String? = null,
  val mostRecentApprovalDate: Date? = null
)
