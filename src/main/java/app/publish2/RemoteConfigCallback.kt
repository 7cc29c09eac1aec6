package app.publish2

import com.parse.ConfigCallback
import com.parse.ParseConfig
import com.parse.ParseException
import com.evdanix.app.zalnebex.data.model.RemoteConfig
import com.evdanix.app.zalnebex.data.parse.asModel
import kotlinx.coroutines.flow.update

/**
 * 收到新的 ParseConfig 后将其解析为 [RemoteConfig] 并更新仓库中的 StateFlow；
 * 出错不会更新。
 * 参数:
 * - repository: 存放远端配置状态的仓库。
 */
class RemoteConfigCallback(private val repository: RemoteConfigRepository) : ConfigCallback {
    /**
     * 收到远端响应后解析配置并更新仓库状态；出错时忽略更新。
     * 参数:
     * - config: 远端返回的 ParseConfig，成功时必须非空。
     * - e: Parse 异常，非空表示失败。
     */
    override fun done(config: ParseConfig?, e: ParseException?) {
        // Any ParseException leaves the stored snapshot as it was; only a successful response
        // replaces it.
        if (e != null) {
            return
        }
        // The new model replaces the whole snapshot; the previous value is not merged in.
        repository.state.update {
            config!!.asModel
        }
    }
}
