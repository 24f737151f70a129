/*
 * Runs PlayAgeRangeDeclaration under Robolectric and checks the objects its promises settle with.
 * One test walks through four cases in turn: a mock user with every detail, a mock user with only
 * a status, no mock user (where the answer carries Play's own failure message), and no Nitro
 * application context. The other tests cover the declared-age-range request, the React package and
 * the native loader. The mock user and NitroModules.applicationContext are static state that every
 * test shares, so tearDown clears both. settle turns a promise into a plain value by running the
 * main looper until the promise settles.
 */
package com.jalderix.nitro.playagerangedeclaration

import android.os.Looper
import com.facebook.react.bridge.ReactApplicationContext
import com.google.android.play.agesignals.AgeSignalsManagerFactory
import com.google.android.play.agesignals.AgeSignalsRequest
import com.margelo.nitro.NitroModules
import com.margelo.nitro.core.Promise
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.concurrent.atomic.AtomicReference
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.util.ReflectionHelpers

@RunWith(RobolectricTestRunner::class)
class PlayAgeRangeDeclarationTest {
  /**
   * The Robolectric application, used both to build React contexts and to ask Play directly for
   * the expected failure.
   */
  private val application = RuntimeEnvironment.getApplication()

  @After
  fun tearDown() {
    // Both values live for the whole process, so one that a test leaves set would change what the
    // next test's module answers.
    PlayAgeRangeDeclaration.setMockUser(null)
    NitroModules.applicationContext = null
  }

  /** Lets the main looper, where Play's listeners run, go on until the promise settles. */
  private fun <T> Promise<T>.settle(): T {
    // The callbacks write this from whichever thread completes the promise, and the test thread
    // reads it, hence the atomic.
    val settled = AtomicReference<Result<T>>()
    // Wrapping both outcomes in Result lets a promise that resolves with null still count as
    // settled, since only an unset reference reads as null.
    then { settled.set(Result.success(it)) }.catch { settled.set(Result.failure(it)) }
    // A five-second cap, so a promise that never settles ends the loop instead of hanging the test
    // run.
    val deadline = System.currentTimeMillis() + 5000
    while (settled.get() == null && System.currentTimeMillis() < deadline) {
      // idle runs every task queued on the main looper so far; the short sleep then gives the
      // background work time to queue more.
      shadowOf(Looper.getMainLooper()).idle()
      Thread.sleep(5)
    }
    // After a timeout settled.get() is still null, so this throws NullPointerException; a
    // rejection is rethrown here as its own exception.
    return settled.get().getOrThrow()
  }

  @Test
  fun ageSignalsComeFromTheMockUserOrFromPlay() {
    NitroModules.applicationContext = ReactApplicationContext(application)
    val date = SimpleDateFormat("yyyy-MM-dd", Locale.US).parse("2025-03-04")
    // The expected result keeps the install id, maps status 1 to _1, widens the bounds to 13.0 and
    // 17.0 and formats the date back as 2025-03-04, with no error.
    PlayAgeRangeDeclaration.setMockUser(PlayAgeRangeMockConfig(1, 13, 17, "install-7", date))
    assertEquals(
      PlayAgeRangeDeclarationResult(true, "install-7", PlayAgeRangeDeclarationUserStatusValues._1, null, 13.0, 17.0, "2025-03-04"),
      PlayAgeRangeDeclaration().getPlayAgeRangeDeclaration().settle())

    // With only a status given, the result falls back to the install id fake_install_id_12345 and
    // leaves both ages and the date null.
    PlayAgeRangeDeclaration.setMockUser(PlayAgeRangeMockConfig(4))
    assertEquals(
      PlayAgeRangeDeclarationResult(true, "fake_install_id_12345", PlayAgeRangeDeclarationUserStatusValues._4, null, null, null, null),
      PlayAgeRangeDeclaration().getPlayAgeRangeDeclaration().settle())

    PlayAgeRangeDeclaration.setMockUser(null)
    // With no mock user the module asks Play, so the test makes the same request itself and
    // expects that failure's message as the error, with false first.
    val failure = AgeSignalsManagerFactory.create(application).checkAgeSignals(AgeSignalsRequest.builder().build()).exception
    assertEquals(
      PlayAgeRangeDeclarationResult(false, null, null, failure!!.message, null, null, null),
      PlayAgeRangeDeclaration().getPlayAgeRangeDeclaration().settle())

    // Without a context the result is invalid. Only the AGE_SIGNALS_INIT_ERROR prefix of the error
    // is compared, so the rest of the message may vary.
    NitroModules.applicationContext = null
    val withoutContext = PlayAgeRangeDeclaration().getPlayAgeRangeDeclaration().settle()
    assertFalse(withoutContext.isValid)
    assertTrue(withoutContext.error!!.startsWith("AGE_SIGNALS_INIT_ERROR"))
  }

  @Test
  fun declaredAgeRangeIsUnavailable() {
    // On Android this request, here with arguments 13, 16 and 18, settles with false and four
    // nulls rather than rejecting.
    assertEquals(
      DeclaredAgeRangeResult(false, null, null, null, null),
      PlayAgeRangeDeclaration().requestDeclaredAgeRange(13.0, 16.0, 18.0).settle())
  }

  @Test
  fun theNativeLibraryLoads() {
    val reactPackage = PlayAgeRangeDeclarationPackage()
    // The package hands out nothing, even under the module's own name, and its info map is empty.
    assertNull(reactPackage.getModule("PlayAgeRangeDeclaration", ReactApplicationContext(application)))
    assertTrue(reactPackage.getReactModuleInfoProvider().getReactModuleInfos().isEmpty())
    playagerangedeclarationOnLoad.initializeNative()
    // Read by reflection as a static field of the loader's class, to prove that initializeNative
    // set it to true.
    assertTrue(ReflectionHelpers.getStaticField<Boolean>(playagerangedeclarationOnLoad::class.java, "didLoad"))
  }
}
