@file:JvmName("ComponentKt")

package app.ui.compose

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/*
 * Pages of the component screen (ui.main.Component in the app). Its pager shows GlobalPaper on
 * page 0 and BuiltinPaper on the other pages (ComposableLambdaSwitch kind 0), and the pages' list
 * rows are ComponentItem (kinds 1 and 2). What the lists held was not recovered: the app's
 * ComponentViewModel holds no state, ComponentItem takes no data and the row lambdas drop the
 * index; so the pages are empty lists here and ComponentItem draws nothing. The JVM name keeps
 * the app's ComponentKt, which the Java restart lambdas (app/actions/ComposableThunk) call.
 */

/** Page 0 of the component screen: the global components. */
@Composable
fun GlobalPaper() {
    LazyColumn(Modifier.fillMaxSize()) {}
}

/** The other pages of the component screen: the built-in components. */
@Composable
fun BuiltinPaper() {
    LazyColumn(Modifier.fillMaxSize()) {}
}

/** One row of a component page; its content was not recovered. */
@Composable
fun ComponentItem() {
}
