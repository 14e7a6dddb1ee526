package com.rentefen.obs.data.gateway.model.response.jsonapi

/**
 * A null page yields offset 0, so loading starts from the beginning.
 */
val <T : List<*>> PageResponse<T>?.nextOffset: Int
  get() = this?.nextOffset ?: 0

/**
 * False when nothing has loaded yet; true only once a page reports no next page.
 */
fun <T : List<*>> PageResponse<T>?.lastPageLoaded(): Boolean =
  this != null && !this.hasNext
