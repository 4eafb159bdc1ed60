/*
 * Shows safety report figures per crime category as cards in a three-column grid inside this
 * FrameLayout. setReportData records the page, city and period, then replaces the adapter's items
 * and rebinds every card; an empty list is swapped for zero-count placeholder entries. Category
 * names come from a crime-type config parsed from MMKV JSON when the view is built, or else from
 * CrimeMapLookups string resources, and ReportAdapter picks between the two for each item.
 * GridItemDecoration spaces the cards and draws short vertical dividers between columns and
 * horizontal rules between rows.
 */
package com.telrenia.android.localnews.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.dao.ClickActionHandler
import app.location.CityLocator
import app.maps.eventnews.CrimeMapLookups
import app.util5.setDebouncedClickListener
import com.telrenia.android.localnews.R
import com.telrenia.android.localnews.model.City
import com.telrenia.android.localnews.network.req.CrimeTypeConfig
import com.telrenia.android.localnews.network.rsp.SafetyCityReport
import com.telrenia.android.localnews.ui.R as UiR
import com.google.gson.Gson
import com.tencent.mmkv.MMKV
import androidx.viewbinding.ViewBindings
import ui.binding.CardItemBinding2

class SafetyReportGridView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = DEFAULT_VALUE,
) : FrameLayout(context, attrs, defStyleAttr) {

    companion object {
        const val DEFAULT_VALUE = 0
    }

    /**
     * Maps a config topCategory key to its display name; filled once in init from crimeTypeConfig
     * and read by onBindViewHolder only when that config exists.
     */
    private val categoryNames = LinkedHashMap<String, String>()

    /**
     * Page, city and period of the shown data; they keep these defaults until setReportData
     * overwrites all four together.
     */
    var pageIndex = 1
    var city = CityLocator.getCurrentCity()
    var periodYear = 1
    var periodMonth = 1

    inner class ReportViewHolder(
        val binding: CardItemBinding2,
    ) : RecyclerView.ViewHolder(binding.root) {

        /**
         * Reassigned on every bind, so a recycled holder always carries the report it currently
         * shows.
         */
        var report: SafetyCityReport? = null

        init {
            // Registered once per holder, not per bind; the handler receives the holder itself
            // rather than a report, and report is refreshed on each bind.
            binding.layout.setDebouncedClickListener(
                ClickActionHandler(3, this, this@SafetyReportGridView)
            )
        }
    }

    inner class ReportAdapter : RecyclerView.Adapter<ReportViewHolder>() {

        val items = ArrayList<SafetyCityReport>()

        override fun getItemCount(): Int = items.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ReportViewHolder {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.item_safety_report, parent, false)
            // 依次查找子 View，记录当前查找的 ID 以便缺失时报错
            var missingId = R.id.cl_content
            val clContent = ViewBindings.findChildViewById<View>(view, missingId) as ConstraintLayout?
            if (clContent != null) {
                missingId = R.id.iv
                val iv = ViewBindings.findChildViewById<View>(view, missingId) as AppCompatImageView?
                if (iv != null) {
                    missingId = R.id.iv_icon
                    val ivIcon = ViewBindings.findChildViewById<View>(view, missingId) as AppCompatImageView?
                    if (ivIcon != null) {
                        missingId = R.id.tv_count
                        val tvCount = ViewBindings.findChildViewById<View>(view, missingId) as AppCompatTextView?
                        if (tvCount != null) {
                            missingId = R.id.tv_name
                            val tvName = ViewBindings.findChildViewById<View>(view, missingId) as AppCompatTextView?
                            if (tvName != null) {
                                // Reached only when all five children were found; the cast also
                                // requires the inflated root to be a CardView.
                                val binding = CardItemBinding2(
                                    view as CardView, clContent, iv, ivIcon, tvCount, tvName
                                )
                                return ReportViewHolder(binding)
                            }
                        }
                    }
                }
            }
            // missingId still holds the ID of the first lookup that returned null, so the message
            // names that view, e.g. R.id.iv_icon when cl_content and iv were found but iv_icon was
            // not.
            val resourceName = view.resources.getResourceName(missingId)
            throw NullPointerException("Missing required view with ID: $resourceName")
        }

        override fun onBindViewHolder(holder: ReportViewHolder, position: Int) {
            val item = items[position]
            holder.report = item
            holder.binding.apply {

                titleView.setText(item.count.toString())

                countView.apply {
                    // Without a config the label comes from the built-in resource map; a key with
                    // no entry maps to 0 and falls back to showing topCategory unchanged.
                    if (crimeTypeConfig == null) {
                        val nameId = CrimeMapLookups.crimeTypeLabels[item.topCategoryKey] ?: 0
                        text = if (nameId == 0) item.topCategory else this@SafetyReportGridView.context.getString(nameId)
                    } else {
                        // With a config, only keys listed in it have names; any other key yields
                        // null text.
                        text = categoryNames[item.topCategoryKey]
                    }
                }

                // A key missing from the icon map gives resource ID 0.
                val iconId = CrimeMapLookups.crimeTypeIcons[item.topCategoryKey] ?: 0

                imageSecond.apply {
                    setImageResource(iconId)
                }

                imageFirst.apply {
                    // changeFlag -1 and 1 pick the decline and rise icons; every other value,
                    // including 0, shows no_change.
                    when (item.changeFlag) {
                        -1 -> setImageResource(R.drawable.decline)
                        1 -> setImageResource(R.drawable.rise)
                        else -> setImageResource(R.drawable.no_change)
                    }
                }
            }
        }

    }

    /**
     * All sizes are dp scaled by the screen density, so at density 2 the line is 2 px wide, the
     * divider 76 px tall and the gap 10 px.
     */
    inner class GridItemDecoration(context: Context) : RecyclerView.ItemDecoration() {

        private val density = context.resources.displayMetrics.density

        private val lineWidth = (1 * density).toInt()
        private val dividerHeight = (38 * density).toInt()
        private val dividerSpacing = (5 * density).toInt()
        /**
         * Vertical spacing reuses the horizontal gap and is split evenly above and below each
         * item.
         */
        private val verticalSpacing = dividerSpacing

        private val fillPaint = Paint().apply {
            color = ContextCompat.getColor(context, UiR.color.c3)
            style = Paint.Style.FILL
        }
        /**
         * strokeWidth here only sets the thickness of the row rule, which onDraw draws as a filled
         * rect.
         */
        private val strokePaint = Paint().apply {
            color = ContextCompat.getColor(context, UiR.color.c3)
            style = Paint.Style.FILL
            strokeWidth = 1 * density
        }

        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
        ) {
            // Works only with a GridLayoutManager; with any other manager no offsets are added.
            val layoutManager = parent.getLayoutManager() as? GridLayoutManager ?: return
            val spanCount = layoutManager.spanCount
            val position = parent.getChildAdapterPosition(view)

            // Views without an adapter position get no offsets.
            if (position == RecyclerView.NO_POSITION) {
                return
            }
            outRect.top = verticalSpacing / 2
            outRect.bottom = verticalSpacing / 2
            // 计算当前项在列中的位置
            val column = (position + 1) % spanCount
            // column is 0 only for the last item of a row: with 3 spans, positions 2, 5 and 8 give
            // 0 while 0 and 1 give 1 and 2; this holds only while every item spans one column.
            if (column != 0) {
                outRect.right = dividerSpacing
            } else {
                outRect.right = 0 // 每行最后一个 item 右边无 Margin
            }
        }

        override fun onDraw(
            c: Canvas,
            parent: RecyclerView,
            state: RecyclerView.State
        ) {
            val layoutManager = parent.getLayoutManager() as? GridLayoutManager ?: return
            val spanCount = layoutManager.spanCount

            // First pass draws a vertical bar in the gap to the right of each visible item except
            // the last of its row, using the same column test as getItemOffsets.
            val childCount = parent.getChildCount()
            for (i in 0 until childCount) {
                val child = parent.getChildAt(i)
                val position = parent.getChildAdapterPosition(child)
                if (position == RecyclerView.NO_POSITION) {
                    continue
                }
                val column = (position + 1) % spanCount
                if (column != 0) { // 每行最后一个子项不绘制
                    // The bar is centered in the gap: at density 2, left is child.right + (10 - 2)
                    // / 2, i.e. 4 px past the child, and it is centered vertically on the child's
                    // height.
                    val left: Int = child.getRight() + (dividerSpacing - lineWidth) / 2
                    val top: Int = child.getTop() + (child.getHeight() - dividerHeight) / 2
                    val right = left + lineWidth
                    val bottom = top + dividerHeight
                    c.drawRect(
                        left.toFloat(),
                        top.toFloat(),
                        right.toFloat(),
                        bottom.toFloat(),
                        fillPaint
                    )
                }
            }

            // rowCount rounds up: 7 items in 3 columns give (7 + 2) / 3 = 3 rows, so rules are
            // drawn under rows 0 and 1 only.
            val totalItemCount = state.itemCount
            val rowCount = (totalItemCount + spanCount - 1) / spanCount

            // 存储每行的第一个和最后一个子项
            val rowFirstViews = mutableMapOf<Int, View>()
            val rowLastViews = mutableMapOf<Int, View>()

            for (i in 0 until childCount) {
                val child = parent.getChildAt(i)
                val position = parent.getChildAdapterPosition(child)
                if (position == RecyclerView.NO_POSITION) {
                    continue
                }
                // Children are visited in layout order, so the first child seen for a row is kept
                // as its first view while each later one overwrites its last view.
                val row = position / spanCount
                if (row !in rowFirstViews) {
                    rowFirstViews[row] = child
                }
                rowLastViews[row] = child
            }
            val leftOffset = 9 * density
            for (row in 0 until rowCount - 1) { // 最后一行不绘制
                val firstChild = rowFirstViews[row]
                // Rows with no visible child, such as those scrolled off screen, are skipped.
                val lastChild = rowLastViews[row] ?: continue
                if (firstChild != null) {
                    // The rule is inset 9 dp from both ends of the row and centered in the gap
                    // between rows, since each item adds half the spacing below and half above.
                    val left: Float = firstChild.getLeft() + leftOffset
                    val right: Float = lastChild.getRight() - leftOffset
                    val y: Float = lastChild.getBottom() + verticalSpacing / 2f
                    val top: Float = y - strokePaint.getStrokeWidth() / 2f
                    val bottom: Float = top + strokePaint.getStrokeWidth()
                    c.drawRect(left, top, right, bottom, strokePaint)
                }
            }

        }

    }

    private val adapter = ReportAdapter()

    /**
     * Read at construction: a missing MMKV value or a read error becomes an empty string, which
     * Gson parses to null, and any parse error also yields null, so every use must handle a null
     * config.
     */
    private val crimeTypeConfig: CrimeTypeConfig? =
        try {
            val json = try {
                MMKV.defaultMMKV().decodeString("KEY_CRIME_TYPE_CONFIG") ?: ""
            } catch (e: Exception) {
                e.toString()
                ""
            }
            Gson().fromJson(json, CrimeTypeConfig::class.java)
        } catch (e: Exception) {
            e.toString()
            null
        }


    /**
     * Kotlin runs property initializers and init blocks in file order, so this block sees
     * crimeTypeConfig and adapter already set; moving it above them would read them before
     * assignment.
     */
    init {
        val recyclerView = RecyclerView(context).apply {
            layoutManager = GridLayoutManager(context, 3)
            addItemDecoration(GridItemDecoration(context))
        }
        this.addView(recyclerView)

        recyclerView.adapter = adapter

        // A later entry with the same topCategory overwrites the earlier name.
        crimeTypeConfig?.list?.forEach { category ->
            categoryNames[category.topCategory] = category.name
        }


    }

    fun setReportData(
        pageIndex: Int,
        city: City,
        periodYear: Int,
        periodMonth: Int,
        list: List<SafetyCityReport>
    ) {
        this.pageIndex = pageIndex
        this.city = city
        this.periodYear = periodYear
        this.periodMonth = periodMonth

        // An empty list still fills the grid with zero-count entries, one per known category.
        if (list.isEmpty()) {
            val tempList = ArrayList<SafetyCityReport>()


            // 生成默认列表（附带名称）
            if (crimeTypeConfig == null) {
                // Every label key except "all" becomes a placeholder, with the key passed for both
                // category fields.
                CrimeMapLookups.crimeTypeLabels.keys.forEach { key ->
                    if (key != "all") {
                        tempList.add(SafetyCityReport(key, key, 0, 0))
                    }
                }
            } else {
                // A config whose list is null leaves the grid empty.
                crimeTypeConfig.list?.forEach { category ->
                    tempList.add(SafetyCityReport(category.topCategory, category.topCategory, 0, 0))
                }
            }

            adapter.items.apply {
                clear()
                addAll(tempList)
            }
            // notifyDataSetChanged rebinds every card, since the whole list was replaced.
            adapter.notifyDataSetChanged()
        } else {
            adapter.items.apply {
                clear()
                addAll(list)
            }
            adapter.notifyDataSetChanged()
        }

    }


}
