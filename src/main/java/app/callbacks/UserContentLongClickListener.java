/*
 * Long-press handler for an item in the user's reactions-and-posts list. It compares the current
 * user's id with the author id of the item's post content, then of its election content. If either
 * matches, a delete dialog opens with the item's news id, object type and text; otherwise a report
 * dialog opens. The long press is always consumed.
 */
package app.callbacks;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import app.chat.UserCenter;
import com.telrenia.android.localnews.model.ElectionPostContent;
import com.telrenia.android.localnews.model.News;
import com.telrenia.android.localnews.model.PostContent;
import com.telrenia.android.localnews.network.rsp.User;
import com.telrenia.android.localnews.ui.dialog.DelUserContentDialog;
import com.telrenia.android.localnews.ui.dialog.NewsReportDialogFragment;
import com.telrenia.android.localnews.ui.mycontent.UserReactionAndPostFragment;
import com.telrenia.android.localnews.widget.LikeShareView;

public final class UserContentLongClickListener implements View.OnLongClickListener {
    public final UserReactionAndPostFragment.ItemHolder itemHolder;
    public final UserReactionAndPostFragment fragment;

    public UserContentLongClickListener(UserReactionAndPostFragment.ItemHolder itemHolder, UserReactionAndPostFragment fragment) {
        this.itemHolder = itemHolder;
        this.fragment = fragment;
    }

    @Override
    public final boolean onLongClick(View view) {
        // With no news bound to the holder, nothing opens, but true is still returned, so the
        // press is not also handled as a click.
        News news = itemHolder.getNews();
        if (news != null) {
            User user = UserCenter.getCurrentUser();
            long userId;
            if (user != null) {
                userId = user.getId();
            } else {
                // With no signed-in user the id is 0, and the checks below match only content
                // whose author id is also 0.
                userId = 0L;
            }
            PostContent realPostContent = news.getRealPostContent();
            Fragment fragment = this.fragment;
            // Post content is checked first; the election content is checked only when the post
            // content is absent or by someone else.
            if (realPostContent == null || realPostContent.getUserId() != userId) {
                ElectionPostContent realElectionContent = news.getRealElectionContent();
                if (realElectionContent == null || realElectionContent.getUserId() != userId) {
                    NewsReportDialogFragment reportDialogFragment = LikeShareView.LikeShareHelper.getReportDialogFragment();
                    // The report dialog opens with the fragment's context, the news and the source
                    // tag me.
                    LikeShareView.LikeShareHelper.showReportDialog(fragment.getContext(), news, "me");
                } else {
                    // The text for the delete dialog uses the post text first, then the election
                    // text, and is empty when neither content exists. For example, a post with
                    // null text plus an election entry with text gives the election text.
                    String content = null;
                    PostContent realPostContent1 = news.getRealPostContent();
                    if (realPostContent1 == null || (content = realPostContent1.getContent()) == null) {
                        ElectionPostContent realElectionContent1 = news.getRealElectionContent();
                        if (realElectionContent1 != null) {
                            content = realElectionContent1.getContent();
                        } else {
                            content = "";
                        }
                    }
                    NewsReportDialogFragment reportDialogFragment = LikeShareView.LikeShareHelper.getReportDialogFragment();
                    // If no FragmentManager is found for the context, no dialog is shown and
                    // nothing reports it.
                    FragmentManager manager = LikeShareView.LikeShareHelper.findFragmentManager(fragment.getContext());
                    if (manager != null) {
                        new DelUserContentDialog(news.getNewsId(), news.getObjType(), content).showDialog(manager);
                    }
                }
            } else {
                // Same text fallback as the election branch; this branch is reached because the
                // post's author is the current user.
                String content = null;
                PostContent realPostContent1 = news.getRealPostContent();
                if (realPostContent1 == null || (content = realPostContent1.getContent()) == null) {
                    ElectionPostContent realElectionContent = news.getRealElectionContent();
                    if (realElectionContent != null) {
                        content = realElectionContent.getContent();
                    } else {
                        content = "";
                    }
                }
                NewsReportDialogFragment reportDialogFragment = LikeShareView.LikeShareHelper.getReportDialogFragment();
                FragmentManager manager = LikeShareView.LikeShareHelper.findFragmentManager(fragment.getContext());
                if (manager != null) {
                    new DelUserContentDialog(news.getNewsId(), news.getObjType(), content).showDialog(manager);
                }
            }
        }
        return true;
    }
}
