/*
 * Holds the JSON:API type name and the attribute and relationship keys used by EventUnitResponse's
 * annotations. The STATUS constant maps to the "scheduleStatus" attribute.
 */
package com.rentefen.obs.data.gateway.model.response

object EventUnitResponseDef : AbstractResponseDef() {
  const val TYPE = "EventUnit"
  const val TITLE = "title"
  const val START = "start"
  const val END = "end"
  const val STATUS = "scheduleStatus"
  const val EXTERNAL_ID = "externalId"

  object Relationships {
    const val SCHEDULE_ITEMS = "scheduleItems"
    const val PHASE = "phase"
    const val HIGHLIGHT_VOD = "highlightVod"
    const val COMPETITORS = "competitors"
  }

  override val type = TYPE
}
