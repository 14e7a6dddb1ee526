/*
 * Koin definition that binds ErrorParser to a MoshiErrorParser built on the shared Moshi instance.
 */
package com.rentefen.obs.data.di

import com.rentefen.obs.data.gateway.util.ErrorParser
import com.rentefen.obs.data.gateway.util.MoshiErrorParser
import com.squareup.moshi.Moshi
import org.koin.core.definition.Definition

val MoshiResponseParserDefinition: Definition<ErrorParser> = {
    MoshiErrorParser(get<Moshi>())
}
