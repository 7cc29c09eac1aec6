package com.evdanix.app.zalnebex.utils

import app.util.PagedLoader
import com.evdanix.app.zalnebex.data.model.PublishInfo

/** One market list (a tab of the market, a user's publishes). */
typealias QueryPage = PagedLoader<PublishInfo>
