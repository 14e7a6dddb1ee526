/*
 * Wraps the key-dates definitions in one Koin module, exposed through a top-level getter.
 */
package com.rentefen.obs.data.di

import org.koin.core.module.Module
import org.koin.dsl.module

object KeyDatesModule {
	val keyDatesModule = module {
		with(KeyDatesModuleDefinition) { configure() }
	}
}

fun getKeyDatesModule(): Module = KeyDatesModule.keyDatesModule
