/*
 * Names two ways of loading data: a full load, or a refresh only.
 */
package com.rentefen.obs.core.model

enum class DataLoadMode {
    FULL_LOAD,
    REFRESH_ONLY;
}
