/*
 * Maps an organisation response to the Country already stored in the gateway's core model cache
 * rather than building one from the response.
 */
package com.rentefen.obs.data.gateway.games

import com.rentefen.obs.core.model.countries.Country
import com.rentefen.obs.core.model.countries.CountryId
import com.rentefen.obs.data.gateway.model.response.OrganisationResponse

class OrganisationCountryMapper(
    private val gateway: GamesGatewayImpl
) : (OrganisationResponse) -> Country? {
    override fun invoke(it: OrganisationResponse): Country? {
        // Only the response id is read; the result is null when no cached country has that id.
        return gateway.coreModelCache.getCountry(CountryId(it.id))
    }
}
