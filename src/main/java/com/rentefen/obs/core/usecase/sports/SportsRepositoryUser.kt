/*
 * Holds a SportRepository in a public property so that callers can reach it.
 */
package com.rentefen.obs.core.usecase.sports

import com.rentefen.obs.core.repository.SportRepository

class SportsRepositoryUser(

    val repository: SportRepository

)
