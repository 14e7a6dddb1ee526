/*
 * Null-safe, case-insensitive substring checks: a null string, or a null or empty list, yields
 * false.
 */
package com.rentefen.obs.commoncode.util.extensions

fun String?.containsIgnoreCase(search: String) = if(this != null) contains(search, true) else false

fun List<String>?.anyContainsIgnoreCase(search: String) =
    if (null != this && isNotEmpty()) (any { it.containsIgnoreCase(search) }) else false
