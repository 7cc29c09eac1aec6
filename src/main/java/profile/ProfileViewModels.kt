package profile

/** The user profile screen's view model: follow button (SuspendTask kind 10). */
typealias ProfileViewModel = app.publish.UserProfileViewModel

/** The user profile screen's view model: its publish list (SuspendTask kind 11). */
typealias UserPublishViewModel = app.publish.UserProfileViewModel
