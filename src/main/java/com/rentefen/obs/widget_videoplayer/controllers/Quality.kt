package com.rentefen.obs.widget_videoplayer.controllers

/**
 * Contains information about an available quality
 */
data class Quality(
  val id: String,
  val label: String? = null,
  val contentId: String? = null,
)
