/*
 * Single-method callback that receives the text of the edit field after each change.
 */
package com.rentefen.obs.commonui.search

fun interface SearchTextListener { fun onTextChanged(query: String?) }
