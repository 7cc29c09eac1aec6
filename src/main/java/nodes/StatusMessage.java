/*
 * Builds a Chinese status line for a node action from a kind, a text and a flag. The string is
 * formatted only when invoke is called.
 */
package nodes;

import kotlin.jvm.functions.Function0;

public final class StatusMessage implements Function0 {
    // 0: launch app, 1: text edit, otherwise: script control
    public final int kind;
    public final String text;
    public final boolean flag;

    public StatusMessage(String text, boolean flag, int kind) {
        this.kind = kind;
        this.text = text;
        this.flag = flag;
    }

    @Override
    public final Object invoke() {
        // Example: kind 0, text "x" and flag true give "启动APP：x, 模式：重启", and flag false gives "恢复"
        // in its place. Any kind other than 0 or 1 falls to the script-control text.
        switch (kind) {
            case 0: {
                String mode = flag ? "重启" : "恢复";
                return "启动APP：" + text + ", 模式：" + mode;
            }
            case 1:
                return (flag ? "插入" : "替换") + "文字：" + text;
            default: {
                String target = flag ? "主脚本" : "当前脚本";
                return "脚本控制：" + text + ", " + target;
            }
        }
    }

    /**
     * This two-argument form fixes kind to 1, the text-edit message, and takes flag before text.
     */
    public StatusMessage(boolean flag, String text) {
        this.kind = 1;
        this.flag = flag;
        this.text = text;
    }
}
