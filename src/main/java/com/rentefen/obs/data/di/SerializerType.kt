package com.rentefen.obs.data.di

/**
 * A type of serialiser
 */
internal enum class SerializerType {
    /**
     * Serializes using Json:API.
     */
    JSON_API,

    /**
     * Serializes using Moshi.
     */
    MOSHI,
}
