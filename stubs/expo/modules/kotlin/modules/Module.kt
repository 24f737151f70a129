// Stand-in for Expo modules core's Module and its ModuleDefinition builder: a module names itself,
// its functions and its OnCreate step; the host runs OnCreate once and calls the functions by name.
package expo.modules.kotlin.modules

import expo.modules.kotlin.AppContext

abstract class Module {
  lateinit var appContext: AppContext

  abstract fun definition(): ModuleDefinitionData
}

class ModuleDefinitionData(
  val name: String,
  private val functions: Map<String, () -> Any?>,
  private val onCreate: (() -> Unit)?
) {
  fun create() {
    onCreate?.invoke()
  }

  fun call(function: String): Any? = functions.getValue(function)()
}

class ModuleDefinitionBuilder {
  private var name = ""
  private val functions = HashMap<String, () -> Any?>()
  private var onCreate: (() -> Unit)? = null

  fun Name(name: String) {
    this.name = name
  }

  fun Function(name: String, body: () -> Any?) {
    functions[name] = body
  }

  fun OnCreate(body: () -> Unit) {
    onCreate = body
  }

  fun build() = ModuleDefinitionData(name, functions, onCreate)
}

@Suppress("FunctionName")
fun Module.ModuleDefinition(block: ModuleDefinitionBuilder.() -> Unit): ModuleDefinitionData =
  ModuleDefinitionBuilder().apply(block).build()
