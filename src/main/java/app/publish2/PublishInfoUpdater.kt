/*
 * A function object applied to a PublishInfo whose meaning depends on mode. Mode 0 returns a copy
 * refreshed with counts and user from a fetched ParsePublishUser. Any other mode returns a Boolean
 * telling whether the info has the same id as the PublishInfo in result.
 */
package app.publish2

import com.evdanix.app.zalnebex.data.model.PublishInfo
import com.evdanix.app.zalnebex.data.parse.ParsePublishUser
import com.evdanix.app.zalnebex.data.parse.asModel

class PublishInfoUpdater(
    private val result: RepoResult<*>,
    private val mode: Int
) : (PublishInfo) -> Any {
    override fun invoke(info: PublishInfo): Any {
        return when (mode) {
            0 -> {
                val up = result.data!! as ParsePublishUser
                val uv = up.publish
                val pu = up.asModel
                info.copy(
                    likes = uv.likes,
                    favorites = uv.favorites,
                    users = uv.users,
                    comments = uv.comments,
                    user = pu
                )
            }

            else -> {
                info.id == (result.data!! as PublishInfo).id
            }
        }
    }

}
