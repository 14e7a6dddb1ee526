/*
 * Registers two Koin singletons for favorites: a storage backed by a private SharedPreferences
 * file, and a helper built from ten container-resolved dependencies. configure is a Module
 * extension, so it only runs inside a module block that brings this object into scope. Each
 * factory is a stateless object of the (Scope, ParametersHolder) function type that the definition
 * lambda forwards to.
 */
package com.rentefen.obs.data.di

import android.content.Context
import com.rentefen.obs.core.model.preferences.PreferenceFile
import com.rentefen.obs.data.favorites.FavoritesHelper
import com.rentefen.obs.data.favorites.FavoritesHelperImpl
import com.rentefen.obs.data.favorites.storage.FavoriteStorage
import com.rentefen.obs.data.favorites.storage.SharedPreferencesFavoriteStorage
import org.koin.android.ext.koin.androidContext
import org.koin.core.module.Module
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object FavoritesModuleDefinition {

	fun Module.configure() {
		// As a single, the storage opens its SharedPreferences file once per Koin container, on
		// first resolution, and injection parameters are ignored.
		single<FavoriteStorage> { FavoritesStorageFactory(this, it) }
		single<FavoritesHelper> { FavoritesRepositoryFactory(this, it) }
	}

	private object FavoritesStorageFactory : (Scope, ParametersHolder) -> FavoriteStorage {
		override fun invoke(scope: Scope, parameters: ParametersHolder): FavoriteStorage {
			// MODE_PRIVATE limits the file to this app; the name comes from the shared
			// PreferenceFile enum.
			val sharedPreferences = scope.androidContext().getSharedPreferences(
				PreferenceFile.FAVORITES.preferenceFileName,
				Context.MODE_PRIVATE
			)
			return SharedPreferencesFavoriteStorage(sharedPreferences)
		}
	}

	private object FavoritesRepositoryFactory : (Scope, ParametersHolder) -> FavoritesHelper {
		override fun invoke(scope: Scope, parameters: ParametersHolder): FavoritesHelper {
			// Each get() infers its type from the matching constructor parameter, so a missing
			// binding throws on first resolution.
			return FavoritesHelperImpl(
				scope.get(),
				scope.get(),
				scope.get(),
				scope.get(),
				scope.get(),
				scope.get(),
				scope.get(),
				scope.get(),
				scope.get(),
				scope.get()
			)
		}
	}

}
