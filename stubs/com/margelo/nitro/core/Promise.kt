// Stand-in for Nitro core's Promise: a value that JS awaits, computed by a suspend block in a
// coroutine; it settles with the block's value or its error.
package com.margelo.nitro.core

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.async

class Promise<T> private constructor(private val deferred: Deferred<T>) {
  @OptIn(ExperimentalCoroutinesApi::class)
  fun then(onResolved: (T) -> Unit): Promise<T> {
    deferred.invokeOnCompletion { if (it == null) onResolved(deferred.getCompleted()) }
    return this
  }

  fun catch(onRejected: (Throwable) -> Unit): Promise<T> {
    deferred.invokeOnCompletion { if (it != null) onRejected(it) }
    return this
  }

  companion object {
    fun <T> async(run: suspend () -> T): Promise<T> =
      Promise(CoroutineScope(Dispatchers.Default).async { run() })
  }
}
