/*
 * Defines the closed set of tabs for the missing and wanted pager; each subclass takes only a
 * tabName and fixes its own type string. Each subclass overrides type with a getter returning the
 * same constant it passes to the base constructor. Each one also writes its own equals, hashCode
 * and toString, so two tabs are equal only when they are the same subclass with the same tabName.
 */
package home.tabs

/**
 * The class is sealed, so a when over it in the adapter is checked for exhaustiveness.
 */
sealed class MissingTabModel(open val tabName: String, open val type: String) {
    class WantedCriminalTab(override val tabName: String) :
        MissingTabModel(tabName, "Wanted") {
        override val type: String
            get() = "Wanted"

        /**
         * Only tabName is compared, since the subclass check already implies the type.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is WantedCriminalTab) return false
            if (tabName != other.tabName) return false
            return true
        }

        override fun hashCode(): Int {
            // Combines tabName's hash with a fixed per-subclass constant. This stays consistent
            // with equals, because equal tabs share both subclass and tabName.
            return tabName.hashCode() * 31 - 1711257905
        }

        override fun toString(): String {
            return "TabWantedCriminal(tabName=$tabName, type=Wanted)"
        }
    }

    class MissingChildTab(override val tabName: String) :
        MissingTabModel(tabName, "MissChild") {
        override val type: String
            get() = "MissChild"

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is MissingChildTab) return false
            if (tabName != other.tabName) return false
            return true
        }

        override fun hashCode(): Int {
            // Same pattern as WantedCriminalTab, with this subclass's own constant.
            return tabName.hashCode() * 31 - 1082409632
        }

        override fun toString(): String {
            return "TabMissingChild(tabName=$tabName, type=MissChild)"
        }
    }

    class MissingPersonTab(override val tabName: String) :
        MissingTabModel(tabName, "MissPerson") {
        override val type: String
            get() = "MissPerson"

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is MissingPersonTab) return false
            if (tabName != other.tabName) return false
            return true
        }

        override fun hashCode(): Int {
            // Same pattern again, with an added constant rather than a subtracted one.
            return tabName.hashCode() * 31 + 1174723473
        }

        override fun toString(): String {
            return "TabMissingPerson(tabName=$tabName, type=MissPerson)"
        }
    }
}
