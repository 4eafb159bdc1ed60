package feed

/** A source of feed content; AppUtils is one. */
interface FeedSource
