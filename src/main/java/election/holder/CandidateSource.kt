package election.holder

/**
 * Which list a candidate follow change was made in, so that list can skip its own update.
 */
enum class CandidateSource {
    FromSummary,
    FromH2h,
    FromSingleDetail
}
