/*
 * Koin definition that wraps the bound ErrorParser in an HttpExceptionErrorParser and exposes the
 * result as ErrorMapper<HttpException>.
 */
package com.rentefen.obs.data.di

import com.rentefen.obs.data.gateway.util.ErrorParser
import com.rentefen.obs.data.gateway.util.HttpExceptionErrorParser
import com.rentefen.obs.data.util.ErrorMapper
import org.koin.core.definition.Definition
import retrofit2.HttpException

val HttpErrorHandlerDefinition: Definition<ErrorMapper<HttpException>> = {
    HttpExceptionErrorParser(get<ErrorParser>())
}
