package com.jalderix.nitro.playagerangedeclaration

import androidx.annotation.Keep
import com.facebook.proguard.annotations.DoNotStrip

/**
 * isValid is false when error is set; the age range and date are null when Play gives none.
 */
@Keep
@DoNotStrip
data class PlayAgeRangeDeclarationResult(
  val isValid: Boolean,
  val installId: String?,
  val userStatus: PlayAgeRangeDeclarationUserStatusValues?,
  val error: String?,
  val ageLower: Double?,
  val ageUpper: Double?,
  val mostRecentApprovalDate: String?
)
