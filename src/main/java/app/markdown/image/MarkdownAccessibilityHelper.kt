/*
 * Exposes each parsed markdown block as a virtual accessibility node of the view, so screen
 * readers can read, click and copy single blocks. Node ids are indices into elements, with
 * View.NO_ID as a root that lists one child per element. Actions are answered by sending
 * accessibility events through the view's parent.
 */
package app.markdown.image

import android.content.Context
import android.graphics.Rect
import android.os.Bundle
import android.view.View
import android.view.accessibility.AccessibilityEvent
import android.view.accessibility.AccessibilityNodeInfo
import android.view.accessibility.AccessibilityNodeProvider
import com.tools.android.custom.markdownview.CustomMarkdownView
import com.tools.android.custom.markdownview.CodeBlockElement
import com.tools.android.custom.markdownview.HeadingElement
import com.tools.android.custom.markdownview.HrElement
import com.tools.android.custom.markdownview.ImageElement
import com.tools.android.custom.markdownview.LinkElement
import com.tools.android.custom.markdownview.ListItemElement
import com.tools.android.custom.markdownview.MarkdownBlock
import com.tools.android.custom.markdownview.ParagraphElement
import com.tools.android.custom.markdownview.QuoteElement
import com.tools.android.custom.markdownview.TableBlock

/**
 * Markdown 可访问性助手
 */
class MarkdownAccessibilityHelper(
    private val context: Context,
    private val view: CustomMarkdownView
) {
    /**
     * Ids are indices into this list, so after it is replaced an id from the old list names
     * whatever block now sits at that index, or none.
     */
    var elements: List<MarkdownBlock> = emptyList()

    inner class AccessibilityNodeProviderImpl : AccessibilityNodeProvider() {
        override fun createAccessibilityNodeInfo(virtualViewId: Int): AccessibilityNodeInfo? {
            // The root covers the view itself and its children are ids 0 to size-1, so an empty
            // list gives a root with no children.
            if (virtualViewId == View.NO_ID) {
                // 创建根节点
                return AccessibilityNodeInfo.obtain(view, View.NO_ID).apply {
                    className = CustomMarkdownView::class.java.name
                    packageName = context.packageName
                    setSource(view, View.NO_ID)
                    setParent(view.parentForAccessibility as? View)
                    isScrollable = true
                    contentDescription = "Markdown 内容"

                    // 添加所有元素作为子节点
                    elements.forEachIndexed { index, element ->
                        addChild(view, index)
                    }
                }
            }

            // 创建子节点
            val element = elements.getOrNull(virtualViewId) ?: return null
            // Ids outside the list, including negative ones other than NO_ID, already returned
            // null from getOrNull before this runs.
            return AccessibilityNodeInfo.obtain(view, virtualViewId).apply {
                className = element.javaClass.name
                packageName = context.packageName
                setSource(view, virtualViewId)
                // Every block is attached to the root virtual node, so the tree is flat.
                setParent(view, View.NO_ID)

                // Element bounds are floats and toInt truncates toward zero, e.g. 10.9 becomes 10.
                // They are local to the view, so the screen bounds move by its place on screen.
                val bounds = element.bounds
                val location = IntArray(2)
                view.getLocationOnScreen(location)
                Rect(bounds.left.toInt(), bounds.top.toInt(), bounds.right.toInt(), bounds.bottom.toInt())
                    .let { rect ->
                        setBoundsInParent(Rect(rect))
                        // Each call gets its own copy, so the offset moves only the screen rect: a
                        // left of 10.9 in a view at screen x 100 gives 10 in parent and 110 on
                        // screen.
                        setBoundsInScreen(Rect(rect).apply { offset(location[0], location[1]) })
                    }

                // 设置内容描述
                contentDescription = when (element) {
                    is HeadingElement -> "标题 ${element.level} 级: ${element.text}"
                    is ParagraphElement -> "段落: ${element.text}"
                    is CodeBlockElement -> "代码块: ${element.text}"
                    is TableBlock -> "表格: ${element.rows.size} 行"
                    is ImageElement -> "图片: ${element.alt.ifEmpty { element.src }}"
                    is LinkElement -> "链接: ${element.text} -> ${element.url}"
                    is ListItemElement -> "列表项: ${element.text}"
                    is QuoteElement -> "引用: ${element.text}"
                    is HrElement -> "分割线"
                    else -> "未知元素: $element"
                }

                // 设置可交互性
                if (element is LineContainer) {
                    text = element.text
                }
                // Only links and images are marked clickable; copy is offered for LineContainer
                // elements, which also get their text set above.
                if (element is LinkElement || element is ImageElement) {
                    isClickable = true
                    addAction(AccessibilityNodeInfo.ACTION_CLICK)
                }
                if (element is LineContainer) {
                    addAction(AccessibilityNodeInfo.ACTION_COPY)
                }
            }
        }

        override fun performAction(
            virtualViewId: Int,
            action: Int,
            arguments: Bundle?
        ): Boolean {
            // The root id NO_ID and stale ids find no element and report the action as unhandled.
            val element = elements.getOrNull(virtualViewId) ?: return false

            return when (action) {
                AccessibilityNodeInfo.ACTION_CLICK -> {
                    when (element) {
                        is LinkElement -> {
                            sendEvent(AccessibilityEvent.TYPE_VIEW_CLICKED, "打开链接: ${element.url}")
                        }

                        is ImageElement -> {
                            sendEvent(AccessibilityEvent.TYPE_VIEW_CLICKED, "查看图片: ${element.alt}")
                        }
                    }
                    // Click is reported handled for every block, but an event is sent only for
                    // links and images; nothing here opens the link or image.
                    true
                }

                AccessibilityNodeInfo.ACTION_COPY -> {
                    if (element is LineContainer) {
                        sendEvent(AccessibilityEvent.TYPE_VIEW_TEXT_SELECTION_CHANGED, "复制文本: ${element.text}")
                    }
                    // Copy is reported handled even for other blocks, with no event sent; the
                    // event only announces the text.
                    true
                }

                else -> false
            }
        }
    }

    /**
     * With no parent the event is dropped, and a null text adds nothing to it.
     */
    private fun sendEvent(eventType: Int, text: String?) {
        AccessibilityEvent.obtain(eventType).apply {
            className = CustomMarkdownView::class.java.name
            packageName = context.packageName
            text?.let { this.text.add(it) }
        }.let { event ->
            view.parent?.requestSendAccessibilityEvent(view, event)
        }
    }
}
