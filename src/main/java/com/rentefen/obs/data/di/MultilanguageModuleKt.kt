/*
 * Builds the multilanguage gateway module, exposed through a getter. A separate private module
 * applies the use-case definitions, and getMultilanguageModule returns only the gateway one.
 */
package com.rentefen.obs.data.di

import org.koin.core.module.Module
import org.koin.dsl.module

object MultilanguageModules {
	val multilanguageModule = module {
		with(MultilanguageGatewayModuleDefinition) { configure() }
	}
}

private val multilanguageUseCaseModule = module {
	with(MultilanguageUseCaseModuleDefinition) { configure() }
}

fun getMultilanguageModule(): Module = MultilanguageModules.multilanguageModule
