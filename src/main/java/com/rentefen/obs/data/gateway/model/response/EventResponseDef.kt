/*
 * Holds the JSON:API type name and the attribute and relationship keys used by EventResponse's
 * annotations; it exposes TYPE through AbstractResponseDef.
 */
package com.rentefen.obs.data.gateway.model.response

object EventResponseDef : AbstractResponseDef() {
  const val TYPE = "Event"
  const val NAME = "name"
  const val RSC = "rsc"
  const val EXTERNAL_ID = "externalId"

  object Relationships {
    const val DISCIPLINE = "discipline"
    const val STAGES = "stages"
  }

  override val type = TYPE
}
