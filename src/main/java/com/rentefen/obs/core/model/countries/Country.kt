/*
 * Describes one country with its id, names, medal results and display data; every field has a
 * default, and medal count, ranking and featured flag can change after construction.
 */
package com.rentefen.obs.core.model.countries

import com.rentefen.obs.core.model.general.ImageAsset
import com.rentefen.obs.core.model.medalstable.MedalCount
import com.rentefen.obs.core.model.medalstable.Ranking

data class Country(
  val id: CountryId = CountryId(""),
  val code: String = "",
  val name: String = "",
  val localName: String? = null,
  val nameVariations: List<String>? = null,
  var medalCount: MedalCount? = null,
  var ranking: Ranking? = null,
  val thumbnail: ImageAsset? = null,
  var isFeatured: Boolean = false,
  val description: String? = null
)
