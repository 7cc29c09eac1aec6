package state

/** A downloadable module of the recognition download dialog (AdHelper's download constructor). */
typealias TaskHolder = app.ads2.AdHelper
