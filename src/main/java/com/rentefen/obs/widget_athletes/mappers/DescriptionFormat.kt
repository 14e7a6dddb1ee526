/*
 * Chooses whether describeAthlete puts the country code before the sport names.
 */
package com.rentefen.obs.widget_athletes.mappers

enum class DescriptionFormat {
	FULL, SHORT
}
