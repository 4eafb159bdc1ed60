/*
 * Sealed set of lottery tab kinds, each holding a display name and a numeric type. AllType takes
 * only a name and fixes the type at 0.
 */
package home.tabs

sealed class LotteryTab(
    open val tabName: String,
    open val lotteryType: Int
) {
    /**
     * Each variant is a data class, so equality needs the same concrete subclass as well as an
     * equal name and type: a MegaSena and a Quina with identical values are not equal.
     */
    data class TimeMania(override val tabName: String, override val lotteryType: Int) :
        LotteryTab(tabName, lotteryType)

    data class MegaSena(override val tabName: String, override val lotteryType: Int) :
        LotteryTab(tabName, lotteryType)

    data class Federal(override val tabName: String, override val lotteryType: Int) :
        LotteryTab(tabName, lotteryType)

    data class EasyLot(override val tabName: String, override val lotteryType: Int) :
        LotteryTab(tabName, lotteryType)

    data class Loteca(override val tabName: String, override val lotteryType: Int) :
        LotteryTab(tabName, lotteryType)

    data class SuperSeven(override val tabName: String, override val lotteryType: Int) :
        LotteryTab(tabName, lotteryType)

    data class PlusMillionaire(override val tabName: String, override val lotteryType: Int) :
        LotteryTab(tabName, lotteryType)

    data class DoubleSena(override val tabName: String, override val lotteryType: Int) :
        LotteryTab(tabName, lotteryType)

    data class Lotomania(override val tabName: String, override val lotteryType: Int) :
        LotteryTab(tabName, lotteryType)

    data class Quina(override val tabName: String, override val lotteryType: Int) :
        LotteryTab(tabName, lotteryType)

    data class DayOfLuck(override val tabName: String, override val lotteryType: Int) :
        LotteryTab(tabName, lotteryType)

    /**
     * The generated equals and copy cover only tabName2, because that is the sole constructor
     * property. The base class receives lotteryType 0.
     */
    data class AllType(val tabName2: String) :
        LotteryTab(tabName2, 0) {
        /**
         * Labels the value tabName instead of tabName2, so the text reads like the other tabs'
         * output.
         */
        override fun toString(): String {
            return "AllType(tabName=$tabName2, lotteryType=0)"
        }

        // lotteryType is always 0
        override fun hashCode(): Int {
            // Adding 0's hash leaves just the name's hash times 31, so AllType tabs with equal
            // names hash alike, which keeps this consistent with the name-only equals.
            return tabName2.hashCode() * 31 + 0.hashCode()
        }
    }
}
