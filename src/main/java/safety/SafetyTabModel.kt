package safety

/** The tabs of the safety page that a push or a shortcut can ask for. */
sealed class SafetyTabModel {
    class Warning : SafetyTabModel()
    class Scam : SafetyTabModel()
    class Tips : SafetyTabModel()
}
