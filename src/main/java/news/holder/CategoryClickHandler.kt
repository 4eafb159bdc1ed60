/*
 * Forwards a click on any view to the owning holder's onClickListener, passing the stored position
 * and category.
 */
package news.holder

import android.view.View
import com.telrenia.android.localnews.network.rsp.NewsTopCategory

class CategoryClickHandler(
    private val owner: DiscoveryItemHolder,
    private val position: Int,
    private val category: NewsTopCategory
) : (View) -> Unit {
    override fun invoke(it: View) {
        owner.onClickListener.invoke(position, category)
    }
}
