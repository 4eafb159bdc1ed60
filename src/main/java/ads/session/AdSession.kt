package ads.session

/**
 * One shown ad's session: the listener its events go to.
 */
class AdSession {
    var listener: Any? = null
}
