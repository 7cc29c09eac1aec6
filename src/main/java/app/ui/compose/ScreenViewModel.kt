/*
 * Bundles the dialog controller and the publishing, user-info and membership repositories into one
 * ViewModel, exposing each as a read-only property.
 */
package app.ui.compose

import androidx.lifecycle.ViewModel
import app.publish2.DialogController
import app.publish2.PublishRepository
import app.publish2.UserInfoRepository
import app.publish2.VipRepo

class ScreenViewModel(
	val dialogRepo: DialogController,				//弹窗
	val publishRepo: PublishRepository,				//发布脚本
	val userInfoRepo: UserInfoRepository,				//用户信息
	val vipRepo: VipRepo				//会员相关
) : ViewModel()
