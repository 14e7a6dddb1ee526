/*
 * Declares the debug settings shown by the tweaks library, each tied to a Config key with a
 * default value, plus a Koin module that turns stored tweak values into injectable definitions.
 * The tweak list is a plain value, while the module installs TweaksModule and then registers one
 * named definition per tweak it exposes. Each of those definitions resolves AppTweaks and reads
 * its store by the key the list uses. Consumers inject a value by the Config entry's name as
 * qualifier, so the qualifier, the store key and the declared value type must stay in step.
 * Factory definitions re-read the store on every injection, while single definitions read it once
 * and keep that value.
 */
package com.rentefen.obs.di.modules

import com.rentefen.androidtweaks.AppTweaks
import com.rentefen.androidtweaks.model.Tweak
import com.rentefen.androidtweaks.model.TweakOption
import com.rentefen.obs.core.model.config.Config
import com.rentefen.obs.core.model.schedule.VideoStatus
import com.rentefen.obs.data.service.BackendEnvironment
import org.koin.core.qualifier.named
import org.koin.dsl.module
import timber.log.Timber
import kotlin.reflect.KClass

/**
 * As a Kotlin object, its properties are built once, on first access to the object, and shared by
 * every caller.
 */
object DebugTweaksModules {
    /**
     * Each entry gives category, section, title, the storage key taken from a Config entry's
     * value, and a default whose type (String, Boolean or Int) matches how the module later reads
     * that key. Entries with choices pass a TweakOption list plus a trailing positional true,
     * while others name supportsOverride explicitly. Option lists are built from each type's
     * values(), so a new constant becomes a new choice without editing this list. Schedule status
     * stores and shows the same constant name, the environment stores definition but shows label,
     * and crop stores raw but shows label. The database expiry default is 12 * 60 * 60 = 43200
     * seconds, i.e. 12 hours, held as an Int.
     */
    val tweaks = arrayListOf(
        Tweak(
            "Video",
            "Livestream",
            "Debug stream URL",
            Config.DEBUG_STREAM_URL.value,
            "https://cdn.valsafen.com/video/elephants-dream/playlist.m3u8"
        ),
        Tweak(
            "Video",
            "Livestream",
            "Use debug stream URL",
            Config.SHOULD_USE_DEBUG_STREAM_URL.value,
            false
        ),
        Tweak(
            "Video",
            "Livestream",
            "Force live stream in video player",
            Config.FORCE_LIVE_STREAM.value,
            false
        ),
        Tweak(
            "Video",
            "Livestream",
            "Force sport data to latest",
            Config.SPORTDATA_FORCE_LATEST.value,
            false
        ),
        Tweak(
            "Video",
            "Livestream",
            "Enable sport data webview",
            Config.ENABLE_SPORTDATA.value,
            true
        ),
        Tweak(
            "Video",
            "Theo",
            Config.ENABLE_LOG_THEO.value,
            Config.ENABLE_LOG_THEO.value,
            false
        ),

        Tweak(
            "Video",
            "Ads",
            "Debug ads using \"Play Ad\" button",
            Config.SHOW_PLAY_AD_BUTTON.value,
            false
        ),
        Tweak(
            "Video",
            "Ads",
            "Show debug Preroll ads",
            Config.SHOW_PRE_ROLL_AD.value,
            false
        ),
        Tweak(
            "Video",
            "Timeline Markers",
            "Mock timeline markers",
            Config.MOCK_TIMELINE_MARKERS.value,
            false
        ),
        Tweak(
            "Video",
            "Video widgets",
            "Include demo sessions",
            Config.INCLUDE_DEMO_SESSIONS.value,
            false,
            supportsOverride = true
        ),
        Tweak(
            "Schedule",
            "Status",
            Config.ENABLE_SCHEDULE_STATUS_VIEW.value,
            Config.ENABLE_SCHEDULE_STATUS_VIEW.value,
            false
        ),
        Tweak(
            "Schedule",
            "Status",
            "Force schedule status",
            Config.FORCE_SCHEDULE_SESSION_STATUS.value,
            false,
            supportsOverride = true
        ),
        Tweak(
            "Schedule",
            "Status",
            "Schedule status",
            Config.SCHEDULE_SESSION_STATUS.value,
            VideoStatus.UNSCHEDULED.name,
            VideoStatus.values().map { status ->
                TweakOption(
                    status.name,
                    status.name
                )
            },
            true
        ),
        Tweak(
            "Schedule",
            "Status",
            "Use stream status in player",
            Config.USE_STREAM_STATUS.value,
            false
        ),
        Tweak(
            "Schedule",
            "Status",
            "Force sport data only",
            Config.FORCE_SPORTDATA_ONLY.value,
            false,
            supportsOverride = true
        ),
        Tweak(
            "Schedule",
            "Date",
            "Force current local date (ms)",
            Config.FORCE_SCHEDULE_DATE.value,
            "",
            supportsOverride = true
        ),
        Tweak(
            "Schedule",
            "Date",
            "Force olympic days offset (ms)",
            Config.FORCE_SCHEDULE_OFFSET.value,
            "",
            supportsOverride = true
        ),

        Tweak(
            "Application",
            "Data",
            "Source",
            Config.EXTERNAL_DATA_SOURCE_ID.value,
            "Remote",
            SourceType.values().map { sourceType ->
                TweakOption(
                    sourceType.id,
                    sourceType.id
                )
            },
            true
        ),
        Tweak(
            "Application",
            "Data",
            "Environment",
            Config.ENVIRONMENT.value,
            "prod",
            BackendEnvironment.Environment.values().map { env ->
                TweakOption(env.definition, env.label)
            },
            true
        ),
        Tweak(
            "Application",
            "Data",
            "Database Expires after (seconds)",
            Config.DATABASE_EXPIRATION_SECS.value,
            12 * 60 * 60,
            supportsOverride = true
        ),
        Tweak(
            "Application",
            "Version",
            "Enable Version Check",
            Config.ENABLE_VERSION_CHECK.value,
            true,
            supportsOverride = true
        ),
        Tweak(
            "Application",
            "Version",
            "Force Outdated Version",
            Config.FORCE_OUTDATED_VERSION.value,
            false,
            supportsOverride = true
        ),
        Tweak(
            "Application",
            "Version",
            "Force End of Life",
            Config.FORCE_END_OF_LIFE.value,
            false,
            supportsOverride = true
        ),
        Tweak(
            "Authentication",
            "User",
            "Bypass login",
            Config.ALLOW_LOGIN_BYPASS.value,
            false,
            supportsOverride = true
        ),
        Tweak(
            "Network",
            "Debug",
            "Debug network calls with Chucker",
            Config.ENABLE_CHUCKER.value,
            false,
            supportsOverride = true
        ),
        Tweak(
            "Network",
            "Debug",
            "Print request parameters in logcat",
            Config.ENABLE_REQUEST_PARAMS_LOGGING.value,
            false,
            supportsOverride = true
        ),
        Tweak(
            "Network",
            "Debug",
            "Enable additional logging in repositories that support it",
            Config.ENABLE_ADDITIONAL_REPOSITORY_LOGGING.value,
            false,
            supportsOverride = true
        ),
        Tweak(
            "Network",
            "Debug",
            "Enable webview console logging to logcat",
            Config.ENABLE_WEBVIEW_CONSOLE_LOGGING.value,
            false
        ),
        Tweak(
            "Network",
            "Debug",
            "Log request curls to logcat",
            Config.ENABLE_CURL_LOGGING.value,
            false,
            supportsOverride = true
        ),
        Tweak(
            "Tracking",
            "Debug",
            "Show toast messages when tracking is executed",
            Config.ENABLE_TRACKING_TOASTS.value,
            false,
            supportsOverride = true
        ),
        Tweak(
            "Tracking",
            "Debug",
            "Log Youbora",
            Config.ENABLE_YOUBORA_LOG.value,
            false,
            supportsOverride = true
        ),
        Tweak(
            "Images",
            "Transform",
            "Simulate crop",
            Config.SIMULATE_CROP_RECTANGLE.value,
            false,
            supportsOverride = true
        ),
        Tweak(
            "Images",
            "Transform",
            "Simulated crop params",
            Config.SIMULATED_CROP_PARAMS.value,
            CropParamsPreset.DEFAULT.raw,
            CropParamsPreset.values().map { preset ->
                TweakOption(
                    preset.raw,
                    preset.label
                )
            },
            true
        ),
        Tweak(
            "Images",
            "Transform",
            "Print image URL to logcat",
            Config.PRINT_TRANSFORMED_IMAGE_URL.value,
            false,
            supportsOverride = true
        )
    )

