/* Stand-in for Nitro's native library playagerangedeclaration, whose real code is C++ glue on
 * Nitro and JSI that cannot be built here: a library that loads and answers the JNI load call. */
int JNI_OnLoad(void *vm, void *reserved) {
  return 0x00010006; /* JNI_VERSION_1_6 */
}
