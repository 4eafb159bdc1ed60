/*
 * Maps a weather condition, held as a lowercase underscore key in description, to the app's
 * resources: a header background, a small icon, a large scene image, a status-bar color, a
 * localized label and two yes/no flags. Each method is a pure lookup with no shared state, so
 * calls can come in any order and any number of times. Only the drawable and color methods take
 * isNight, and only some of their branches use it. The background, large-image and status-color
 * lookups pick the same numbered scene for each description, so a change to one of them usually
 * belongs in the other two. In the five resource lookups, an unknown or null description reaches
 * an else branch that returns the same resource as clear.
 */
package com.telrenia.android.localnews.weather.data

import android.content.Context
import com.telrenia.android.localnews.weather.R

/**
 * As a data class, two instances with equal id, main and description are equal and share a hash
 * code, and copy can change one field while keeping the rest. id defaults to 0 when omitted, and
 * main and description are nullable. Every method below branches on description alone.
 */
data class WeatherType(
    val id: Int = 0,
    val main: String?,
    val description: String?
) {

    /**
     * Picks the header background drawable for the condition. Matching is exact and
     * case-sensitive, so "Rain" or "rain " falls to the else branch. Only scenes 1, 2 and 11 have
     * separate night drawables, while the showers group switches between two different scene
     * numbers. Example: "fog" with isNight true returns bg_realistic_weather_11_night, and
     * "tornado" returns bg_realistic_weather_10 whatever isNight is.
     */
    fun getBgHeader(isNight: Boolean): Int {
        // A when over a String subject compares with equals, so a null description matches no
        // string branch and reaches else without throwing.
        return when (description) {
            "partly_cloudy",
            "hazy_sunshine",
            "mostly_clear" -> {
                // isNight changes the result only in branches that test it. Nothing here reads the
                // clock, so the caller must decide whether it is night.
                if (isNight) {
                    R.drawable.bg_realistic_weather_2_night
                } else {
                    R.drawable.bg_realistic_weather_2
                }
            }
            "cloudy", "windy" -> {
                // cloudy and windy ignore isNight and return the same drawable at any hour.
                R.drawable.bg_realistic_weather_3
            }
            "mostly_cloudy",
            "mostly_cloudy_to_storms",
            "mostly_cloudy_to_flurries",
            "partly_sunny_to_storms",
            "dreary",
            "mostly_cloudy_to_snow" -> {
                R.drawable.bg_realistic_weather_4
            }
            "tstorm" -> {
                R.drawable.bg_realistic_weather_7
            }
            "snow", "ice",
            "flurries", "snow_light",
            "snow_heavy" -> {
                R.drawable.bg_realistic_weather_8
            }
            "rain",
            "freezing_rain",
            "freezing_rain_light",
            "rain_heavy",
            "rain_and_snow",
            "partly_sunny_to_showers",
            "freezing_rain_heavy",
            "freezing_drizzle",
            "drizzle" -> {
                // Every rain, drizzle and freezing rain key here shares scene 5 whatever its
                // intensity, and none of them has a night variant.
                R.drawable.bg_realistic_weather_5
            }
            "showers", "mostly_cloudy_to_showers", "rain_light" -> {
                // Showers, mostly_cloudy_to_showers and rain_light use scene 9 at night and scene
                // 6 by day, rather than a _night variant of a single scene.
                if (isNight) {
                    R.drawable.bg_realistic_weather_9
                } else {
                    R.drawable.bg_realistic_weather_6
                }
            }
            "tornado" -> {
                R.drawable.bg_realistic_weather_10
            }
            "fog" -> {
                if (isNight) {
                    R.drawable.bg_realistic_weather_11_night
                } else {
                    R.drawable.bg_realistic_weather_11
                }
            }
            "fog_light" -> {
                R.drawable.bg_realistic_weather_12
            }
            "ash", "dust", "sand" -> {
                R.drawable.bg_realistic_weather_13
            }
            "squall", "ice_pellets_light", "ice_pellets", "ice_pellets_heavy" -> {
                R.drawable.bg_realistic_weather_14
            }
            "intermittent_clouds" -> {
                // intermittent_clouds gets the same day and night pair as the partly_cloudy group
                // at the top.
                if (isNight) {
                    R.drawable.bg_realistic_weather_2_night
                } else {
                    R.drawable.bg_realistic_weather_2
                }
            }
            "clear", "hot", "cold" -> {
                if (isNight) {
                    R.drawable.bg_realistic_weather_1_night
                } else {
                    R.drawable.bg_realistic_weather_1
                }
            }
            "partly_sunny" -> {
                R.drawable.bg_realistic_weather_3
            }
            "partly_sunny_to_flurries" -> {
                R.drawable.bg_realistic_weather_4
            }
            else -> {
                // Unknown or null descriptions get the clear-sky pair, the same result as clear,
                // hot and cold.
                if (isNight) {
                    R.drawable.bg_realistic_weather_1_night
                } else {
                    R.drawable.bg_realistic_weather_1
                }
            }
        }
    }

    /**
     * Picks the small condition icon. Unlike the background lookups, partly_cloudy and
     * intermittent_clouds have no night icon here and always give weather_ic_23, while
     * mostly_clear and hazy_sunshine use weather_ic_10 at night and weather_ic_2 by day. Several
     * keys share one icon: freezing_rain and rain_and_snow both give weather_ic_7, and
     * mostly_cloudy, dreary and the to_storms, to_flurries and to_snow keys all give
     * weather_ic_25.
     */
    fun getResId(isNight: Boolean): Int {
        return when (description) {
            "partly_cloudy" -> {
                R.drawable.weather_ic_23
            }
            "mostly_cloudy" -> {
                R.drawable.weather_ic_25
            }
            "clear", "hot", "cold" -> {
                if (isNight) {
                    // Clear-type icons are weather_ic_9 at night and weather_ic_1 by day, and the
                    // else branch returns the same pair.
                    R.drawable.weather_ic_9
                } else {
                    R.drawable.weather_ic_1
                }
            }
            "mostly_clear",
            "hazy_sunshine" -> {
                if (isNight) {
                    R.drawable.weather_ic_10
                } else {
                    R.drawable.weather_ic_2
                }
            }
            "mostly_cloudy_to_storms",
            "mostly_cloudy_to_flurries",
            "partly_sunny_to_storms",
            "dreary",
            "mostly_cloudy_to_snow" -> {
                R.drawable.weather_ic_25
            }
            "rain",
            "partly_sunny_to_showers" -> {
                R.drawable.weather_ic_4
            }
            "rain_light" -> {
                if (isNight) {
                    // The resource named weather_ic_3_nigt also serves showers and
                    // mostly_cloudy_to_showers, so renaming it means updating all three branches.
                    R.drawable.weather_ic_3_nigt
                } else {
                    R.drawable.weather_ic_3
                }
            }
            "freezing_rain" -> {
                R.drawable.weather_ic_7
            }
            "freezing_drizzle" -> {
                R.drawable.weather_ic_12
            }
            "tstorm" -> {
                R.drawable.weather_ic_16
            }
            "snow", "ice" -> {
                R.drawable.weather_ic_18
            }
            "flurries" -> {
                R.drawable.weather_ic_20
            }
            "snow_light" -> {
                R.drawable.weather_ic_17
            }
            "snow_heavy" -> {
                R.drawable.weather_ic_19
            }
            "ice_pellets_heavy" -> {
                // The three ice pellet intensities get separate icons, 13, 14 and 15, although
                // every image and color lookup here puts them in scene 14.
                R.drawable.weather_ic_15
            }
            "ice_pellets_light" -> {
                R.drawable.weather_ic_13
            }
            "ice_pellets" -> {
                R.drawable.weather_ic_14
            }
            "rain_heavy" -> {
                R.drawable.weather_ic_5
            }
            "rain_and_snow" -> {
                R.drawable.weather_ic_7
            }
            "tornado" -> {
                R.drawable.weather_ic_26
            }
            "fog" -> {
                if (isNight) {
                    R.drawable.weather_ic_22_night
                } else {
                    R.drawable.weather_ic_22
                }
            }
            "fog_light" -> {
                R.drawable.weather_ic_21
            }
            "ash", "dust", "sand" -> {
                R.drawable.weather_ic_28
            }
            "squall" -> {
                R.drawable.weather_ic_27
            }
            "intermittent_clouds" -> {
                R.drawable.weather_ic_23
            }
            "partly_sunny" -> {
                R.drawable.weather_ic_24
            }
            "partly_sunny_to_flurries" -> {
                R.drawable.weather_ic_25
            }
            "cloudy", "windy" -> {
                R.drawable.weather_ic_24
            }
            "showers" -> {
                if (isNight) {
                    R.drawable.weather_ic_3_nigt
                } else {
                    R.drawable.weather_ic_3
                }
            }
            "drizzle" -> {
                R.drawable.weather_ic_11
            }
            "mostly_cloudy_to_showers" -> {
                if (isNight) {
                    R.drawable.weather_ic_3_nigt
                } else {
                    R.drawable.weather_ic_3
                }
            }
            "freezing_rain_heavy" -> {
                R.drawable.weather_ic_8
            }
            "freezing_rain_light" -> {
                R.drawable.weather_ic_6
            }
            else -> {
                // Unknown or null descriptions get the clear icon pair.
                if (isNight) {
                    R.drawable.weather_ic_9
                } else {
                    R.drawable.weather_ic_1
                }
            }
        }
    }

    /**
     * Picks the large scene image from the realistic_weather_ drawables. Each description lands on
     * the same scene number as in getBgHeader. Example: "rain_light" gives realistic_weather_9 at
     * night and realistic_weather_6 by day, matching bg_realistic_weather_9 and _6 there. The
     * branches are split differently: rain_heavy, freezing_rain and rain_and_snow each have their
     * own branch, but all of them still end on scene 5.
     */
    fun getResIdBig(isNight: Boolean): Int {
        return when (description) {
            "partly_cloudy",
            "mostly_clear",
            "hazy_sunshine" -> {
                if (isNight) {
                    R.drawable.realistic_weather_2_night
                } else {
                    R.drawable.realistic_weather_2
                }
            }
            "mostly_cloudy" -> {
                R.drawable.realistic_weather_4
            }
            "clear", "hot", "cold" -> {
                if (isNight) {
                    R.drawable.realistic_weather_1_night
                } else {
                    R.drawable.realistic_weather_1
                }
            }
            "mostly_cloudy_to_storms",
            "mostly_cloudy_to_flurries",
            "partly_sunny_to_storms",
            "dreary",
            "mostly_cloudy_to_snow" -> {
                R.drawable.realistic_weather_4
            }
            "rain", "partly_sunny_to_showers" -> {
                R.drawable.realistic_weather_5
            }
            "rain_light" -> {
                if (isNight) {
                    R.drawable.realistic_weather_9
                } else {
                    R.drawable.realistic_weather_6
                }
            }
            "rain_heavy" -> {
                R.drawable.realistic_weather_5
            }
            "freezing_rain" ->{
                R.drawable.realistic_weather_5
            }
            "rain_and_snow" -> {
                R.drawable.realistic_weather_5
            }
            "tstorm" -> {
                R.drawable.realistic_weather_7
            }
            "snow", "ice", "flurries", "snow_light", "snow_heavy" -> {
                R.drawable.realistic_weather_8
            }
            "freezing_drizzle", "drizzle" -> {
                R.drawable.realistic_weather_5
            }
            "showers", "mostly_cloudy_to_showers" -> {
                if (isNight) {
                    R.drawable.realistic_weather_9
                } else {
                    R.drawable.realistic_weather_6
                }
            }
            "tornado" -> {
                R.drawable.realistic_weather_10
            }
            "fog" -> {
                if (isNight) {
                    R.drawable.realistic_weather_11_night
                } else {
                    R.drawable.realistic_weather_11
                }
            }
            "fog_light" -> {
                R.drawable.realistic_weather_12
            }
            "ash", "dust", "sand" -> {
                R.drawable.realistic_weather_13
            }
            "squall", "ice_pellets_light", "ice_pellets_heavy", "ice_pellets" -> {
                R.drawable.realistic_weather_14
            }
            "intermittent_clouds" -> {
                if (isNight) {
                    R.drawable.realistic_weather_2_night
                } else {
                    R.drawable.realistic_weather_2
                }
            }
            "partly_sunny" -> {
                R.drawable.realistic_weather_3
            }
            "partly_sunny_to_flurries" -> {
                R.drawable.realistic_weather_4
            }
            "cloudy", "windy" -> {
                R.drawable.realistic_weather_3
            }
            "freezing_rain_heavy" -> {
                R.drawable.realistic_weather_5
            }
            "freezing_rain_light" -> {
                R.drawable.realistic_weather_5
            }
            else -> {
                if (isNight) {
                    R.drawable.realistic_weather_1_night
                } else {
                    R.drawable.realistic_weather_1
                }
            }
        }
    }

    /**
     * Returns the localized label for the condition. The string is resolved through the given
     * Context, so the text follows that Context's locale and configuration at call time. Each
     * known key has its own string resource, including hot and cold, which share the clear-sky
     * images elsewhere but get their own words here. An unknown or null description shows the same
     * Weather_Clear label as clear, so a new key reads as clear weather instead of failing.
     */
    fun getMainDesc(context: Context): String {
        return when (description) {
            "clear" -> {
                context.getString(R.string.Weather_Clear)
            }
            "cloudy" -> {
                context.getString(R.string.Weather_Cloudy)
            }
            "hot" -> {
                context.getString(R.string.Weather_Hot)
            }
            "mostly_cloudy" -> {
                context.getString(R.string.Weather_Mostly_Cloudy)
            }
            "cold" -> {
                context.getString(R.string.Weather_Cold)
            }
            "ice_pellets_light" -> {
                // ice_pellets_light and ice_pellets have separate labels, although both map to
                // scene 14 images.
                context.getString(R.string.Weather_Light_Ice)
            }
            "ice_pellets" -> {
                context.getString(R.string.Weather_Ice)
            }
            "mostly_cloudy_to_storms" -> {
                context.getString(R.string.Weather_MostlyCloudyStorms)
            }
            "mostly_cloudy_to_flurries" -> {
                context.getString(R.string.Weather_MostlyCloudyFlurries)
            }
            "partly_sunny_to_storms" -> {
                context.getString(R.string.Weather_PartlySunnyStorms)
            }
            "dreary" -> {
                context.getString(R.string.Weather_Dreary)
            }
            "mostly_cloudy_to_snow" -> {
                context.getString(R.string.Weather_MostlyCloudySnow)
            }
            "rain" -> {
                context.getString(R.string.Weather_Rain)
            }
            "partly_sunny_to_showers" -> {
                context.getString(R.string.Weather_PartlySunnyRain)
            }
            "rain_light" -> {
                context.getString(R.string.Weather_Light)
            }
            "rain_heavy" -> {
                context.getString(R.string.Weather_Substantial)
            }
            "freezing_rain" -> {
                context.getString(R.string.Weather_Freezing)
            }
            "rain_and_snow" -> {
                context.getString(R.string.Weather_RainandSnow)
            }
            "tstorm" -> {
                context.getString(R.string.Weather_Storm)
            }
            "snow" -> {
                context.getString(R.string.Weather_Snow)
            }
            "ice" -> {
                context.getString(R.string.Weather_Frigid)
            }
            "flurries" -> {
                context.getString(R.string.Weather_Flurries)
            }
            "snow_light" -> {
                context.getString(R.string.Weather_Light_Snow)
            }
            "snow_heavy" -> {
                context.getString(R.string.Weather_Heavy_Snow)
            }
            "ice_pellets_heavy" -> {
                context.getString(R.string.Weather_Pellets)
            }
            "freezing_drizzle" -> {
                context.getString(R.string.Weather_Pieces)
            }
            "tornado" -> {
                context.getString(R.string.Weather_Tornado)
            }
            "drizzle" -> {
                context.getString(R.string.Weather_Drops)
            }
            "fog" -> {
                context.getString(R.string.Weather_Fog)
            }
            "fog_light" -> {
                context.getString(R.string.Weather_Light_Fog)
            }
            "ash" -> {
                context.getString(R.string.Weather_Ash)
            }
            "dust" -> {
                context.getString(R.string.Weather_Dust)
            }
            "sand" -> {
                context.getString(R.string.Weather_Sand)
            }
            "windy" -> {
                context.getString(R.string.Weather_Windy)
            }
            "squall" -> {
                context.getString(R.string.Weather_Squall)
            }
            "showers" -> {
                context.getString(R.string.Weather_Showers)
            }
            "mostly_cloudy_to_showers" -> {
                context.getString(R.string.Weather_MostlyCloudyRain)
            }
            "intermittent_clouds" -> {
                context.getString(R.string.Weather_IntermittentClouds)
            }
            "hazy_sunshine" -> {
                context.getString(R.string.Weather_HazySunshine)
            }
            "mostly_clear" -> {
                context.getString(R.string.Weather_Mostly)
            }
            "partly_sunny" -> {
                context.getString(R.string.Weather_PartlySunny)
            }
            "partly_sunny_to_flurries" -> {
                context.getString(R.string.Weather_PartlySunnyFlurries)
            }
            "partly_cloudy" -> {
                context.getString(R.string.Weather_Partly)
            }
            "freezing_rain_light" -> {
                context.getString(R.string.Weather_Light_Rain)
            }
            "freezing_rain_heavy" -> {
                context.getString(R.string.Weather_Heavy)
            }
            else -> {
                context.getString(R.string.Weather_Clear)
            }
        }
    }

    /**
     * Returns a color resource id, not a resolved color value, so the caller must still resolve it
     * through resources before applying it. For each description the scene number matches
     * getBgHeader and getResIdBig, so the status bar follows the header image. For example,
     * "showers" at night gives realistic_weather_9_top beside bg_realistic_weather_9.
     */
    fun getStatusColor(isNight: Boolean): Int {
        return when (description) {
            "partly_cloudy", "mostly_clear", "hazy_sunshine" -> {
                if (isNight) {
                    R.color.realistic_weather_2_night_top
                } else {
                    R.color.realistic_weather_2_top
                }
            }
            "mostly_cloudy" -> {
                R.color.realistic_weather_4_top
            }
            "clear", "hot", "cold" -> {
                if (isNight) {
                    R.color.realistic_weather_1_night_top
                } else {
                    R.color.realistic_weather_1_top
                }
            }
            "mostly_cloudy_to_storms",
            "mostly_cloudy_to_flurries",
            "partly_sunny_to_storms",
            "partly_sunny_to_flurries",
            "dreary",
            "mostly_cloudy_to_snow" -> {
                R.color.realistic_weather_4_top
            }
            "rain",
            "partly_sunny_to_showers" -> {
                R.color.realistic_weather_5_top
            }
            "rain_light" -> {
                if (isNight) {
                    R.color.realistic_weather_9_top
                } else {
                    R.color.realistic_weather_6_top
                }
            }
            "freezing_rain" -> {
                R.color.realistic_weather_5_top
            }
            "freezing_drizzle" -> {
                R.color.realistic_weather_5_top
            }
            "tstorm" -> {
                R.color.realistic_weather_7_top
            }
            "snow", "ice" -> {
                R.color.realistic_weather_8_top
            }
            "flurries" -> {
                R.color.realistic_weather_8_top
            }
            "snow_light" -> {
                R.color.realistic_weather_8_top
            }
            "snow_heavy" -> {
                R.color.realistic_weather_8_top
            }
            "ice_pellets_heavy", "squall", "ice_pellets_light", "ice_pellets" -> {
                R.color.realistic_weather_14_top
            }
            "rain_heavy" -> {
                R.color.realistic_weather_5_top
            }
            "rain_and_snow" -> {
                R.color.realistic_weather_5_top
            }
            "tornado" -> {
                R.color.realistic_weather_10_top
            }
            "drizzle" -> {
                R.color.realistic_weather_5_top
            }
            "cloudy","windy" -> {
                R.color.realistic_weather_3_top
            }
            "intermittent_clouds" -> {
                if (isNight){
                    R.color.realistic_weather_2_night_top
                }else{
                    R.color.realistic_weather_2_top
                }
            }
            "mostly_cloudy_to_showers" -> {
                if (isNight) {
                    R.color.realistic_weather_9_top
                } else {
                    R.color.realistic_weather_6_top
                }
            }
            "showers" -> {
                if (isNight) {
                    R.color.realistic_weather_9_top
                } else {
                    R.color.realistic_weather_6_top
                }
            }
            "partly_sunny" -> {
                R.color.realistic_weather_3_top
            }
            "fog_light" -> {
                R.color.realistic_weather_12_top
            }
            "fog" -> {
                if (isNight) {
                    // The fog night color is named realistic_weather_11_top_night, with the night
                    // suffix after top, unlike the night colors for scenes 1 and 2.
                    R.color.realistic_weather_11_top_night
                } else {
                    R.color.realistic_weather_11_top
                }
            }
            "dust", "ash", "sand" -> {
                R.color.realistic_weather_13_top
            }
            "freezing_rain_heavy" -> {
                R.color.realistic_weather_5_top
            }
            "freezing_rain_light" -> {
                R.color.realistic_weather_5_top
            }
            else -> {
                // Unknown or null descriptions get the clear-sky color pair.
                if (isNight) {
                    R.color.realistic_weather_1_night_top
                } else {
                    R.color.realistic_weather_1_top
                }
            }
        }
    }

    /**
     * Returns true for 13 descriptions: every rain, drizzle and freezing rain key, the showers
     * keys, rain_and_snow and squall. tstorm, every snow key and every ice_pellets key return
     * false, as do null and unknown descriptions. Example: squall returns true here, although its
     * images and color use scene 14 rather than the rain scene 5.
     */
    fun isRainDay(): Boolean {
        return when (description) {
            "freezing_rain_heavy", "freezing_rain_light", "squall",
            "rain_heavy", "rain_light", "rain_and_snow", "rain",
            "mostly_cloudy_to_showers",
            "freezing_rain", "partly_sunny_to_showers", "drizzle",
            "freezing_drizzle", "showers" -> {
                true
            }
            else -> {
                false
            }
        }
    }

    /**
     * Returns true only for exactly clear and cloudy. Every other key, including hot, cold, windy
     * and null, gives false. It takes no isNight, so the answer depends on the condition alone.
     * Note that in getBgHeader clear has a night drawable while cloudy does not.
     */
    fun backgroundOnlyDay(): Boolean {
        return when (description) {
            "clear", "cloudy" -> {
                true
            }
            else -> {
                false
            }
        }
    }
}
