package app.base

import app.loadmore.BaseActivity

/** The app's screens as the popups and adapters see them: any BaseActivity, whatever its binding. */
typealias HostActivity = BaseActivity<*>
