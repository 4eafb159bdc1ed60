/*
 * Arranges up to nine cover images as a grid of one to three columns inside this LinearLayout and
 * loads each one with Glide. setCoverImages, or setCovers, which passes no tap handler, works out
 * the gaps, may grow the view's height to fit a third row, and then builds columns from left to
 * right. The columns are built by addLeftColumn, the companion's addStackedGroup for a middle
 * column, and addRightColumn. Each column receives its covers as a LinkedHashMap from URL to that
 * cover's position in the caller's list, creates one ShapeableImageView per entry and hands it to
 * loadCover. The map's position is what the tap handler is given. The column helpers read the
 * shared coverHeight, spacing and clickListener, so setCoverImages must set coverHeight and
 * clickListener for the current call before they run.
 */
package com.telrenia.android.localnews.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import com.bumptech.glide.Glide
import com.google.android.material.imageview.ShapeableImageView
import com.telrenia.android.localnews.NewsApplication
import app.loadmore.ClickEventType
import app.format.dpToPx
import app.util5.setDebouncedClickListener
import app.widget2.RoundedIconDrawable

/**
 * Children sit side by side because the orientation is left at LinearLayout's default, horizontal,
 * so the order of the addView calls decides which column ends up left, middle or right.
 */
class CoverImageView(
    context: Context, attrs: AttributeSet?
) : LinearLayout(context, attrs, 0) {

    /**
     * Height given to every column, set by setCoverImages to the height it assigns the view for
     * the current call, including any growth for a third row; setCoverImages compares it with
     * height to tell whether the current height is one it set itself.
     */
    var coverHeight: Int = 0
    // Height the view had before any growth for more than six covers.
    private var originalHeight: Int = 0
    /**
     * Gap between neighbouring covers; each side of a gap gets an integer half of it as a margin,
     * so a gap is two halves of this value.
     */
    val spacing = 4.dpToPx()
    /**
     * Tap handler that receives the tapped view, the cover's position in the list given to
     * setCoverImages and ClickEventType.IMAGE. It is read only while the image views are built, so
     * changing it later does not affect covers already shown, and null leaves the covers without a
     * tap handler.
     */
    var clickListener: ((View, Any, ClickEventType) -> Unit)? = null

    companion object {
        /**
         * Column-local index of a column's first cover; the second and third covers are
         * START_INDEX + 1 and START_INDEX + 2.
         */
        const val START_INDEX = 0

        /**
         * Loads urls[index] into imageView, center-cropped, with the given drawable as both
         * placeholder and error image; index must lie inside urls. thumbUrls is indexed the same
         * way, so it must list thumbnails in the same order as urls. Requests are made with the
         * application instance, so they follow the application's lifecycle rather than a screen's.
         */
        fun loadCover(
            urls: List<String>, thumbUrls: List<String>,
            index: Int, placeholder: RoundedIconDrawable,
            imageView: ShapeableImageView,
        ) {
            val url = urls[index]
            // A thumbnail list too short for index means no thumbnail for this cover, as with the
            // empty list setCoverImages passes when the thumbnails do not reach a column's last
            // position.
            val thumbCover = if (thumbUrls.size > index) {
                thumbUrls[index]
            } else {
                ""
            }
            // An empty thumbnail URL, whether missing or given as empty, loads only the full
            // image.
            if (thumbCover.isEmpty()) {
                Glide.with(NewsApplication.instance)
                    .load(url)
                    .error(placeholder)
                    .placeholder(placeholder)
                    .centerCrop()
                    .into(imageView)
            } else {
                // Otherwise the thumbnail request is shown while the full image loads; both are
                // center-cropped into the same view.
                Glide.with(NewsApplication.instance).load(url)
                    .thumbnail(
                        Glide.with(NewsApplication.instance)
                            .load(thumbCover)
                            .centerCrop()
                    )
                    .error(placeholder)
                    .placeholder(placeholder)
                    .centerCrop()
                    .into(imageView)
            }
        }

        // Middle column: two or three covers stacked vertically
        fun addStackedGroup(
            imageView: CoverImageView,
            spacingSum: Float, singleWidth: Int, stackedRoundInfos: LinkedHashMap<String, Int>,
            thumbCovers: List<String>,
            totalCount: Int = stackedRoundInfos.size, isLeft: Boolean = false,
        ) {
            // A middle column with fewer than two covers is not drawn at all; setCoverImages
            // passes two or three, fewer only if duplicate URLs collapse in the map.
            if (stackedRoundInfos.size < 2) {
                return
            }
            // Keys are in insertion order, so covers[i] is the i-th cover given and
            // stackedRoundInfos.getValue(covers[i]) is its list position.
            val covers = stackedRoundInfos.keys.toList()
            // Each cover gets an equal share of coverHeight minus the vertical gaps. totalCount
            // can exceed the number of covers, as when seven covers put two in the middle with
            // totalCount 3 and leave the bottom row empty here. Example: coverHeight 438 and
            // spacingSum 24 with totalCount 3 give (438 - 24) / 3 = 138.
            val everyCoverHeight = ((imageView.coverHeight - spacingSum) / totalCount).toInt()
            // Full column height with half a gap on each side, because this column has neighbours
            // on both sides whose facing margins supply the other halves.
            val stackLayout = LinearLayout(imageView.context).apply {
                orientation = LinearLayout.VERTICAL
                layoutParams =
                    LinearLayout.LayoutParams(singleWidth, imageView.coverHeight)
                if (layoutParams is LinearLayout.LayoutParams) {
                    (layoutParams as LinearLayout.LayoutParams)
                        .setMargins(imageView.spacing.toInt() / 2, 0, imageView.spacing.toInt() / 2, 0)
                }
            }
            // Top cover has only a bottom half-gap, which together with the next cover's top
            // half-gap makes one full gap; a middle column has no outer corners at its top, so
            // none are rounded.
            val first = ShapeableImageView(imageView.context).apply {
                layoutParams = LinearLayout.LayoutParams(
                    singleWidth, everyCoverHeight
                )
                if (layoutParams is LinearLayout.LayoutParams) {
                    (layoutParams as LinearLayout.LayoutParams)
                        .setMargins(0, 0, 0, imageView.spacing.toInt() / 2)
                }
            }
            imageView.clickListener?.let { imageClickAction ->
                first.setDebouncedClickListener {
                    // Reports the cover's position in the caller's list, not its index in this
                    // column.
                    imageClickAction(first, stackedRoundInfos.getValue(covers[0]), ClickEventType.IMAGE)
                }
            }
            stackLayout.addView(first)
            // A middle view exists only for three covers; with two, the first and bottom views are
            // used, so the bottom view is always created.
            val second: ShapeableImageView?
            if (stackedRoundInfos.size == 3) {
                second = ShapeableImageView(imageView.context).apply {
                    layoutParams = LinearLayout.LayoutParams(
                        singleWidth, everyCoverHeight
                    )
                    if (layoutParams is LinearLayout.LayoutParams) {
                        (layoutParams as LinearLayout.LayoutParams)
                            .setMargins(
                                0, imageView.spacing.toInt() / 2, 0, imageView.spacing.toInt() / 2
                            )
                    }
                }
                imageView.clickListener?.let { imageClickAction ->
                    second.setDebouncedClickListener {
                        imageClickAction(
                            second, stackedRoundInfos.getValue(covers[1]),
                            ClickEventType.IMAGE
                        )
                    }
                }
                stackLayout.addView(second)
            } else {
                second = null
            }
            // Bottom cover has only a top half-gap.
            val third = ShapeableImageView(imageView.context).apply {
                layoutParams = LinearLayout.LayoutParams(
                    singleWidth, everyCoverHeight
                )
                if (layoutParams is LinearLayout.LayoutParams) {
                    (layoutParams as LinearLayout.LayoutParams)
                        .setMargins(0, imageView.spacing.toInt() / 2, 0, 0)
                }
                // When isLeft is true its bottom-right corner is rounded; setCoverImages sets this
                // for five and eight covers, where the right column is shorter and this cover ends
                // the grid's bottom row.
                if (isLeft) {
                    this.shapeAppearanceModel = this.shapeAppearanceModel.toBuilder()
                        .setBottomRightCornerSize(4.dpToPx())
                        .build()
                }
            }
            // With three covers the bottom view shows covers[2], and with two it shows covers[1],
            // matching the load calls below.
            if (stackedRoundInfos.size == 3) {
                imageView.clickListener?.let { imageClickAction ->
                    third.setDebouncedClickListener {
                        imageClickAction(
                            third, stackedRoundInfos.getValue(covers[2]),
                            ClickEventType.IMAGE
                        )
                    }
                }
            } else {
                imageView.clickListener?.let { imageClickAction ->
                    third.setDebouncedClickListener {
                        imageClickAction(
                            third, stackedRoundInfos.getValue(covers[1]),
                            ClickEventType.IMAGE
                        )
                    }
                }
            }
            stackLayout.addView(third)
            // The stack goes to the current end of the row, so this must run after the left column
            // and before the right one.
            imageView.addView(stackLayout)
            // One placeholder drawable is shared by every cover in the stack.
            val loadPlaceholder = RoundedIconDrawable(first.context)
            // Column-local indexes are 0, 1 and 2 for three covers, or 0 into the top view and 1
            // into the bottom view for two, so thumbCovers must list thumbnails in the map's key
            // order.
            if (stackedRoundInfos.size == 3) {
                loadCover(covers, thumbCovers, START_INDEX, loadPlaceholder, first)
                if (second != null) {
                    loadCover(covers, thumbCovers, START_INDEX + 1, loadPlaceholder, second)
                }
                loadCover(covers, thumbCovers, START_INDEX + 2, loadPlaceholder, third)
            } else {
                loadCover(covers, thumbCovers, START_INDEX, loadPlaceholder, first)
                loadCover(covers, thumbCovers, START_INDEX + 1, loadPlaceholder, third)
            }
        }
    }

    /**
     * Shows covers without tap handling; thumbnails and the cap of nine covers are optional.
     */
    fun setCovers(
        covers: ArrayList<String>,
        thumbCovers: List<String> = emptyList(),
        maxCount: Int = 9,
    ) {
        setCoverImages(
            covers,
            thumbCovers,
            maxCount,
            null
        )
    }

    // Lays out up to maxCount covers in one to three columns; map values are the covers' positions in list
    fun setCoverImages(
        list: ArrayList<String>,
        thumbUrlList: List<String>,
        maxCount: Int,
        clickAction: ((View, Any, ClickEventType) -> Unit)?,
    ) {
        // Stored first because every column builder reads clickListener while it creates the
        // views.
        clickListener = clickAction
        // width and height are the laid-out size, so a call before the view has a non-zero size,
        // or with no covers, hides the view instead; the old children stay, since removeAllViews
        // comes after this check.
        if (list.isEmpty() || height == 0 || width == 0) {
            this.visibility = GONE
            return
        }
        this.visibility = VISIBLE

        // Every call rebuilds the grid from nothing.
        removeAllViews()
        // Only the first maxCount covers are used; the when below has branches only for 1 to 9, so
        // any other count adds no views.
        var size = list.size
        if (size > maxCount) {
            size = maxCount
        }
        var spacingSum = 0f
        var singleStack = 0f
        var singleWidth = 0
        // singleStack is the total horizontal gap: one spacing between two columns for two or more
        // covers, two spacings between three columns for five or more.
        if (size > 1) {
            singleStack += spacing
        }
        if (size > 4) {
            singleStack += spacing
        }
        // spacingSum is the total vertical gap inside a column: one spacing for two rows, at three
        // or more covers, raised to two spacings for three rows below.
        if (size > 2) {
            spacingSum += spacing
        }
        // If the current height equals the one the last call set and an earlier height was
        // recorded, the view still carries an earlier growth, so the recorded height is the base;
        // without this, each call with more than six covers would grow the view again.
        val baseHeight = if (height == coverHeight && originalHeight != 0) originalHeight else height
        originalHeight = baseHeight
        // Seven or more covers need three rows, so the view grows by half its usable height.
        // Example: height 300 and spacing 12 give spacingSum 24, overflow (300 - 24) / 2 = 138 and
        // a new height of 438. Once the view is laid out at 438, the next call sees height equal
        // to coverHeight and starts again from 300.
        if (size > 6) {
            spacingSum += spacing
            val overflow = ((baseHeight - spacingSum) / 2).toInt()
            layoutParams.height = baseHeight + overflow
        } else {
            // Six or fewer covers go back to the base height, undoing any earlier growth.
            layoutParams.height = baseHeight
        }
        // Every column builder reads coverHeight, so it must be set before the when below.
        coverHeight = layoutParams.height
        // Covers are numbered row by row. With three columns, positions 0, 3 and 6 go left, 1, 4
        // and 7 in the middle, and 2, 5 and 8 right; with two columns, 0 and 2 go left and 1 and 3
        // right. A duplicate URL within one column collapses into one entry holding the later
        // position, leaving that column with fewer covers.
        when (size) {
            // One cover fills the whole view with all four corners rounded and reports position 0
            // when tapped.
            1 -> {
                ShapeableImageView(context).apply {
                    layoutParams = LayoutParams(
                        this@CoverImageView.width,
                        coverHeight,
                    )
                    this.shapeAppearanceModel = this.shapeAppearanceModel.toBuilder()
                        .setAllCornerSizes(4.dpToPx())
                        .build()
                    clickListener?.let { imageClickAction ->
                        this.setDebouncedClickListener {
                            imageClickAction(this, 0, ClickEventType.IMAGE)
                        }
                    }
                    val loadPlaceholder = RoundedIconDrawable(context)
                    this@CoverImageView.addView(this)
                    // Uses the first thumbnail whenever the thumbnail list is not empty.
                    if (thumbUrlList.isNotEmpty()) {
                        Glide.with(NewsApplication.instance)
                            .load(list[0])
                            .thumbnail(
                                Glide.with(NewsApplication.instance)
                                    .load(thumbUrlList[0])
                                    .centerCrop()
                            )
                            .error(loadPlaceholder)
                            .placeholder(loadPlaceholder)
                            .centerCrop()
                            .into(this)
                    } else {
                        Glide.with(NewsApplication.instance)
                            .load(list[0])
                            .error(loadPlaceholder)
                            .placeholder(loadPlaceholder)
                            .centerCrop()
                            .into(this)
                    }
                }
            }
            // Two covers side by side, each at full height.
            2 -> {
                // Each column gets half the width left after one gap. For width 600 and spacing
                // 12, (600 - 12) / 2 = 294, and the two facing half-gap margins of 6 fill the
                // rest.
                singleWidth = ((width - singleStack) / 2).toInt()
                val leftCover = linkedMapOf(list[0] to 0)
                // A column gets thumbnails only if the thumbnail list reaches that column's last
                // position; otherwise it gets an empty list and loads full images alone.
                val leftThumbCover = if (thumbUrlList.isNotEmpty()) {
                    listOf(thumbUrlList[0])
                } else {
                    emptyList()
                }
                addLeftColumn(spacingSum, singleWidth, leftCover, leftThumbCover)
                val rightCover = linkedMapOf(list[1] to 1)
                val rightThumbCover = if (thumbUrlList.size > 1) {
                    listOf(thumbUrlList[1])
                } else {
                    emptyList()
                }
                // totalCount 1 makes the lone right cover full height.
                addRightColumn(spacingSum, singleWidth, rightCover, rightThumbCover, rightCover.size)
            }
            // Three covers: one full-height cover on the left and two stacked on the right.
            3 -> {
                singleWidth = ((width - singleStack) / 2).toInt()
                val leftCover = linkedMapOf(list[0] to 0)
                val leftThumbCover = if (thumbUrlList.isNotEmpty()) {
                    listOf(thumbUrlList[0])
                } else {
                    emptyList()
                }
                addLeftColumn(spacingSum, singleWidth, leftCover, leftThumbCover)
                val rightCover = linkedMapOf(
                    list[1] to 1,
                    list[2] to 2
                )
                // The right column's thumbnails are used only if the list reaches position 2.
                val rightThumbCover = if (thumbUrlList.size > 2) {
                    listOf(thumbUrlList[1], thumbUrlList[2])
                } else {
                    emptyList()
                }
                addRightColumn(spacingSum, singleWidth, rightCover, rightThumbCover, rightCover.size)
            }
            // Four covers form a two-by-two grid filled row by row, so the left column holds
            // positions 0 and 2.
            4 -> {
                singleWidth = ((width - singleStack) / 2).toInt()
                val leftCover = linkedMapOf(
                    list[0] to 0,
                    list[2] to 2
                )
                val leftThumbCover = if (thumbUrlList.size > 2) {
                    listOf(thumbUrlList[0], thumbUrlList[2])
                } else {
                    emptyList()
                }
                addLeftColumn(spacingSum, singleWidth, leftCover, leftThumbCover)
                val rightCover = linkedMapOf(
                    list[1] to 1,
                    list[3] to 3
                )
                val rightThumbCover = if (thumbUrlList.size > 3) {
                    listOf(thumbUrlList[1], thumbUrlList[3])
                } else {
                    emptyList()
                }
                addRightColumn(spacingSum, singleWidth, rightCover, rightThumbCover, rightCover.size)
            }
            // Five covers in three columns: two rows on the left and in the middle, and one cover
            // on the right.
            5 -> {
                // Each of three columns gets a third of the width left after two gaps. For width
                // 600 and spacing 12, (600 - 24) / 3 = 192.
                singleWidth = ((width - singleStack) / 3).toInt()
                val leftCover = linkedMapOf(
                    list[0] to 0,
                    list[3] to 3
                )
                val leftThumbCover = if (thumbUrlList.size > 3) {
                    listOf(thumbUrlList[0], thumbUrlList[3])
                } else {
                    emptyList()
                }
                addLeftColumn(spacingSum, singleWidth, leftCover, leftThumbCover)
                val middleCover = linkedMapOf(
                    list[1] to 1,
                    list[4] to 4
                )
                val middleThumbCover = if (thumbUrlList.size > 4) {
                    listOf(thumbUrlList[1], thumbUrlList[4])
                } else {
                    emptyList()
                }
                // isLeft rounds the middle column's bottom-right corner because no cover sits to
                // its right in the bottom row.
                addStackedGroup(this, spacingSum, singleWidth, middleCover, middleThumbCover, isLeft = true)
                val rightCover = linkedMapOf(
                    list[2] to 2
                )
                val rightThumbCover = if (thumbUrlList.size > 2) {
                    listOf(thumbUrlList[2])
                } else {
                    emptyList()
                }
                // totalCount 2 gives the lone right cover one row's height instead of the full
                // height, leaving the lower right empty.
                addRightColumn(spacingSum, singleWidth, rightCover, rightThumbCover, 2)
            }
            // Six covers form a full three-by-two grid.
            6 -> {
                singleWidth = ((width - singleStack) / 3).toInt()
                val leftCover = linkedMapOf(
                    list[0] to 0,
                    list[3] to 3
                )
                val leftThumbCover = if (thumbUrlList.size > 3) {
                    listOf(thumbUrlList[0], thumbUrlList[3])
                } else {
                    emptyList()
                }
                addLeftColumn(spacingSum, singleWidth, leftCover, leftThumbCover)
                val middleCover = linkedMapOf(
                    list[1] to 1,
                    list[4] to 4
                )
                val middleThumbCover = if (thumbUrlList.size > 4) {
                    listOf(thumbUrlList[1], thumbUrlList[4])
                } else {
                    emptyList()
                }
                addStackedGroup(this, spacingSum, singleWidth, middleCover, middleThumbCover)
                val rightCover = linkedMapOf(
                    list[2] to 2,
                    list[5] to 5
                )
                val rightThumbCover = if (thumbUrlList.size > 5) {
                    listOf(thumbUrlList[2], thumbUrlList[5])
                } else {
                    emptyList()
                }
                addRightColumn(spacingSum, singleWidth, rightCover, rightThumbCover, rightCover.size)
            }
            // Seven covers: three rows, with position 6 alone in the bottom row.
            7 -> {
                singleWidth = ((width - singleStack) / 3).toInt()
                val leftCover = linkedMapOf(
                    list[0] to 0,
                    list[3] to 3,
                    list[6] to 6
                )
                val leftThumbCover = if (thumbUrlList.size > 6) {
                    listOf(thumbUrlList[0], thumbUrlList[3], thumbUrlList[6])
                } else {
                    emptyList()
                }
                // true rounds both bottom corners of position 6, since it is the whole bottom row.
                addLeftColumn(spacingSum, singleWidth, leftCover, leftThumbCover, true)
                val middleCover = linkedMapOf(
                    list[1] to 1,
                    list[4] to 4
                )
                val middleThumbCover = if (thumbUrlList.size > 4) {
                    listOf(thumbUrlList[1], thumbUrlList[4])
                } else {
                    emptyList()
                }
                // totalCount 3 sizes the two middle covers as cells of a three-row grid, so they
                // stop above the bottom row instead of stretching.
                addStackedGroup(this, spacingSum, singleWidth, middleCover, middleThumbCover, 3)
                val rightCover = linkedMapOf(
                    list[2] to 2,
                    list[5] to 5
                )
                val rightThumbCover = if (thumbUrlList.size > 5) {
                    listOf(thumbUrlList[2], thumbUrlList[5])
                } else {
                    emptyList()
                }
                // The right column uses the same three-row sizing.
                addRightColumn(spacingSum, singleWidth, rightCover, rightThumbCover, 3)
            }
            // Eight covers: the bottom row holds positions 6 and 7, so the middle column ends that
            // row.
            8 -> {
                singleWidth = ((width - singleStack) / 3).toInt()
                val leftCover = linkedMapOf(
                    list[0] to 0,
                    list[3] to 3,
                    list[6] to 6
                )
                val leftThumbCover = if (thumbUrlList.size > 6) {
                    listOf(thumbUrlList[0], thumbUrlList[3], thumbUrlList[6])
                } else {
                    emptyList()
                }
                addLeftColumn(spacingSum, singleWidth, leftCover, leftThumbCover)
                val middleCover = linkedMapOf(
                    list[1] to 1,
                    list[4] to 4,
                    list[7] to 7
                )
                val middleThumbCover = if (thumbUrlList.size > 7) {
                    listOf(thumbUrlList[1], thumbUrlList[4], thumbUrlList[7])
                } else {
                    emptyList()
                }
                // isLeft rounds position 7's bottom-right corner as the right end of the bottom
                // row.
                addStackedGroup(this, spacingSum, singleWidth, middleCover, middleThumbCover, isLeft = true)
                val rightCover = linkedMapOf(
                    list[2] to 2,
                    list[5] to 5
                )
                val rightThumbCover = if (thumbUrlList.size > 5) {
                    listOf(thumbUrlList[2], thumbUrlList[5])
                } else {
                    emptyList()
                }
                // The two right covers are sized as three-row cells.
                addRightColumn(spacingSum, singleWidth, rightCover, rightThumbCover, 3)
            }
            // Nine covers form a full three-by-three grid.
            9 -> {
                singleWidth = ((width - singleStack) / 3).toInt()
                val leftCover = linkedMapOf(
                    list[0] to 0,
                    list[3] to 3,
                    list[6] to 6
                )
                val leftThumbCover = if (thumbUrlList.size > 6) {
                    listOf(thumbUrlList[0], thumbUrlList[3], thumbUrlList[6])
                } else {
                    emptyList()
                }
                addLeftColumn(spacingSum, singleWidth, leftCover, leftThumbCover)
                val middleCover = linkedMapOf(
                    list[1] to 1,
                    list[4] to 4,
                    list[7] to 7
                )
                val middleThumbCover = if (thumbUrlList.size > 7) {
                    listOf(thumbUrlList[1], thumbUrlList[4], thumbUrlList[7])
                } else {
                    emptyList()
                }
                addStackedGroup(this, spacingSum, singleWidth, middleCover, middleThumbCover)
                val rightCover = linkedMapOf(
                    list[2] to 2,
                    list[5] to 5,
                    list[8] to 8
                )
                val rightThumbCover = if (thumbUrlList.size > 8) {
                    listOf(thumbUrlList[2], thumbUrlList[5], thumbUrlList[8])
                } else {
                    emptyList()
                }
                addRightColumn(spacingSum, singleWidth, rightCover, rightThumbCover, rightCover.size)
            }
        }
    }

    /**
     * Adds the leftmost column: one full-height cover, or a vertical stack of two or three equal
     * covers, with the outer left corners rounded. It must be the first column added, because
     * children are placed in call order.
     */
    fun addLeftColumn(
        spacingSum: Float, singleWidth: Int,
        leftRoundInfos: LinkedHashMap<String, Int>,
        thumbCovers: List<String>, isTopRound: Boolean = false,
    ) {
        // The map's size decides the layout, so duplicate URLs that collapsed into one entry
        // reduce it.
        val size = leftRoundInfos.size
        // An empty map adds nothing.
        if (size == 0) {
            return
        }
        val covers = leftRoundInfos.keys.toList()
        val singleStack = spacing
        // One cover takes the full coverHeight and rounds both left corners.
        if (size == 1) {
            ShapeableImageView(context).apply {
                layoutParams = LayoutParams(
                    singleWidth,
                    coverHeight,
                )
                // Only a right half-gap, since nothing lies to its left.
                if (layoutParams is LinearLayout.LayoutParams) {
                    (layoutParams as LinearLayout.LayoutParams)
                        .setMargins(0, 0, singleStack.toInt() / 2, 0)
                }
                this.shapeAppearanceModel = this.shapeAppearanceModel.toBuilder()
                    .setTopLeftCornerSize(4.dpToPx())
                    .setBottomLeftCornerSize(4.dpToPx())
                    .build()
                clickListener?.let { imageClickAction ->
                    this.setDebouncedClickListener {
                        // Reports position 0, the position setCoverImages gives a lone left cover.
                        imageClickAction(this, 0, ClickEventType.IMAGE)
                    }
                }
                val loadPlaceholder = RoundedIconDrawable(context)
                this@CoverImageView.addView(this)
                loadCover(covers, thumbCovers, START_INDEX, loadPlaceholder, this)
            }
        } else {
            // Two or three covers go into a vertical LinearLayout that spans the full height.
            LinearLayout(context).apply {
                orientation = VERTICAL
                layoutParams = LayoutParams(
                    singleWidth,
                    coverHeight
                )
                if (layoutParams is LinearLayout.LayoutParams) {
                    (layoutParams as LinearLayout.LayoutParams).setMargins(
                        0,
                        0,
                        singleStack.toInt() / 2,
                        0
                    )
                }
                // Unlike the other columns, this one always divides by its own number of covers,
                // so a left column always fills the height. Example: coverHeight 300, spacingSum
                // 12 and two covers give (300 - 12) / 2 = 144 each, and 144 + 6 + 6 + 144 = 300.
                val top = ((coverHeight - spacingSum) / size).toInt()
                val first = ShapeableImageView(context).apply {
                    layoutParams = LayoutParams(
                        singleWidth,
                        top
                    )
                    if (layoutParams is LinearLayout.LayoutParams) {
                        (layoutParams as LinearLayout.LayoutParams)
                            .setMargins(0, 0, 0, singleStack.toInt() / 2)
                    }
                    // The top cover rounds only the top-left corner.
                    this.shapeAppearanceModel = this.shapeAppearanceModel.toBuilder()
                        .setTopLeftCornerSize(4.dpToPx())
                        .build()
                }
                clickListener?.let { imageClickAction ->
                    first.setDebouncedClickListener {
                        imageClickAction(first, leftRoundInfos.getValue(covers[0]), ClickEventType.IMAGE)
                    }
                }
                this.addView(first)
                // As in addStackedGroup, the middle view exists only for three covers, and the
                // bottom view shows covers[2], or covers[1] when there are two.
                val second: ShapeableImageView?
                if (size == 3) {
                    second = ShapeableImageView(context).apply {
                        layoutParams = LayoutParams(
                            singleWidth,
                            top
                        )
                        if (layoutParams is LinearLayout.LayoutParams) {
                            (layoutParams as LinearLayout.LayoutParams)
                                .setMargins(
                                    0,
                                    singleStack.toInt() / 2,
                                    0,
                                    singleStack.toInt() / 2
                                )
                        }
                    }
                    clickListener?.let { imageClickAction ->
                        second.setDebouncedClickListener {
                            imageClickAction(
                                second, leftRoundInfos.getValue(covers[1]),
                                ClickEventType.IMAGE
                            )
                        }
                    }
                    this.addView(second)
                } else {
                    second = null
                }
                val third = ShapeableImageView(context).apply {
                    layoutParams = LayoutParams(
                        singleWidth,
                        top
                    )
                    if (layoutParams is LinearLayout.LayoutParams) {
                        (layoutParams as LinearLayout.LayoutParams)
                            .setMargins(0, singleStack.toInt() / 2, 0, 0)
                    }
                    // isTopRound also rounds the bottom-right corner, for a cover that forms the
                    // whole bottom row.
                    val margin = if (isTopRound) {
                        this.shapeAppearanceModel.toBuilder()
                            .setBottomLeftCornerSize(4.dpToPx())
                            .setBottomRightCornerSize(4.dpToPx())
                            .build()
                    } else {
                        this.shapeAppearanceModel.toBuilder()
                            .setBottomLeftCornerSize(4.dpToPx())
                            .build()
                    }
                    this.shapeAppearanceModel = margin
                }
                if (size == 3) {
                    clickListener?.let { imageClickAction ->
                        third.setDebouncedClickListener {
                            imageClickAction(
                                third, leftRoundInfos.getValue(covers[2]),
                                ClickEventType.IMAGE
                            )
                        }
                    }
                } else {
                    clickListener?.let { imageClickAction ->
                        third.setDebouncedClickListener {
                            imageClickAction(
                                third, leftRoundInfos.getValue(covers[1]),
                                ClickEventType.IMAGE
                            )
                        }
                    }
                }
                this.addView(third)
                // The column is added after its children are in place and before any image load
                // starts.
                this@CoverImageView.addView(this)
                val loadPlaceholder = RoundedIconDrawable(first.context)
                // Uses the same column-local index mapping as addStackedGroup.
                if (size == 3) {
                    loadCover(covers, thumbCovers, START_INDEX, loadPlaceholder, first)
                    if (second != null) {
                        loadCover(covers, thumbCovers, START_INDEX + 1, loadPlaceholder, second)
                    }
                    loadCover(covers, thumbCovers, START_INDEX + 2, loadPlaceholder, third)
                } else {
                    loadCover(covers, thumbCovers, START_INDEX, loadPlaceholder, first)
                    loadCover(covers, thumbCovers, START_INDEX + 1, loadPlaceholder, third)
                }
            }
        }
    }

    /**
     * Adds the rightmost column: one cover, or a stack of two or three covers with the outer right
     * corners rounded. Its parameter leftRoundInfos holds this column's covers. It must be called
     * after the other columns.
     */
    fun addRightColumn(
        spacingSum: Float, singleWidth: Int,
        leftRoundInfos: LinkedHashMap<String, Int>, thumbCovers: List<String>, totalCount: Int,
    ) {
        val size = leftRoundInfos.size
        if (size == 0) {
            return
        }
        // Cover height divides by totalCount, not by the number of covers, so this column can be
        // shorter than the grid. Example: five covers with coverHeight 300 and spacing 12 give
        // totalCount 2 and (300 - 12) / 2 = 144 for the lone right cover.
        val top = ((coverHeight - spacingSum) / totalCount).toInt()
        val covers = leftRoundInfos.keys.toList()
        val singleStack = spacing
        // The lone cover is one row tall, which is the full height only when totalCount is 1, and
        // rounds both right corners.
        if (size == 1) {
            ShapeableImageView(context).apply {
                layoutParams = LayoutParams(
                    singleWidth,
                    top
                )
                // Only a left half-gap, since nothing lies to its right.
                if (layoutParams is LinearLayout.LayoutParams) {
                    (layoutParams as LinearLayout.LayoutParams)
                        .setMargins(singleStack.toInt() / 2, 0, 0, 0)
                }
                this.shapeAppearanceModel = this.shapeAppearanceModel.toBuilder()
                    .setTopRightCornerSize(4.dpToPx())
                    .setBottomRightCornerSize(4.dpToPx())
                    .build()
                clickListener?.let { imageClickAction ->
                    this.setDebouncedClickListener {
                        // Unlike the left column's lone cover, this one reports the map's position
                        // value.
                        imageClickAction(this, leftRoundInfos.getValue(covers[0]), ClickEventType.IMAGE)
                    }
                }
                val loadPlaceholder = RoundedIconDrawable(context)
                this@CoverImageView.addView(this)
                loadCover(covers, thumbCovers, START_INDEX, loadPlaceholder, this)
            }
        } else {
            LinearLayout(context).apply {
                orientation = VERTICAL
                // The container spans the full coverHeight even when its covers, sized by
                // totalCount, are shorter; the rest stays empty at the bottom.
                layoutParams = LayoutParams(
                    singleWidth,
                    coverHeight
                )
                if (layoutParams is LinearLayout.LayoutParams) {
                    (layoutParams as LinearLayout.LayoutParams).setMargins(
                        singleStack.toInt() / 2,
                        0,
                        0,
                        0
                    )
                }
                // The top cover rounds the top-right corner.
                val first = ShapeableImageView(context).apply {
                    layoutParams = LayoutParams(
                        singleWidth,
                        top
                    )
                    if (layoutParams is LinearLayout.LayoutParams) {
                        (layoutParams as LinearLayout.LayoutParams)
                            .setMargins(0, 0, 0, singleStack.toInt() / 2)
                    }
                    this.shapeAppearanceModel = this.shapeAppearanceModel.toBuilder()
                        .setTopRightCornerSize(4.dpToPx())
                        .build()
                }
                clickListener?.let { imageClickAction ->
                    first.setDebouncedClickListener {
                        imageClickAction(first, leftRoundInfos.getValue(covers[0]), ClickEventType.IMAGE)
                    }
                }
                this.addView(first)
                val second: ShapeableImageView?
                if (size == 3) {
                    second = ShapeableImageView(context).apply {
                        layoutParams = LayoutParams(
                            singleWidth,
                            top
                        )
                        if (layoutParams is LinearLayout.LayoutParams) {
                            (layoutParams as LinearLayout.LayoutParams)
                                .setMargins(
                                    0,
                                    singleStack.toInt() / 2,
                                    0,
                                    singleStack.toInt() / 2
                                )
                        }
                    }
                    clickListener?.let { imageClickAction ->
                        second.setDebouncedClickListener {
                            imageClickAction(
                                second, leftRoundInfos.getValue(covers[1]),
                                ClickEventType.IMAGE
                            )
                        }
                    }
                    this.addView(second)
                } else {
                    second = null
                }
                val third = ShapeableImageView(context).apply {
                    layoutParams = LayoutParams(
                        singleWidth,
                        top
                    )
                    if (layoutParams is LinearLayout.LayoutParams) {
                        (layoutParams as LinearLayout.LayoutParams)
                            .setMargins(
                                0,
                                singleStack.toInt() / 2,
                                0,
                                0
                            )
                    }
                    // The bottom cover rounds the bottom-right corner whether or not it ends at
                    // the grid's bottom.
                    this.shapeAppearanceModel = this.shapeAppearanceModel.toBuilder()
                        .setBottomRightCornerSize(4.dpToPx())
                        .build()
                }
                // The bottom view reports covers[2] with three covers and covers[1] with two.
                if (size == 3) {
                    clickListener?.let { imageClickAction ->
                        third.setDebouncedClickListener {
                            imageClickAction(third, leftRoundInfos.getValue(covers[2]), ClickEventType.IMAGE)
                        }
                    }
                } else {
                    clickListener?.let { imageClickAction ->
                        third.setDebouncedClickListener {
                            imageClickAction(third, leftRoundInfos.getValue(covers[1]), ClickEventType.IMAGE)
                        }
                    }
                }
                this.addView(third)
                // Added at the end of the row, after the left and middle columns.
                this@CoverImageView.addView(this)
                val loadPlaceholder = RoundedIconDrawable(first.context)
                // Uses the same column-local index mapping as the other columns, so thumbCovers
                // must follow the map's key order.
                if (size == 3) {
                    loadCover(covers, thumbCovers, START_INDEX, loadPlaceholder, first)
                    if (second != null) {
                        loadCover(covers, thumbCovers, START_INDEX + 1, loadPlaceholder, second)
                    }
                    loadCover(covers, thumbCovers, START_INDEX + 2, loadPlaceholder, third)
                } else {
                    loadCover(covers, thumbCovers, START_INDEX, loadPlaceholder, first)
                    loadCover(covers, thumbCovers, START_INDEX + 1, loadPlaceholder, third)
                }
            }
        }
    }
}
