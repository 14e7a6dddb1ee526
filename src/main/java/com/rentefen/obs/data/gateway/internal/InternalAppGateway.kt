/*
 * Declares suspending reads of contacts, filtered key dates and venues, each taking a page index
 * and page size and declared to throw IOException.
 */
package com.rentefen.obs.data.gateway.internal

import com.rentefen.obs.core.model.internalapp.Contact
import com.rentefen.obs.core.model.internalapp.KeyDate
import com.rentefen.obs.core.model.internalapp.Venue
import com.rentefen.obs.core.model.internalapp.filters.KeyDateFilter
import com.rentefen.obs.data.gateway.model.response.jsonapi.PageResponse
import java.io.IOException

interface InternalAppGateway {
    @Throws(IOException::class)
    suspend fun getContacts(page: Int = 0, pageSize: Int = 99): PageResponse<List<Contact>>
    @Throws(IOException::class)
    suspend fun getKeyDates(
        filter: KeyDateFilter,
        page: Int = 0,
        pageSize: Int = 99,
    ): PageResponse<List<KeyDate>>
    /**
     * Unlike the other two, venues come back as a plain list with no paging metadata.
     */
    @Throws(IOException::class)
    suspend fun getAllVenues(page: Int = 0, pageSize: Int = 99): List<Venue>
}
