package app.home

import com.telrenia.android.localnews.network.req.editorchoice.EditorChoiceReq

/** Loads the editor's-choice card of the For You list. */
class ForYouEditorChoiceCoroutine(private val viewModel: NewsViewModel) {
    suspend fun run() {
        viewModel.editorChoiceNews = EditorChoiceReq.getEditorChoiceNews()
    }
}
