/*
 * Enum of five status constants, each carrying the integer 0 through 4 and read back through
 * getValue.
 */
package com.jalderix.nitro.playagerangedeclaration

import androidx.annotation.Keep
import com.facebook.proguard.annotations.DoNotStrip

@Keep
@DoNotStrip
enum class PlayAgeRangeDeclarationUserStatusValues(private val value: Int) {
  _0(0),
  _1(1),
  _2(2),
  _3(3),
  _4(4);

  @DoNotStrip
  fun getValue(): Int = this.value
}