    // Exposes the current tweak values; the stored value is read according to the requested type.
    val tweaksModule = module {
        // The AppTweaks that every tweak below reads.
        TweaksModule(this)

        // Registered as a factory, so each injection re-reads the store and sees the current tweak
        // value; a single would freeze the first value read.
        factory(named(Config.INCLUDE_DEMO_SESSIONS.name)) {
            // Resolves AppTweaks from the Koin container at injection time; if no AppTweaks
            // definition is available, resolving this qualifier fails.
            val appTweaks = get<AppTweaks>()
            // The store key is the Config entry's value while the qualifier above is its name; the
            // key must equal the one given to the matching entry in the tweak list, or the read
            // misses that tweak.
            val key = Config.INCLUDE_DEMO_SESSIONS.value
            // Because type is fixed to Boolean::class, the when below takes the getBoolean branch;
            // the String and Int branches apply only to definitions that set those types.
            val type: KClass<*> = Boolean::class
            val value: Any? = when (type) {
                String::class -> appTweaks.store.getString(key)
                Int::class -> appTweaks.store.getInt(key)
                Boolean::class -> appTweaks.store.getBoolean(key)
                else -> {
                    // Logs only when at least one Timber tree is planted. Passing null as
                    // Throwable? selects the Timber overload that takes a throwable first, and
                    // javaObjectType gives the boxed class, so the message reads "tweaks of type
                    // Boolean are currently not supported".
                    if (Timber.treeCount() > 0) {
                        Timber.d(
                            null as Throwable?,
                            "tweaks of type " + Boolean::class.javaObjectType.simpleName + " are currently not supported"
                        )
                    }
                    // Throwing here makes Koin's resolution of this definition fail instead of
                    // injecting a value of a type the store cannot read.
                    throw UnsupportedOperationException(
                        "tweaks of type " + Boolean::class.javaObjectType.simpleName + " are currently not supported"
                    )
                }
            }
            // A null from the store becomes false, so injectors always get a non-null Boolean; a
            // stored value of another type would throw ClassCastException at the cast.
            value as Boolean? ?: false
        }

        // Also a factory, so the current store value is read on every injection.
        factory(named(Config.ENABLE_SCHEDULE_STATUS_VIEW.name)) {
            val appTweaks = get<AppTweaks>()
            val key = Config.ENABLE_SCHEDULE_STATUS_VIEW.value
            val type: KClass<*> = Boolean::class
            val value: Any? = when (type) {
                String::class -> appTweaks.store.getString(key)
                Int::class -> appTweaks.store.getInt(key)
                Boolean::class -> appTweaks.store.getBoolean(key)
                else -> {
                    if (Timber.treeCount() > 0) {
                        Timber.d(
                            null as Throwable?,
                            "tweaks of type " + Boolean::class.javaObjectType.simpleName + " are currently not supported"
                        )
                    }
                    throw UnsupportedOperationException(
                        "tweaks of type " + Boolean::class.javaObjectType.simpleName + " are currently not supported"
                    )
                }
            }
            // Unlike the demo-sessions definition, a missing value is passed on as null instead of
            // defaulting to false, so consumers must accept a nullable Boolean.
            value as Boolean?
        }

        // As a single, the store is read once at first resolution and that value is kept for the
        // lifetime of the Koin container, so later changes to this tweak are not seen by injectors
        // until the container is rebuilt.
        single(named(Config.FORCE_SCHEDULE_SESSION_STATUS.name)) {
            val appTweaks = get<AppTweaks>()
            val key = Config.FORCE_SCHEDULE_SESSION_STATUS.value
            val type: KClass<*> = Boolean::class
            val value: Any? = when (type) {
                String::class -> appTweaks.store.getString(key)
                Int::class -> appTweaks.store.getInt(key)
                Boolean::class -> appTweaks.store.getBoolean(key)
                else -> {
                    if (Timber.treeCount() > 0) {
                        Timber.d(
                            null as Throwable?,
                            "tweaks of type " + Boolean::class.javaObjectType.simpleName + " are currently not supported"
                        )
                    }
                    throw UnsupportedOperationException(
                        "tweaks of type " + Boolean::class.javaObjectType.simpleName + " are currently not supported"
                    )
                }
            }
            // Returns the nullable Boolean unchanged, with no false default.
            value as Boolean?
        }

        // Read as a String because the list entry stores VideoStatus constant names as option
        // values.
        single(named(Config.SCHEDULE_SESSION_STATUS.name)) {
            val appTweaks = get<AppTweaks>()
            val key = Config.SCHEDULE_SESSION_STATUS.value
            // String::class selects getString below; in the fallback message
            // String::class.java.simpleName gives "String".
            val type: KClass<*> = String::class
            val value: Any? = when (type) {
                String::class -> appTweaks.store.getString(key)
                Int::class -> appTweaks.store.getInt(key)
                Boolean::class -> appTweaks.store.getBoolean(key)
                else -> {
                    if (Timber.treeCount() > 0) {
                        Timber.d(
                            null as Throwable?,
                            "tweaks of type " + String::class.java.simpleName + " are currently not supported"
                        )
                    }
                    throw UnsupportedOperationException(
                        "tweaks of type " + String::class.java.simpleName + " are currently not supported"
                    )
                }
            }
            // The nullable stored string is handed to VideoStatus.fromState, which decides the
            // resulting status; the list entry's default stores VideoStatus.UNSCHEDULED.name.
            VideoStatus.fromState(value as String?)
        }

        // Read once and cached; a null from the store yields false, matching the false default in
        // the list entry.
        single(named(Config.FORCE_END_OF_LIFE.name)) {
            val appTweaks = get<AppTweaks>()
            val key = Config.FORCE_END_OF_LIFE.value
            val type: KClass<*> = Boolean::class
            val value: Any? = when (type) {
                String::class -> appTweaks.store.getString(key)
                Int::class -> appTweaks.store.getInt(key)
                Boolean::class -> appTweaks.store.getBoolean(key)
                else -> {
                    if (Timber.treeCount() > 0) {
                        Timber.d(
                            null as Throwable?,
                            "tweaks of type " + Boolean::class.javaObjectType.simpleName + " are currently not supported"
                        )
                    }
                    throw UnsupportedOperationException(
                        "tweaks of type " + Boolean::class.javaObjectType.simpleName + " are currently not supported"
                    )
                }
            }
            value as Boolean? ?: false
        }

        // Same null-to-false rule as the definition above, also read once at first resolution.
        single(named(Config.SIMULATE_CROP_RECTANGLE.name)) {
            val appTweaks = get<AppTweaks>()
            val key = Config.SIMULATE_CROP_RECTANGLE.value
            val type: KClass<*> = Boolean::class
            val value: Any? = when (type) {
                String::class -> appTweaks.store.getString(key)
                Int::class -> appTweaks.store.getInt(key)
                Boolean::class -> appTweaks.store.getBoolean(key)
                else -> {
                    if (Timber.treeCount() > 0) {
                        Timber.d(
                            null as Throwable?,
                            "tweaks of type " + Boolean::class.javaObjectType.simpleName + " are currently not supported"
                        )
                    }
                    throw UnsupportedOperationException(
                        "tweaks of type " + Boolean::class.javaObjectType.simpleName + " are currently not supported"
                    )
                }
            }
            value as Boolean? ?: false
        }

        // Reads the chosen crop preset, which the list entry stores as preset.raw, with
        // CropParamsPreset.DEFAULT.raw as the default.
        single(named(Config.SIMULATED_CROP_PARAMS.name)) {
            val appTweaks = get<AppTweaks>()
            val key = Config.SIMULATED_CROP_PARAMS.value
            val type: KClass<*> = String::class
            val value: Any? = when (type) {
                String::class -> appTweaks.store.getString(key)
                Int::class -> appTweaks.store.getInt(key)
                Boolean::class -> appTweaks.store.getBoolean(key)
                else -> {
                    if (Timber.treeCount() > 0) {
                        Timber.d(
                            null as Throwable?,
                            "tweaks of type " + String::class.java.simpleName + " are currently not supported"
                        )
                    }
                    throw UnsupportedOperationException(
                        "tweaks of type " + String::class.java.simpleName + " are currently not supported"
                    )
                }
            }
            // Cast to a non-null String, so a null from the store makes this resolution throw
            // instead of yielding a value; consumers receive the preset's raw string, not a
            // CropParamsPreset.
            value as String
        }
    }

    val settingsModule = module {
    }
}
