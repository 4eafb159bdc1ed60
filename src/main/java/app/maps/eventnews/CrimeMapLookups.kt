/*
 * Maps day filter numbers and crime type and subtype names to string and drawable resource ids,
 * held as read-only lookups in one object. The type and subtype maps are LinkedHashMaps, so
 * iterating them yields entries in the listed order. Lookups match the key text exactly, including
 * case and spacing, and an absent key gives null.
 */
package app.maps.eventnews

import com.telrenia.android.localnews.R.drawable
import com.telrenia.android.localnews.R.string

/**
 * String and drawable resources keyed by day filter, crime type and crime subtype.
 */
object CrimeMapLookups {
    /**
     * Only keys 1, 2 and 3 exist, so any other day value, including 0, looks up to null.
     */
    val dayLabels: Map<Int, Int> = mapOf(
        1 to string.App_Day_Yest,
        2 to string.App_Map_Day1,
        3 to string.App_Map_Day2
    )

    /**
     * Begins with an "all" entry that has no counterpart in crimeTypeIcons, so fetching an icon
     * for "all" gives null; the other six keys match crimeTypeIcons exactly.
     */
    val crimeTypeLabels: LinkedHashMap<String, Int> = linkedMapOf(
        "all" to string.App_Type_All,
        "Violent Crime" to string.App_Map_Crimetype1,
        "Property Crime" to string.App_Map_Crimetype2,
        "Public Safety" to string.App_Map_Crimetype3,
        "Drugs And Cybercrime" to string.App_Map_Crimetype4,
        "Social Order" to string.App_Map_Crimetype5,
        "Other Crime" to string.App_Map_Crimetype6
    )

    /**
     * Holds 27 entries whose keys and order are the same as crimeSubtypeIcons, so a subtype found
     * here also has an icon. Casing varies between keys, for example "Drug offenses" against
     * "Weapons Offenses", and callers must match it exactly.
     */
    val crimeSubtypeLabels: LinkedHashMap<String, Int> = linkedMapOf(
        "Assault" to string.App_Map_Assault,
        "Robbery" to string.App_Map_Robbery,
        "Kidnapping" to string.App_Map_Kidnapping,
        "Homicide" to string.App_Map_Homicide,
        "Domestic Violence" to string.App_Map_DomesticViolence,
        "Child Abuse" to string.App_Map_ChildAbuse,
        "Elder Abuse" to string.App_Map_ElderAbuse,
        "Sex Crimes" to string.App_Map_SexCrimes,
        "Stalking" to string.App_Map_Stalking,
        "Human Trafficking" to string.App_Map_HumanTrafficking,
        "Theft" to string.App_Map_Theft,
        "Burglary" to string.App_Map_Burglary,
        "Vandalism" to string.App_Map_Vandalism,
        "Fraud" to string.App_Map_Fraud,
        "Gambling" to string.App_Map_Gambling,
        "Fire & Arson" to string.App_Map_FireArson,
        "Traffic" to string.App_Map_Traffic,
        "Terrorism" to string.App_Map_Terrorism,
        "Environmental Crimes" to string.App_Map_EnvironmentalCrimes,
        "Weapons Offenses" to string.App_Map_WeaponsOffenses,
        "Drug offenses" to string.App_Map_DrugOffenses,
        "Cyber Crimes" to string.App_Map_CyberCrimes,
        "Disorderly conduct" to string.App_Map_DisorderlyConduct,
        "Non-criminal" to string.App_Map_Noncriminal,
        "Alcohol violations" to string.App_Map_AlcoholViolations,
        "Prostitution" to string.App_Map_Prostitution,
        "Crime - Others" to string.App_Map_CrimeOthers
    )

    /**
     * Each type reuses a subtype drawable, for example "Violent Crime" shares ic_homicide with
     * "Homicide", so a type and a subtype can show the same icon.
     */
    val crimeTypeIcons: LinkedHashMap<String, Int> = linkedMapOf(
        "Violent Crime" to drawable.ic_homicide,
        "Property Crime" to drawable.ic_robbery,
        "Public Safety" to drawable.ic_alcohol_violations,
        "Drugs And Cybercrime" to drawable.ic_cyber_crimes,
        "Social Order" to drawable.ic_prostitution,
        "Other Crime" to drawable.ic_child_abuse
    )

    /**
     * Adding a subtype means adding the same key here and in crimeSubtypeLabels, or one of the two
     * lookups returns null for it.
     */
    val crimeSubtypeIcons: LinkedHashMap<String, Int> = linkedMapOf(
        "Assault" to drawable.ic_assault,
        "Robbery" to drawable.ic_robbery,
        "Kidnapping" to drawable.ic_kidnapping,
        "Homicide" to drawable.ic_homicide,
        "Domestic Violence" to drawable.ic_domestic_violen,
        "Child Abuse" to drawable.ic_child_abuse,
        "Elder Abuse" to drawable.ic_elder_abuse,
        "Sex Crimes" to drawable.ic_sex_crimes,
        "Stalking" to drawable.ic_stalking,
        "Human Trafficking" to drawable.ic_human_traffickir,
        "Theft" to drawable.ic_theft,
        "Burglary" to drawable.ic_burglary,
        "Vandalism" to drawable.ic_vandalism,
        "Fraud" to drawable.ic_fraud,
        "Gambling" to drawable.ic_gambling,
        "Fire & Arson" to drawable.ic_fire_arson,
        "Traffic" to drawable.ic_traffic,
        "Terrorism" to drawable.ic_terrorism,
        "Environmental Crimes" to drawable.ic_environmental_crimes,
        "Weapons Offenses" to drawable.ic_weapons_offenses,
        "Drug offenses" to drawable.ic_drug_offenses,
        "Cyber Crimes" to drawable.ic_cyber_crimes,
        "Disorderly conduct" to drawable.ic_disorderly_conduct,
        "Non-criminal" to drawable.ic_non_criminal,
        "Alcohol violations" to drawable.ic_alcohol_violations,
        "Prostitution" to drawable.ic_prostitution,
        "Crime - Others" to drawable.ic_crime_others
    )

}
