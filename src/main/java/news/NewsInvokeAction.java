/*
 * A deferred action that, when invoked, passes the stored News to the controller's open-comment
 * function and returns Unit.
 */
package news;

import com.telrenia.android.localnews.model.News;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class NewsInvokeAction implements Function0<Unit> {
    public final CommentGuideController controller;
    public final News news;

    public NewsInvokeAction(CommentGuideController commentGuideController, News news) {
        this.controller = commentGuideController;
        this.news = news;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Unit invoke() {
        // getOpenComment() is read at call time, not at construction, so replacing that function
        // later changes what this action calls.
        controller.getOpenComment().invoke(news);
        return Unit.INSTANCE;
    }
}
