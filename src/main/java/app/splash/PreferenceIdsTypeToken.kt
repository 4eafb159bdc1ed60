package app.splash

/** Type of one cached preference id (MMKV "local_preference_ids_cache<index>"). */
class PreferenceIdsTypeToken : com.google.gson.reflect.TypeToken<Int>()
