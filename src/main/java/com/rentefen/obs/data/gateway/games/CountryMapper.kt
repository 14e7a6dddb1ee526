/*
 * Stateless function object that builds a core Country from an OrganisationResponse through its
 * own toCoreModel, with no cache involved.
 */
package com.rentefen.obs.data.gateway.games

import com.rentefen.obs.core.model.countries.Country
import com.rentefen.obs.data.gateway.model.response.OrganisationResponse

object CountryMapper : (OrganisationResponse) -> Country {
    override fun invoke(it: OrganisationResponse): Country {
        return it.toCoreModel()
    }
}
