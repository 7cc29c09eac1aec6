@file:JvmName("Dp")

package app.compat

// Dp's value-class constructor under the JVM name the Java files call: a Dp is passed as its float.
@JvmName("constructor_impl")
fun constructorImpl(value: Float): Float = value
