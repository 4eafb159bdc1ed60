package app.dao

class PopRecommendShowFunction1(
    val newsId: Long,
) : (Any) -> Any {
    override fun invoke(
        p1: Any,
    ): Any {
        (p1 as c4.b_2).B0("UPDATE pop_recommend_news set show = 1 where news_id =?").use {
            // Binds newsId to the single placeholder. Bind indexes start at 1.
            it.c(1, newsId)
            it.z0()
        }
        return Unit
    }
}
