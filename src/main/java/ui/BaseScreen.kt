package ui

import app.loadmore.BaseBindingActivity

/** A screen with a view binding (the app's binding activities), under the names the inset listener uses. */
typealias BaseScreen = BaseBindingActivity<*>

typealias InsetScreen = BaseBindingActivity<*>
