/*
 * Lazily builds the condition node's log line, reporting success or failure from the evaluated
 * boolean.
 */
package nodes;

import kotlin.jvm.functions.Function0;

public final class ConditionDescription implements Function0 {
    public final boolean success;

    public ConditionDescription(boolean success) {
        this.success = success;
    }

    @Override
    public final Object invoke() {
        return "条件执行：".concat(success ? "成功" : "失败");
    }
}
