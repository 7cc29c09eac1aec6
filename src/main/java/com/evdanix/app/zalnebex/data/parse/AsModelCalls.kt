package com.evdanix.app.zalnebex.data.parse

// The function call form `x.getAsModel()` of the asModel conversions, used by the repositories.
fun ParseScript.getAsModel() = asModel
fun ParseComponent.getAsModel() = asModel
