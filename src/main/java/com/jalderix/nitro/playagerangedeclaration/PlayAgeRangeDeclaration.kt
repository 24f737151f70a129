/*
 * Exposes age-signal lookups to JavaScript as a Nitro hybrid object. getPlayAgeRangeDeclaration
 * gets the application context, picks a manager, runs an age-signals check and maps the task's
 * success or failure to a PlayAgeRangeDeclarationResult, so the promise resolves with a result in
 * both cases rather than rejecting. The companion keeps one shared mock result: once setMockUser
 * stores one, later checks go through a fake manager that returns it, until setMockUser(null)
 * clears it. Exceptions thrown before the task starts become a result whose error begins with
 * AGE_SIGNALS_INIT_ERROR.
 */
package com.jalderix.nitro.playagerangedeclaration

import android.content.Context
import android.util.Log
import com.google.android.play.agesignals.AgeSignalsManager
import com.google.android.play.agesignals.AgeSignalsManagerFactory
import com.google.android.play.agesignals.AgeSignalsRequest
import com.google.android.play.agesignals.AgeSignalsResult
import com.google.android.play.agesignals.testing.FakeAgeSignalsManager
import com.margelo.nitro.NitroModules
import com.margelo.nitro.core.Promise
import java.text.SimpleDateFormat
import java.util.Locale
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

class PlayAgeRangeDeclaration : HybridPlayAgeRangeDeclarationSpec() {

  companion object {
    /**
     * Shared by every instance and read on each check, so a mock set once stays in force until it
     * is cleared.
     */
    var mockUser: AgeSignalsResult? = null

    fun setMockUser(mockConfig: PlayAgeRangeMockConfig?) {
      if (mockConfig == null) {
        mockUser = null
        return
      }

      val builder = AgeSignalsResult.builder()
        .setInstallId("fake_install_id_12345")
      builder.setUserStatus(mockConfig.userStatus)

      // Optional fields are set only when present, so absent ones stay at the builder's defaults.
      mockConfig.ageLower?.let { builder.setAgeLower(it) }
      mockConfig.ageUpper?.let { builder.setAgeUpper(it) }
      mockConfig.installId?.let { builder.setInstallId(it) }
      mockConfig.mostRecentApprovalDate?.let { builder.setMostRecentApprovalDate(it) }

      mockUser = builder.build()
    }

    // Returns a fake manager preloaded with the mock user when one is set
    fun getManager(context: Context): AgeSignalsManager {
      // Read once into a local so the null check and the use see the same value even if another
      // call changes mockUser in between.
      val mockUserRef = mockUser
      if (mockUserRef != null) {
        val fakeManager = FakeAgeSignalsManager()
        fakeManager.setNextAgeSignalsResult(mockUserRef)
        return fakeManager
      }
      return AgeSignalsManagerFactory.create(context)
    }
  }

  // Helper: Get application context from NitroModules
  private fun getAppContext(): Context {
    return NitroModules.applicationContext
      ?: throw IllegalStateException("Application context not available")
  }

  // Maps a status string to its enum value (null when unrecognized)
  fun convertStatusStringToEnum(statusString: String?): PlayAgeRangeDeclarationUserStatusValues? {
    // Matching is exact and case-sensitive, so "verified" or any other spelling returns null.
    return when (statusString) {
      "VERIFIED" -> PlayAgeRangeDeclarationUserStatusValues._0
      "SUPERVISED" -> PlayAgeRangeDeclarationUserStatusValues._1
      "SUPERVISED_APPROVAL_PENDING" -> PlayAgeRangeDeclarationUserStatusValues._2
      "SUPERVISED_APPROVAL_DENIED" -> PlayAgeRangeDeclarationUserStatusValues._3
      "UNKNOWN" -> PlayAgeRangeDeclarationUserStatusValues._4
      else -> null
    }
  }

  override fun getPlayAgeRangeDeclaration(): Promise<PlayAgeRangeDeclarationResult> {
    return Promise.async {
      try {
        val context = getAppContext()
        val manager = getManager(context)
        val request = AgeSignalsRequest.builder().build()

        // The coroutine stays suspended until one of the two listeners resumes it with a result.
        return@async suspendCancellableCoroutine { continuation ->
          manager.checkAgeSignals(request)
            .addOnSuccessListener { result ->
              val formatter = SimpleDateFormat("yyyy-MM-dd", Locale.US)
              val date = result.mostRecentApprovalDate()

              val declaration = PlayAgeRangeDeclarationResult(
                isValid = result.userStatus()?.toString()?.isNotEmpty() ?: false,
                installId = result.installId(),
                userStatus = result.userStatus()?.let { status -> PlayAgeRangeDeclarationUserStatusValues.values().firstOrNull { it.getValue() == status } },
                error = null,
                ageLower = result.ageLower()?.toDouble(),
                ageUpper = result.ageUpper()?.toDouble(),
                mostRecentApprovalDate = date?.let { formatter.format(it) }
              )
              continuation.resume(declaration)
            }
            .addOnFailureListener { e ->
              val errorResult = PlayAgeRangeDeclarationResult(
                isValid = false,
                installId = null,
                userStatus = null,
                error = e.message ?: "Unknown error",
                ageLower = null,
                ageUpper = null,
                mostRecentApprovalDate = null
              )
              continuation.resume(errorResult)
            }
        }
      } catch (e: Exception) {
        // Reached when getAppContext throws or a manager or request cannot be built; failures of
        // the check itself go through the failure listener instead.
        Log.e("PlayAgeRangeDeclaration", "Initialization error", e)
        PlayAgeRangeDeclarationResult(
          isValid = false,
          installId = null,
          userStatus = null,
          error = "AGE_SIGNALS_INIT_ERROR: ${e.message}",
          ageLower = null,
          ageUpper = null,
          mostRecentApprovalDate = null
        )
      }
    }
  }
  
  // Always resolves with an unavailable result
  override fun requestDeclaredAgeRange(
    firstThresholdAge: Double,
    secondThresholdAge: Double?,
    thirdThresholdAge: Double?
  ): Promise<DeclaredAgeRangeResult> {
    return Promise.async {
      // None of the threshold arguments are read.
      DeclaredAgeRangeResult(
        isAvailable = false, 
        error = null, 
        lowerBound = null, 
        upperBound = null, 
        mostRecentApprovalDate = null
      )
    }
  }
}
