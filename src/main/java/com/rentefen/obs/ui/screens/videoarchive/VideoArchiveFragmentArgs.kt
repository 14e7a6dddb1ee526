/*
 * Carries the optional search term passed to the video archive screen. Equality and hashing depend
 * only on that term, and fromBundle rebuilds it from a navigation Bundle.
 */
package com.rentefen.obs.ui.screens.videoarchive

import android.os.Bundle
import androidx.navigation.NavArgs

class VideoArchiveFragmentArgs(val searchTerm: String? = null) : NavArgs {
	override fun equals(other: Any?): Boolean {
		if (this === other) return true
		if (other !is VideoArchiveFragmentArgs) return false
		if (searchTerm != other.searchTerm) return false
		return true
	}

	override fun hashCode(): Int {
		return searchTerm?.hashCode() ?: 0
	}

	override fun toString(): String {
		return "VideoArchiveFragmentArgs(searchTerm=$searchTerm)"
	}

	companion object {
		@JvmStatic
		fun fromBundle(bundle: Bundle): VideoArchiveFragmentArgs {
			bundle.classLoader = VideoArchiveFragmentArgs::class.java.classLoader
			// An absent key yields a null term.
			val tempVar = if (bundle.containsKey("searchTerm")) {
				bundle.getString("searchTerm")
			} else {
				null
			}
			return VideoArchiveFragmentArgs(tempVar)
		}
	}
}
