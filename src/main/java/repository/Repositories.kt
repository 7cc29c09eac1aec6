/*
 * Maps the repository names used in this package onto classes in app.publish2. An alias adds no
 * type of its own, so a value passes between any two names without conversion.
 */
package repository

/** Names callers import from this package for the repositories in app.publish2. */
typealias UserRepo = app.publish2.AccountRepository
/**
 * The same AccountRepository as UserRepo, so code written against either name gets one type.
 */
typealias UserRepository = app.publish2.AccountRepository
typealias UserInfoRepo = app.publish2.UserInfoRepository
typealias UserInfoRepository = app.publish2.UserInfoRepository
typealias DialogRepository = app.publish2.DialogController
typealias TimeRepo = app.publish2.ServerClock
typealias VipRepo = app.publish2.VipRepo
typealias ConfigRepo = app.publish2.RemoteConfigRepository
typealias VersionRepo = app.publish2.VersionChecker
typealias FolderRepo = app.publish2.FolderRepository
/**
 * FolderRepo and FolderRepository are one type, as are the two Profit names and the two UserInfo
 * names.
 */
typealias FolderRepository = app.publish2.FolderRepository
typealias DeviceRepo = app.publish2.DeviceRepository
typealias OrderRepo = app.publish2.PayOrderRepository
typealias ProfitRepo = app.publish2.ProfitRepository
typealias ProfitRepository = app.publish2.ProfitRepository
typealias InviteRepo = app.publish2.InviteManager
typealias FollowRepo = app.publish2.FollowRepository
typealias TutorialRepo = app.publish2.TutorialCache
