/*
 * Lists eight kinds of HTTP interceptor, visible only within this module.
 */
package com.rentefen.obs.data.di

internal enum class HttpInterceptorType {
	//Interceptors
	APP_TOKEN,
	USER_TOKEN,
	STETHO,
	LOGGING,
	LOCALE,
	CHUCKER,
	REQUEST_ID_HEADER,
	USER_AGENT
}
