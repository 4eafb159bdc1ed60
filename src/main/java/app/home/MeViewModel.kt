package app.home

/**
 * The Me tab's view model is declared in package gg; callers in app.home and elsewhere name it here.
 */
typealias MeViewModel = gg.MeViewModel
