/*
 * Wraps a contact's identifier string in a serializable inline value type.
 */
package com.rentefen.obs.core.model.internalapp

import java.io.Serializable

@JvmInline
value class ContactId(val value: String) : Serializable
