/*
 * A Hilt view model that only holds the PayOrderRepository the order screen reads from.
 */
package app.ui.compose2

import androidx.lifecycle.ViewModel
import app.publish2.PayOrderRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class OrderViewModel @Inject constructor(val orderRepo:PayOrderRepository):ViewModel() {
}
