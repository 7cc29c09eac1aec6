/*
 * Static catalogues of expression functions, grouped as arithmetic, comparison, logic, string,
 * point and miscellaneous lists. Each entry is an ExpFuncData that pairs a display name with the
 * symbol to insert and a minimum argument count.
 */
package app.editor.edit;

import app.collections.factory.ArrayToList;

import java.util.List;

public abstract class ExpressionOperators {
    /**
     * Operators written between or before operands, such as + or !, carry 0, while named functions
     * state how many arguments they need. For example, max needs 2 and abs needs 1.
     */
    public static final List arithmeticOps = ArrayToList.listOf(new ExpFuncData[]{new ExpFuncData("加", "+", 0), new ExpFuncData("减", "-", 0), new ExpFuncData("乘", "*", 0), new ExpFuncData("除", "/", 0), new ExpFuncData("取余", "%", 0), new ExpFuncData("最大值", "max", 2), new ExpFuncData("最小值", "min", 2), new ExpFuncData("绝对值", "abs", 1), new ExpFuncData("取整", "round", 1), new ExpFuncData("向上取整", "ceil", 1), new ExpFuncData("向下取整", "floor", 1)});
    public static final List compareOps = ArrayToList.listOf(new ExpFuncData[]{new ExpFuncData("等于", "=", 0), new ExpFuncData("大于", ">", 0), new ExpFuncData("小于", "<", 0), new ExpFuncData("大于等于", ">=", 0), new ExpFuncData("小于等于", "<=", 0)});
    public static final List logicOps = ArrayToList.listOf(new ExpFuncData[]{new ExpFuncData("与", "&", 0), new ExpFuncData("或", "|", 0), new ExpFuncData("非", "!", 0), new ExpFuncData("异或", "^", 0)});
    /**
     * The symbol & appears in both logicOps and stringOps under different names, so a lookup by
     * symbol alone can match two entries.
     */
    public static final List stringOps = ArrayToList.listOf(new ExpFuncData[]{new ExpFuncData("连接", "&", 0), new ExpFuncData("截取", "sub", 3), new ExpFuncData("长度", "length", 1), new ExpFuncData("包含", "contains", 2), new ExpFuncData("索引", "indexOf", 2), new ExpFuncData("替换", "replace", 3), new ExpFuncData("匹配", "match", 2), new ExpFuncData("提取", "extract", 3)});
    public static final List pointOps = ArrayToList.listOf(new ExpFuncData[]{new ExpFuncData("提取X", "getX", 1), new ExpFuncData("提取Y", "getY", 1)});
    public static final List miscOps = ArrayToList.listOf(new ExpFuncData[]{new ExpFuncData("随机", "random", 1), new ExpFuncData("条件表达式", "? : ", 0)});
}
