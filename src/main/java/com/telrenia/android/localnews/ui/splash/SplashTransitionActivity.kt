/*
 * Declares a splash activity that takes all its behavior unchanged from BaseSplashActivity.
 */
package com.telrenia.android.localnews.ui.splash

import app.splash.BaseSplashActivity

class SplashTransitionActivity:BaseSplashActivity() {
}
