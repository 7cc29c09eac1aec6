/*
 * Renders each page of a two-tab follow pager by calling Paper with that page's loader, the user
 * info, the page number and the three user callbacks.
 */
package app.ui.compose2

import androidx.compose.foundation.pager.PagerScope
import androidx.compose.runtime.Composer
import app.util.PagedLoader
import com.evdanix.app.zalnebex.data.model.Follow
import com.evdanix.app.zalnebex.data.model.UserInfo

internal class FavFansPagerContent(
    private val firstTab: PagedLoader<Follow>,
    private val secondTab: PagedLoader<Follow>,
    private val userInfo: UserInfo,
    private val onFirstAction: (UserInfo) -> Unit,
    private val onSecondAction: (UserInfo) -> Unit,
    private val onThirdAction: (UserInfo) -> Unit,
) : Function4<PagerScope, Int, Composer, Int, Unit> {
    /**
     * Paper gets the raw page number, so page 1 arrives as 1 together with secondTab.
     */
    override fun invoke(scope: PagerScope, page: Int, composer: Composer, changed: Int) {
        // Page 0 shows the first tab's data, every other page the second tab's.
        Paper(
            if (page == 0) firstTab else secondTab,
            userInfo,
            page,
            onFirstAction,
            onSecondAction,
            onThirdAction
        )
    }
}
