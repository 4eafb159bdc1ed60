/*
 * A Gson type token that captures ElectionCandidate as a reflected type.
 */
package app.election

import com.google.gson.reflect.TypeToken
import com.telrenia.android.localnews.model.election.ElectionCandidate

class ElectionCandidateAdapter : TypeToken<ElectionCandidate>()
