package com.rentefen.obs.commonui.multilanguage

import java.text.Collator
import java.util.Comparator
import java.util.Locale
import timber.log.Timber

/**
 * Let you setup a sort method by locale that can be shared across
 * different view models for text fields usually
 *
 * @param locale the locale to sort by
 */
class MultiLanguageSortHelper(locale: Locale) {
    /**
     * Configured locale sort comparator
     * Strength set to base letter
     */
    val collator = Collator.getInstance(locale).apply { strength = Collator.PRIMARY }

    /**
     * The collator uses PRIMARY strength, so in most locales case and accents are ignored. For
     * example, "a", "A" and "á" compare equal.
     */
    init {
        // Logging happens only when a Timber tree is planted, so the message string is never built
        // otherwise.
        if (Timber.treeCount() > 0) Timber.d("Instantiated MultiLanguageSortHelper for locale: $locale")
    }

    /**
     * Compare properties of objects by locale sort rules
     *
     * @param propertySelector selector for the object property we want to compare
     * @param a first object to compare
     * @param b second object to compare
     *
     * @return comparison value depending on objects properties and locale selected,
     * 0 if an object or its property is null
     * @see Collator for more details on sort rules
     */
    private fun <T> compareByProp(propertySelector: (T) -> String?, a: T?, b: T?) =
        if (a == null || b == null) 0 else
            if (propertySelector(a) == null || propertySelector(b) == null) 0 else
                collator.compare(propertySelector(a), propertySelector(b))

    /**
     * Creates a property comparator with locale rules
     * To be used with functional approach to sort
     *
     * @param propertySelector selector for the object property we want to compare
     *
     * @return a Comparator that specifies order between passed properties and using selected locale
     *
     * i.e. usage:
     *
     * multiLangHelper.comparatorFor(Category::name)
     * multiLangHelper.comparatorFor { it.name }
     */
    fun <T> comparatorFor(propertySelector: (T) -> String?) =
        Comparator { a: T?, b: T? -> compareByProp(propertySelector, a, b) }

    /**
     * Let you compare if the source string is the same as the target string
     * ignoring case and accent marks
     *
     * @param source string to compare
     * @param target string to compare with
     *
     * @return whether the source string matches the target string for locale rules
     */
    fun equalsText(source: String, target: String) = collator.equals(source, target)
}
