package ad.control

/**
 * The feeds that get native ads inserted between their items. The first ad of a feed takes
 * firstTag, the later ones followupPrefix plus their number.
 */
enum class AdPlacement(key: String) {
    HEAD_LINE("Headline"),
    LOCAL("Local"),
    FOLLOW("Follow"),
    TOPIC_FEED("Topic"),
    POST_FEED("Post"),
    SAFE_WARNING_FEED("SafeWarning"),
    SCHEDULE_FEED("Schedule"),
    SCHEDULE_DETAIL_FEED("ScheduleDetail"),
    EARTHQUAKE_DETAIL_LIST_FEED("JP_Earthquake_Detail"),
    CRIME_MAP_EVENT_LIST_FEED("CrimeMap_EventList"),
    CANDIDATE_FEED("Candidate"),
    CANDIDATE_SINGLE_FEED("Candidate_Single");

    val firstTag: String = "${key}_First"
    val followupPrefix: String = "${key}_followup_"
}
