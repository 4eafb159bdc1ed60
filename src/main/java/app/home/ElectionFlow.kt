/*
 * Calls the API's getUsScheduleCheck and returns its result unchanged.
 */
package app.home

import app.chat.NewsApi

private suspend fun NewsApi.electionRequest() = getUsScheduleCheck()
