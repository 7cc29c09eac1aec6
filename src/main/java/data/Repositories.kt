package data

/** Names callers import from this package for the repositories in app.publish2. */
typealias UserRepository = app.publish2.AccountRepository
typealias ProfitRepository = app.publish2.ProfitRepository
