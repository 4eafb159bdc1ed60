package render

/** An entry of a value list; a list holding one fixed entry alone counts as empty (peldero.AdEventHandler.isEmpty). */
interface CanvasRenderer {
    fun isFixed(): Boolean
}
