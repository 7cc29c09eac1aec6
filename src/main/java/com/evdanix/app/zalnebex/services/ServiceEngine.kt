package com.evdanix.app.zalnebex.services

import app.ads2.AdHelper

/** What ClickerService.engine() gives its callers: the host that starts script runs (runScript). */
class ServiceEngine(val executor: AdHelper)
