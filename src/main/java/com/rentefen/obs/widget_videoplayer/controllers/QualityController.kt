/*
 * Manages selectable video qualities by string id. Selecting and narrowing report success as a
 * Boolean, and availability checks accept a null id.
 */
package com.rentefen.obs.widget_videoplayer.controllers

/**
 * Handles quality selection and change
 */
interface QualityController {

  fun selectQuality(qualityId: String): Boolean
  fun retainQualities(qualityIds: List<String>?): Boolean

  fun isQualityAvailable(qualityId: String?): Boolean

  fun setDefaultQuality(qualityId: String)

  fun getQualityIds(): List<String>

  fun onDestroy()
}
