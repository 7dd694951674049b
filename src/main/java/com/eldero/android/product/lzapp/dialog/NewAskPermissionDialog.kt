/*
 * Builds a centered dialog with a title, a message and a background image. Its confirm button
 * opens this app's page in system settings, and its close button only dismisses it. The layout is
 * inflated and wired in init, so view and imageView are ready before onCreate sizes the window and
 * the image from the screen width. onSettingsClick repeats the confirm action for callers that
 * hold a dialog reference.
 */
package com.eldero.android.product.lzapp.dialog

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.eldero.android.complat.ScreenUtils
import com.eldero.android.product.R
import com.eldero.android.product.utils.extend.setHeight

@SuppressLint("InflateParams")
class NewAskPermissionDialog(
    context: Context,
    val title: String = "提示",
    val msg: String = "请开启定位信息，否则无法获取定位信息",
    val bg: Int
) : Dialog(context) {

    var view: View

    var imageView: ImageView

    init {
        // Inflated without a parent; the real content size is applied later in onCreate.
        view = LayoutInflater.from(context).inflate(R.layout.jm_dialog_permisnion_new, null)
        view.findViewById<TextView>(R.id.tvConfirm)!!.setOnClickListener {
            // Settings are started before dismissing. The intent carries NEW_TASK, so a
            // non-Activity context can start it.
            context.startActivity(getAppDetailSettingIntent(context))
            dismiss()
        }
        view.findViewById<ImageView>(R.id.ivClose)!!.setOnClickListener {
            dismiss()
        }
        view.findViewById<TextView>(R.id.dialog_tilte_tv)!!.text = title
        view.findViewById<TextView>(R.id.dialog_msg_tv)!!.text = msg
        imageView = view.findViewById<ImageView>(R.id.ivBg)!!
        imageView.setImageResource(bg)
    }

    companion object {
        /** 去设置：打开本应用在系统设置里的详情页，关闭对话框 */
        @JvmStatic
        fun onSettingsClick(context: Context, dialog: NewAskPermissionDialog, view: View) {
            context.startActivity(dialog.getAppDetailSettingIntent(context))
            dialog.dismiss()
        }
    }

    /**
     * Targets the app-details settings screen for this package through a package: URI built from
     * context.packageName.
     */
    private fun getAppDetailSettingIntent(context: Context): Intent {
        val localIntent = Intent()
        localIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        localIntent.action = "android.settings.APPLICATION_DETAILS_SETTINGS"
        localIntent.data =
            Uri.fromParts("package", context.packageName, null)
        return localIntent
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Content wraps its own size; the window attributes set below then fix the actual dialog
        // size.
        setContentView(view, LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT))

        val window = this.window

        window?.setGravity(Gravity.CENTER)
        window?.setBackgroundDrawableResource(android.R.color.transparent)
        val param = window?.attributes
        val screenWidth = ScreenUtils.getScreenWidth()

        // Dialog takes 70% of the screen width; height and image height follow fixed ratios
        val width = (screenWidth * 0.7).toInt()
        param?.width = width
        // For a 1080 px wide screen, width is 756 and height is 756 / 0.7452 = 1014 after
        // truncation.
        param?.height = (width / 0.7452).toInt()

        window?.attributes = param

        // With the same 756 px width, the image height becomes 756 / 1.40 = 540.
        imageView.setHeight((width / 1.40).toInt())
        super.onCreate(savedInstanceState)
    }
}
