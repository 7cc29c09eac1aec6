package com.evdanix.app.zalnebex

import androidx.compose.ui.unit.IntOffset
import app.expr.parse.OperatorRegistry
import app.expression.eval.VariantConfig
import app.expression.eval.VariantRegistry
import app.node.NodeRegistry
import app.node.ScriptContext
import com.evdanix.app.zalnebex.core.node.ParamType
import com.evdanix.app.zalnebex.core.node.SelectType
import com.evdanix.app.zalnebex.data.model.Component
import com.evdanix.app.zalnebex.data.model.ScriptArg
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The expression language of script node inputs ("{…}" inputs, the assign node), evaluated through
 * OperatorRegistry.evaluate/evaluateAs against the variable registry a running script gives its nodes
 * (ScriptContext → ComponentNode.componentVars). Robolectric is needed for the system variables
 * (android.icu Calendar); the plain Application stands in for MainApplication, which sets Parse up.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ExpressionTest {
    private lateinit var variables: VariantRegistry
    private var nodeCache: NodeRegistry.ScriptCache? = null

    @Before
    fun setUp() {
        // A component's variables as stored in a script ("key:Type=value"), and a script argument.
        val component = Component(
            id = "c1", name = "main", description = "", node = "",
            variants = listOf("a:Int=5", "f:Float=1.5", "s:Text=\"hi\"", "p:Vector2=(3,4)", "b:Bool=true", "n:Int=1")
                .map { VariantConfig.decode(it) },
            exports = emptyList(), outputs = emptyList(), markers = emptyList(), images = emptyList(),
            isFav = false, isSystem = false,
        )
        val args = listOf(ScriptArg("n", ParamType.Int, SelectType.None, emptyList(), "0", "7"))
        variables = ScriptContext(args, component, emptyList()).rootComponent.componentVars
        // A script run sets the node cache (ScriptRuns.start); system variables are read through it.
        nodeCache = NodeRegistry.nodeCache
        NodeRegistry.nodeCache = NodeRegistry.ScriptCache { null }
    }

    @After
    fun tearDown() {
        NodeRegistry.nodeCache = nodeCache
    }

    private fun eval(text: String): Any? = OperatorRegistry.evaluate(variables, text)

    @Test
    fun precedenceAndAssociativity() {
        assertEquals(7, eval("1 + 2 * 3"))
        assertEquals(9, eval("(1 + 2) * 3"))
        // + - and * / % are left-associative
        assertEquals(3, eval("10 - 4 - 3"))
        assertEquals(2, eval("2 * 3 % 4"))
        // a leading - is unary
        assertEquals(2, eval("-3 + 5"))
        // ! chains to the right
        assertEquals(true, eval("!!true"))
        // arithmetic above comparison above & above |
        assertEquals(true, eval("1 + 2 > 2 & 3 < 4"))
        assertEquals(true, eval("true | false & false"))
        // comparison above equality; ! above equality; ^ above &
        assertEquals(true, eval("1 < 2 == true"))
        assertEquals(true, eval("!true = false"))
        assertEquals(false, eval("true ^ false & false"))
        // ? : is below every operator but ",", and nests in either branch
        assertEquals(5, eval("false ? 1 : 2 + 3"))
        assertEquals(2, eval("true ? false ? 1 : 2 : 3"))
        assertEquals(IntOffset(1, 3), eval("(true ? 1 : 2, 3)"))
    }

    @Test
    fun numberOperators() {
        assertEquals(-3, eval("2 - 5"))
        assertEquals(-1, eval("-7 % 3"))
        assertEquals(1.5f, eval("7.5 % 2"))
        // division is done in floating point, even for two ints
        assertEquals(3.5f, eval("7 / 2"))
        assertEquals(0.3f, eval("0.1 + 0.2"))
        assertEquals(-2.5f, eval("-2.5"))
        // quoted number text converts: two quoted ints divide as ints
        assertEquals(7, eval("\"3\" + 4"))
        assertEquals(3, eval("\"7\" / \"2\""))
        assertEquals(true, eval("3 > 2"))
        assertEquals(true, eval("3 >= 3"))
        assertEquals(false, eval("2 < 1"))
        assertEquals(true, eval("2 <= 2.0"))
    }

    @Test
    fun stringAndBooleanOperators() {
        assertEquals("abcd", eval("\"ab\" + \"cd\""))
        assertEquals("a1", eval("\"a\" + 1"))
        // & joins text when a side has no boolean form
        assertEquals("ab1", eval("\"ab\" & 1"))
        assertEquals(true, eval("\"a\" == \"a\""))
        assertEquals(false, eval("\"a\" = \"b\""))
        assertEquals(true, eval("1 != 2"))
        // numbers compare by value; values of different kinds are never equal
        assertEquals(true, eval("1 = 1.0"))
        assertEquals(false, eval("true = 1"))

        assertEquals(false, eval("true & false"))
        assertEquals(true, eval("true && true"))
        assertEquals(true, eval("true | false"))
        assertEquals(false, eval("false || false"))
        assertEquals(false, eval("!true"))
        assertEquals(false, eval("true ^ true"))
        assertEquals(true, eval("\"true\" ^ false"))
        // ! of a value with no boolean form is false when it is not blank
        assertEquals(false, eval("!1"))
    }

    @Test
    fun vectorOperators() {
        assertEquals(IntOffset(4, 6), eval("(1,2)+(3,4)"))
        assertEquals(IntOffset(-2, -3), eval("(1,2) - (3,5)"))
        assertEquals(IntOffset(1, 2), eval("1,2"))
        // "," rounds its floats
        assertEquals(IntOffset(2, 2), eval("1.6, 2.4"))
        // a scalar is rounded and used on both axes
        assertEquals(IntOffset(5, 5), eval("(4,4) + 1.4"))
        assertEquals(IntOffset(5, 5), eval("1 + (4,4)"))
        assertEquals(IntOffset(3, 1), eval("(5,3) - 1.6"))
        assertEquals(IntOffset(8, 7), eval("10 - (2,3)"))
        assertEquals(IntOffset(1, 2), eval("(3,5) * 0.4"))
        assertEquals(IntOffset(6, 10), eval("2 * (3,5)"))
        assertEquals(IntOffset(2, 3), eval("(4,6) / 2"))
        assertEquals(IntOffset(-1, -2), eval("-(1,2)"))
        assertEquals(IntOffset(2, 3), eval("\"(1,2)\" + (1,1)"))
        assertEquals(true, eval("(1,2) == (1,2)"))
    }

    @Test
    fun numberFunctions() {
        assertEquals(5, eval("max(1, 5, 3)"))
        assertEquals(3.5f, eval("max(2, 3.5)"))
        assertEquals(3, eval("min(3, 7)"))
        assertEquals(1.5f, eval("min(2, 1.5)"))
        assertEquals(2, eval("abs(-2)"))
        assertEquals(2.5f, eval("abs(-2.5)"))
        assertEquals(-3, eval("floor(-2.1)"))
        assertEquals(3, eval("ceil(2.1)"))
        // halves go to the even neighbour
        assertEquals(2, eval("round(2.5)"))
        assertEquals(7, eval("round(7)"))
        assertEquals(3, eval("max(abs(-3), 2)"))

        val word = eval("random(\"a b c\")")
        assertTrue("$word", word in setOf("a", "b", "c"))
        val int = eval("random(1, 3)") as Int
        assertTrue("$int", int in 1..2)
        assertEquals(3, eval("random(3, 3)"))
        val float = eval("random(1.5, 2.5)") as Float
        assertTrue("$float", float >= 1.5f && float <= 2.5f)
        val around = eval("random((10,20), (3,5))") as IntOffset
        assertTrue("$around", around.x in 7..13 && around.y in 15..25)
        val near = eval("random((10,20), 2)") as IntOffset
        assertTrue("$near", near.x in 8..12 && near.y in 18..22)
    }

    @Test
    fun textAndVectorFunctions() {
        // the start is clamped into the text; the end is exclusive
        assertEquals("hel", eval("sub(\"hello\", -2, 3)"))
        assertEquals(3, eval("length(\"abc\")"))
        assertEquals(5.0f, eval("length((3,4))"))
        assertEquals(true, eval("contains(\"hello\", \"ell\")"))
        assertEquals(2, eval("indexOf(\"hello\", \"l\")"))
        assertEquals("a#b#", eval("""replace("a1b22", "\d+", "#")"""))
        assertEquals("ab", eval("""replace("a1b22", "\d")"""))
        // match needs the whole text to match
        assertEquals(false, eval("""match("a1", "\d+")"""))
        assertEquals("1 22", eval("""extract("a1b22", "\d+", true)"""))
        assertEquals("1", eval("""extract("a1b22", "\d+", false)"""))
        assertEquals(3, eval("getX((3,4))"))
        assertEquals(6, eval("getY(\"(5,6)\")"))
    }

    @Test
    fun variablesArgumentsAndSystemVariables() {
        assertEquals(6, eval("\$a + 1"))
        assertEquals(3.0f, eval("\$f * 2"))
        assertEquals("hi!", eval("\$s + \"!\""))
        assertEquals(IntOffset(6, 8), eval("\$p * 2"))
        assertEquals(false, eval("!\$b"))
        // $#name is the script argument, apart from the component's variable of the same name
        assertEquals(6, eval("\$#n - \$n"))
        assertEquals(540f, eval("\$屏幕宽度 / 2"))

        // evaluateAs converts the result to the input's type
        assertEquals(3, OperatorRegistry.evaluateAs(variables, "2.5", Int::class))
        assertEquals(7L, OperatorRegistry.evaluateAs(variables, "\$#n", Long::class))
        assertEquals(5.0f, OperatorRegistry.evaluateAs(variables, "\$a", Float::class))
        assertEquals(true, OperatorRegistry.evaluateAs(variables, "\"true\"", Boolean::class))
        assertEquals("(4,5)", OperatorRegistry.evaluateAs(variables, "\$p + (1,1)", String::class))
        assertEquals(IntOffset(3, 4), OperatorRegistry.evaluateAs(variables, "\"(3, 4)\"", IntOffset::class))
    }

    @Test
    fun malformedExpressionsAndTypeErrors() {
        fun error(text: String) = assertThrows(IllegalStateException::class.java) { eval(text) }.message

        assertEquals("表达式错误，无法识别[abc]", error("abc"))
        assertEquals("表达式错误：1 +中的+: 第1", error("1 +"))
        assertEquals("表达式错误：max中的max: 第0", error("max"))
        assertEquals("表达式错误：max(1)中的max: 第0", error("max(1)"))
        assertEquals("表达式错误：\"a\" * 2中的*: 第1", error("\"a\" * 2"))
        assertEquals("表达式错误：1 ? 2 : 3中的?: 第1", error("1 ? 2 : 3"))
        assertEquals("表达式错误：true ? 1中的?: 第1", error("true ? 1"))
        assertEquals("表达式错误：1 | true中的|: 第1", error("1 | true"))
        assertEquals("变量[\$nope]不存在", error("\$nope"))
        assertEquals("变量[\$#nope]不存在", error("\$#nope"))
        // evaluateAs gives null when the value has no form of the asked type
        assertNull(OperatorRegistry.evaluateAs(variables, "(1,2)", Int::class))
        assertNull(OperatorRegistry.evaluateAs(variables, "1", Boolean::class))
        assertNull(OperatorRegistry.evaluateAs(variables, "\"3.5\"", Int::class))
    }
}
