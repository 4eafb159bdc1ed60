package app.menu

/** One entry of an action menu: its title and what a click on it does (nothing when null). */
class MenuActionItem(
    val title: String,
    val onClick: (() -> Unit)? = null,
)
