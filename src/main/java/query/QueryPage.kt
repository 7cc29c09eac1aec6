package query

import app.util.PagedLoader
import com.evdanix.app.zalnebex.data.model.Session

/** The logged-in sessions list (DeviceRepository.sessionCache). */
typealias QueryPage = PagedLoader<Session>
