package com.rentefen.obs.data.gateway.model.response.jsonapi

/**
 * One page of a paged list: its items, the offset it was asked for and the total count the
 * server reports. The next page starts after the resources the server sent ([count]), which may
 * be more than the items kept; a page of none is the last, as its next offset would not move.
 */
data class PageResponse<T : List<*>>(
  val items: T,
  val offset: Int,
  val totalCount: Int,
  val count: Int = items.size,
) {
  val nextOffset: Int get() = offset + count
  val hasNext: Boolean get() = count > 0 && nextOffset < totalCount
}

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
