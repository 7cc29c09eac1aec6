/*
 * Declares an empty view model that keeps only the order repository.
 */
package com.evdanix.app.zalnebex.ui.mineMarket

import androidx.lifecycle.ViewModel

import repository.OrderRepo

class OrderViewModel(private val orderRepo: OrderRepo) : ViewModel() {}
