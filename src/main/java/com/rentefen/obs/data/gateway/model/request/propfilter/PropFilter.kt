/*
 * Open base class that the string property filters, such as SingleStringPropFilter, extend.
 */
package com.rentefen.obs.data.gateway.model.request.propfilter

open class PropFilter constructor(@Suppress("UNUSED_PARAMETER") operator: String)
