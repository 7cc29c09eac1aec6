/*
 * Builds the feedback form screen in Compose from a text-field helper, a card inviting users to a
 * chat group, and an entry point that joins a view model to a stateless wrapper. QuestionApp
 * remembers the view model's submit and group-join callbacks so they keep the same reference
 * across recompositions, then passes them to QuestionWrapper. QuestionWrapper holds the four input
 * strings as local state, works out whether any has text, and hands a state object and an action
 * object to Content.
 */
package app.ui.others

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Clear
import androidx.compose.material3.Button
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import modifier.ModifierHelper

/**
 * Single-line field whose label, placeholder and keyboard type come from inputState; the clear
 * button only calls clear, so the caller decides what to reset.
 */
@Composable
fun InputText(inputValue: String, valueChange: (String) -> Unit, inputState: InputState, clear: () -> Unit) {
    OutlinedTextField(
        value = inputValue,
        onValueChange = valueChange,
        modifier = Modifier.fillMaxWidth(),
        label = { Text(inputState.labelText) },
        placeholder = { Text(inputState.placeHolderText, maxLines = 5) },
        trailingIcon = {
            IconButton(onClick = clear) {
                Icon(Icons.Filled.Clear, "清除输入")
            }
        },
        keyboardOptions = KeyboardOptions(keyboardType = inputState.keyboardType),
        maxLines = 1
    )

}
//组件
@Composable
fun QQGroupCard(onClick: () -> Unit) {
    // The background colour is passed as the colour's packed value converted to Long.
    Column(
        modifier = ModifierHelper.withBackground(
                8.0f,
                Modifier.fillMaxWidth(),
                MaterialTheme.colorScheme.primaryContainer.value.toLong()
            )
            .padding(8.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(
            text = "🔔 为了便于我们与您直接沟通，强烈建议您加入我们的官方QQ群，群内直接与开发者面对面沟通，更加及时高效。群号：123456789，点击👇下方按钮可直接加群。",
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            style = MaterialTheme.typography.titleSmall
        )

        Button(onClick = onClick) {
            ButtonLabels2()
        }
    }
}

//入口
@Composable
fun QuestionApp(viewModel: DialogViewModel = hiltViewModel()) {
    val context = LocalContext.current

    // Keyed on viewModel, so a new view model produces a new function reference.
    val submit = remember(viewModel) {
        viewModel::submit
    }

    // Also keyed on context, because the lambda captures it for opening the group.
    val onQQClick = remember(viewModel, context) {
        { viewModel.openGroupQQ(context) }
    }

    QuestionWrapper(submit = submit, onQQClick = onQQClick)
}

@Composable
fun QuestionWrapper(
    submit: (String, String, String, String) -> Unit,
    onQQClick: () -> Unit
) {
    // f, s, t and fo hold title, content, phone and mail; plain remember keeps them only while
    // this composable stays in composition.
    var f by remember { mutableStateOf("") }
    var s by remember { mutableStateOf("") }
    var t by remember { mutableStateOf("") }
    var fo by remember { mutableStateOf("") }
    // True once any field holds text, for example only mail filled gives true.
    val inp = f.isNotEmpty() || s.isNotEmpty() || t.isNotEmpty() || fo.isNotEmpty()

    // The submit action reads f, s, t and fo when it is invoked, so it sends the latest input;
    // clear resets only title and content, leaving phone and mail as typed.
    Scaffold(
        topBar = {
            MyMediumTopAppBar2()
        }
    ) { innerPadding ->
        Content(
            innerPadding = innerPadding,
            state = Questionstate(
                inputTitle = f,
                inputContent = s,
                phoneNumber = t,
                mail = fo,
                canInput = inp,
                group = onQQClick
            ),
            action = QuestionAction(
                first = { f = it },
                sec = { s = it },
                th = { t = it },
                four = { fo = it },
                clear = { f = ""; s = "" },
                submit = { submit(f, s, t, fo) }
            )
        )
    }
}
