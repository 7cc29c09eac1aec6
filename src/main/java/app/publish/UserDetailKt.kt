/*
 * Shows a user's profile screen. UserDetail reads the top-level currentUser, starts a one-time
 * data fetch on its view model and passes that model's values and method references to
 * UserDetailWrapper. The wrapper builds a paged loader for the current user's id. It then shows
 * four counter cards, a follow button and the paged publish list inside one LazyColumn.
 * currentUser must be set before the screen composes, since both functions read it.
 */
package app.publish

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import androidx.navigation.NavHostController
import app.zalnebex.util.FavListHelper
import app.zalnebex.util.rememberScrollTopController
import app.ui.localEntryHost
import app.ui.widgets.CardItemData
import com.evdanix.app.zalnebex.data.model.PublishInfo
import com.evdanix.app.zalnebex.data.model.UserData
import com.evdanix.app.zalnebex.data.model.UserInfo
import com.evdanix.app.zalnebex.utils.QueryPage
import kotlinx.coroutines.coroutineScope

/**
 * A shared mutable global read by both composables. It is not Compose state, so assigning it does
 * not trigger recomposition.
 */
var currentUser:UserInfo? = null


@Composable
fun UserDetail(viewModel: UserProfileViewModel = hiltViewModel()) {
    // With no user set, the screen draws nothing. This also keeps the non-null assertion in
    // UserDetailWrapper from throwing.
    if (currentUser == null) return;
    // Keyed on Unit, the fetch runs once when this composable enters composition, not on each
    // recomposition.
    LaunchedEffect(Unit) {
        coroutineScope {
            viewModel.fetchData()
        }
    }
    UserDetailWrapper(
        viewModel.userData.value,
        viewModel.followState.value,
        viewModel::addFav,
        viewModel::userIsVip,
        viewModel::clickLike,
        viewModel::clickFav,
        viewModel::getQueryPage
    )

}

@Composable
fun UserDetailWrapper(data:UserData?, isFollowing: Boolean?, addFav:()->Unit , isVip: () -> Boolean,
                      clickLike: suspend (Boolean, PublishInfo) -> Unit,
                      clickFav: suspend (Boolean, PublishInfo) -> Unit, getQueryPage: (currentUserId:String) -> QueryPage ) {
    val navController = localEntryHost.current as NavHostController
    // remember has no key, so the loader is built once. If currentUser changes while this screen
    // stays composed, the loader still queries the old id.
    val loader = remember { getQueryPage(currentUser!!.id) }
    val scope = rememberCoroutineScope()
    val listState = rememberLazyListState()
    val scrollTopController = rememberScrollTopController( listState, scope, loader)


    // Each counter of 1000 or more is shown in thousands as a float followed by k, so 1500 becomes
    // 1.5k and 1000 becomes 1.0k. Null data shows 0. The !! is reached only after the null-safe
    // test has found a value of at least 1000.
    val cards = listOf(
        CardItemData("关注", if ((data?.follow ?: 0) >= 1000) "${data!!.follow / 1000f}k" else (data?.follow ?: 0).toString(), {}),
        CardItemData("粉丝", if ((data?.followed ?: 0) >= 1000) "${data!!.followed / 1000f}k" else (data?.followed ?: 0).toString(), {}),
        CardItemData("发布", if ((data?.publish ?: 0) >= 1000) "${data!!.publish / 1000f}k" else (data?.publish ?: 0).toString(), {}),
        CardItemData("获赞", if ((data?.likes ?: 0) >= 1000) "${data!!.likes / 1000f}k" else (data?.likes ?: 0).toString(), {})
    )

    Scaffold(topBar = { app.ui.widgets.TitleBar("用户详情",false) }
    ) { padding ->
        Column(Modifier.padding(padding)) {
            LazyColumn(
                Modifier.fillMaxSize(),
                listState
            ) {
                item {
                    Row(Modifier.fillMaxWidth()) {
                        cards.forEach {
                            app.ui.widgets.CardItem(Modifier.weight(1f), it)
                        }
                    }
                }
                item {
                    // The label follows isFollowing and treats null as not following. A click
                    // calls addFav.
                    TextButton(onClick = addFav) {
                        Text(if (isFollowing == true) "已关注" else "未关注")
                    }
                }
                item {
                    FavListHelper.DrawTableWithNavigation(loader) { item , index , pagedLoader->
                        PublishItem(
                            index,
                            item,
                            isVip(),
                            pagedLoader,
                            clickLike,
                            clickFav,
                            navController
                        )
                    }
                }
            }
        }
    }
}
