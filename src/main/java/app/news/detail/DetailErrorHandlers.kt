package app.news.detail

/** Error action of NewsDetailViewModel.getRelateNews: posts an empty list, so observers stop waiting. */
class RelateNewsErrorHandler(val newsId: Long, val viewModel: NewsDetailViewModel) : (Throwable) -> Unit {
    override fun invoke(e: Throwable) {
        viewModel.relatedNews.postValue(ArrayList())
    }
}

/** Error action of NewsDetailViewModel.loadDetailComments: the comments page is left as it was. */
class CommentsErrorHandler(val viewModel: NewsDetailViewModel, val type: Int) : (Throwable) -> Unit {
    override fun invoke(e: Throwable) {
        e.message
    }
}
