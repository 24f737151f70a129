/*
 * Abstract base for the Nitro hybrid object. Both methods return Nitro promises that settle later
 * with a PlayAgeRangeDeclarationResult or a DeclaredAgeRangeResult.
 */
package com.jalderix.nitro.playagerangedeclaration

import androidx.annotation.Keep
import com.facebook.proguard.annotations.DoNotStrip
import com.margelo.nitro.core.Promise

/**
 * The hybrid object's spec: the two methods JS calls on PlayAgeRangeDeclaration.
 */
@Keep
@DoNotStrip
abstract class HybridPlayAgeRangeDeclarationSpec {
  @DoNotStrip
  abstract fun getPlayAgeRangeDeclaration(): Promise<PlayAgeRangeDeclarationResult>

  /**
   * Only the first threshold is required; the other two may be null.
   */
  @DoNotStrip
  abstract fun requestDeclaredAgeRange(
    firstThresholdAge: Double,
    secondThresholdAge: Double?,
    thirdThresholdAge: Double?
  ): Promise<DeclaredAgeRangeResult>
}
