package com.rentefen.obs.core

import java.lang.reflect.Proxy
import kotlin.coroutines.Continuation

/**
 * Test helper: an instance of interface [type] whose calls [answer] handles by method name. Each
 * call is kept in [calls] as "name(args)"; value classes show as their raw value.
 */
class Fake<T : Any>(type: Class<T>, private val answer: (String, List<Any?>) -> Any?) {
    val calls = mutableListOf<String>()

    val instance: T = type.cast(Proxy.newProxyInstance(type.classLoader, arrayOf(type)) { proxy, method, args ->
        val values = args.orEmpty().filterNot { it is Continuation<*> }
        // Members taking value classes are compiled under a name with a hash suffix.
        val name = method.name.substringBefore('-')
        when (name) {
            "toString" -> "Fake(${type.simpleName})"
            "hashCode" -> System.identityHashCode(proxy)
            "equals" -> proxy === values.firstOrNull()
            else -> {
                calls += "$name(${values.joinToString()})"
                answer(name, values)
            }
        }
    })
}

inline fun <reified T : Any> fake(
    noinline answer: (String, List<Any?>) -> Any? = { name, _ -> error("unexpected call $name") }
) = Fake(T::class.java, answer)
