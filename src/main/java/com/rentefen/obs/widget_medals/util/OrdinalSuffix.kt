package com.rentefen.obs.widget_medals.util

/**
 * Returns a string key, not the suffix itself. For example, 22 gives "general/ordinalsuffix.nd",
 * and null gives "".
 */
internal fun getOrdinalSuffix(number: Int?): String {
	if (number == null) return ""

	// 11, 12 and 13 take "th" even though they end in 1, 2 and 3
	return if (number % 100 == 11 || number % 100 == 12 || number % 100 == 13) {
		"general/ordinalsuffix.th"
	} else {
		when (number % 10) {
			1 -> "general/ordinalsuffix.st"
			2 -> "general/ordinalsuffix.nd"
			3 -> "general/ordinalsuffix.rd"
			else -> "general/ordinalsuffix.th"
		}
	}
}
