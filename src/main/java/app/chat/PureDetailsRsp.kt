package app.chat

/**
 * The answer of /api/news/v3/pureDetails; no caller reads a field of it yet.
 */
class PureDetailsRsp
