/*
 * Wraps a filter set id string as an inline value class that implements java.io.Serializable.
 */
package com.rentefen.obs.core.model.filter

import java.io.Serializable

@JvmInline
value class FilterSetId(val value: String) : Serializable
