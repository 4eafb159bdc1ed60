/*
 * Holds twenty-three already-located views under one ConstraintLayout root. They are three cards,
 * an edit field, three RecyclerViews, three LinearLayouts, two MaterialButtons, a
 * NestedScrollView, four image views, four text views, a QuoteNewsView and a QuoteVideoView. The
 * caller finds every view and passes it in, and nothing here looks views up or checks them.
 * getRoot returns the root so the layout can be shown through the ViewBinding interface.
 */
package ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.telrenia.android.localnews.widget.post.QuoteNewsView;
import com.telrenia.android.localnews.widget.post.QuoteVideoView;

public final class NewsDetailBinding3 implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    /**
     * cardFirst, cardSecond and cardThird are all MaterialCardView, so only their names tell them
     * apart.
     */
    @NonNull
    public final MaterialCardView cardFirst;

    @NonNull
    public final MaterialCardView cardSecond;

    @NonNull
    public final MaterialCardView cardThird;

    @NonNull
    public final AppCompatEditText editText;

    @NonNull
    public final AppCompatImageView imgAction;

    /**
     * options1 to options3, like param1 to param3 below, are same-typed groups told apart only by
     * their number.
     */
    @NonNull
    public final RecyclerView options1;

    @NonNull
    public final RecyclerView options2;

    @NonNull
    public final RecyclerView options3;

    @NonNull
    public final LinearLayout param1;

    @NonNull
    public final LinearLayout param2;

    @NonNull
    public final LinearLayout param3;

    @NonNull
    public final MaterialButton reply;

    @NonNull
    public final NestedScrollView scrollView;

    @NonNull
    public final AppCompatTextView text1;

    @NonNull
    public final AppCompatTextView text2;

    @NonNull
    public final AppCompatImageView thumb1;

    @NonNull
    public final AppCompatImageView thumb2;

    /**
     * thumbNo is a MaterialButton while thumbNo1 is an AppCompatImageView, so the two similar
     * names do not share a type.
     */
    @NonNull
    public final MaterialButton thumbNo;

    @NonNull
    public final AppCompatImageView thumbNo1;

    @NonNull
    public final AppCompatTextView title1;

    @NonNull
    public final AppCompatTextView title2;

    @NonNull
    public final QuoteNewsView vQuoteNews;

    @NonNull
    public final QuoteVideoView vQuoteVideo;

    /**
     * Takes one parameter per field, in field order. Each same-typed run still compiles when
     * misordered, such as the three cards, the three RecyclerViews or the AppCompatTextView pairs,
     * so match arguments by name.
     */
    public NewsDetailBinding3(@NonNull ConstraintLayout rootView,
            @NonNull MaterialCardView cardFirst,
            @NonNull MaterialCardView cardSecond, @NonNull MaterialCardView cardThird,
            @NonNull AppCompatEditText editText, @NonNull AppCompatImageView imgAction,
            @NonNull RecyclerView options1, @NonNull RecyclerView options2,
            @NonNull RecyclerView options3, @NonNull LinearLayout param1,
            @NonNull LinearLayout param2, @NonNull LinearLayout param3,
            @NonNull MaterialButton reply, @NonNull NestedScrollView scrollView,
            @NonNull AppCompatTextView text1, @NonNull AppCompatTextView text2,
            @NonNull AppCompatImageView thumb1, @NonNull AppCompatImageView thumb2,
            @NonNull MaterialButton thumbNo, @NonNull AppCompatImageView thumbNo1,
            @NonNull AppCompatTextView title1, @NonNull AppCompatTextView title2,
            @NonNull QuoteNewsView vQuoteNews, @NonNull QuoteVideoView vQuoteVideo) {
        this.rootView = rootView;
        this.cardFirst = cardFirst;
        this.cardSecond = cardSecond;
        this.cardThird = cardThird;
        this.editText = editText;
        this.imgAction = imgAction;
        this.options1 = options1;
        this.options2 = options2;
        this.options3 = options3;
        this.param1 = param1;
        this.param2 = param2;
        this.param3 = param3;
        this.reply = reply;
        this.scrollView = scrollView;
        this.text1 = text1;
        this.text2 = text2;
        this.thumb1 = thumb1;
        this.thumb2 = thumb2;
        this.thumbNo = thumbNo;
        this.thumbNo1 = thumbNo1;
        this.title1 = title1;
        this.title2 = title2;
        this.vQuoteNews = vQuoteNews;
        this.vQuoteVideo = vQuoteVideo;
    }

    /**
     * Returns the ConstraintLayout root, not scrollView or any card.
     */
    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

}
