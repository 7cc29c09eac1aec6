/*
 * Keeps the current RemoteConfig in a MutableStateFlow that is seeded at construction from any
 * cached ParseConfig. fetchConfig and RemoteConfigCallback both write to that same public state.
 * Readers watch config, a read-only view of the flow.
 */
package app.publish2

import com.parse.ParseConfig
import com.evdanix.app.zalnebex.data.model.RemoteConfig
import com.evdanix.app.zalnebex.data.parse.asModel
import com.evdanix.app.zalnebex.data.parse.defaultUpdateUrls
import app.util.ParseQueries
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

/**
 * 在内存中缓存远端运行时配置并在刷新时解析 ParseConfig。
 *
 * 构造期尝试读取已缓存的 ParseConfig 并构造初始 [RemoteConfig]；仓库暴露只读的 StateFlow。
 */
class RemoteConfigRepository {
    /**
     * 保存当前已解析（已转换为领域模型）的远端配置快照。
     *
     * 若本地无缓存则使用内置默认 URL 列表初始化。
     */
    val state = MutableStateFlow(
        ParseConfig.getCurrentConfig()?.asModel ?: RemoteConfig(updateUrls = defaultUpdateUrls)
    )
    /**
     * 暴露只读的远端配置 StateFlow。
     */
    val config: StateFlow<RemoteConfig> = state.asStateFlow()

    /**
     * 从远端拉取最新 ParseConfig 并解析为 [RemoteConfig] 更新本地状态。
     *
     * 拉取或转换失败时返回当前已知状态。
     */
    suspend fun fetchConfig(): RemoteConfig {
        val task = ParseQueries.await(ParseConfig.getInBackground())
        val result = ParseQueries.toResult(task)
        // A result that is not a success gives null here, so the state is left as it was.
        val configData = result.takeIf { it.success }?.data
        // The state is updated before the model is returned, so collectors of config already see
        // the value the caller gets.
        return configData?.asModel?.also { model ->
            state.update { model }
        } ?: config.value
    }
}
