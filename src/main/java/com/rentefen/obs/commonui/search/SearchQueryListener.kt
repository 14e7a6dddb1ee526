/*
 * Single-method callback that receives a search query, which may be null.
 */
package com.rentefen.obs.commonui.search

fun interface SearchQueryListener { fun onQueryChanged(query: String?) }
