package app.privacy

/** Which legal page PrivacyTermsActivity shows; the names are passed as the intent extra. */
enum class TermsType {
    BILLING_TERMS,
    PRIVACY,
    TERMS
}
