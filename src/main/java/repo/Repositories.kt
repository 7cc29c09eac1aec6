package repo

/** Names callers import from this package for the repositories in app.publish2. */
typealias UserRepo = app.publish2.AccountRepository
typealias UserInfoRepo = app.publish2.UserInfoRepository
typealias DialogRepository = app.publish2.DialogController
typealias TimeRepo = app.publish2.ServerClock
typealias VipRepo = app.publish2.VipRepo
typealias ConfigRepo = app.publish2.RemoteConfigRepository
typealias FolderRepo = app.publish2.FolderRepository
typealias FollowRepo = app.publish2.FollowRepository
typealias OrderRepo = app.publish2.PayOrderRepository
