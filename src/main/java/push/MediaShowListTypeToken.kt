package push

/**
 * Carries List<MediaShow> as the supertype's type argument.
 */
class MediaShowListTypeToken : vb.a<List<MediaShow>>()
