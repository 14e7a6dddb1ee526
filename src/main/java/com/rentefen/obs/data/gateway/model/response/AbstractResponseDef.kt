/*
 * Base for response definitions, supplying "id" as the shared identifier key.
 */
package com.rentefen.obs.data.gateway.model.response

abstract class AbstractResponseDef : ResponseDef {
    override val ID = "id"
}
