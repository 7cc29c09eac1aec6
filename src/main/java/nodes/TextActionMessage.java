/*
 * Formats a text-edit result message when invoked.
 */
package nodes;

import kotlin.jvm.functions.Function0;

public final class TextActionMessage implements Function0 {
    public final boolean insert;
    public final boolean success;
    public final String text;

    public TextActionMessage(boolean insert, boolean success, String text) {
        this.insert = insert;
        this.success = success;
        this.text = text;
    }

    @Override
    public final Object invoke() {
        // Example: insert=false, success=true and text "ab" yield "替换文字成功：ab".
        return (insert ? "插入" : "替换") + "文字" +
                (success ? "成功" : "失败") + "：" + text;
    }
}
