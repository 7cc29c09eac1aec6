/*
 * Acts as a click callback that takes a publish id and shows one of two dialogs, chosen by type.
 */
package app.publish

import androidx.navigation.NavHostController

class NavClickHandler(private val viewModel: PublishViewModel3, private val navController: NavHostController, private val type: Int) : (String) -> Unit {
    override fun invoke(publishId: String) {
        // Type 0 shows DensityHelper and any other value shows OfflineTakedownDialog. Each gets
        // the same repositories and a callback that pops the back stack.
        when(type){
            0 -> {
                DensityHelper(viewModel.dialogRepository, publishId, viewModel.repository).show({ navController.popBackStack() }, false)
            }
            else ->
                OfflineTakedownDialog(viewModel.dialogRepository, publishId, viewModel.repository).show({ navController.popBackStack() }, false)
        }
    }
}
