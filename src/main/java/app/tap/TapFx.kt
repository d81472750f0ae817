package app.tap

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.widget.Toast

/**
 * Opens the channel of a contact row: the mail app for email, bug reports and feature ideas, the
 * browser (or Telegram) for the links. The first commit names no address: these are placeholders.
 */
object TapFx {
    const val SUPPORT_EMAIL = "support@app.example"
    const val WEBSITE_URL = "https://app.example"
    const val TELEGRAM_CHANNEL_URL = "https://telegram.example/channel"
    const val TELEGRAM_CHAT_URL = "https://telegram.example/chat"

    fun tap(context: Context, group: TapGroup) {
        val intent = when (group) {
            TapGroup.CONTACT -> mail(null)
            TapGroup.BUG_REPORT -> mail("گزارش باگ پیک‌تایم")
            TapGroup.FEATURE_SUGGEST -> mail("پیشنهاد ویژگی برای پیک‌تایم")
            TapGroup.TELEGRAM -> view(TELEGRAM_CHANNEL_URL)
            TapGroup.TELEGRAM_CHAT -> view(TELEGRAM_CHAT_URL)
            TapGroup.WEBSITE -> view(WEBSITE_URL)
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        try {
            context.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            Toast.makeText(context, "برنامه‌ای برای باز کردن این لینک پیدا نشد", Toast.LENGTH_SHORT).show()
        }
    }

    private fun mail(subject: String?): Intent =
        Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:$SUPPORT_EMAIL")).apply {
            if (subject != null) putExtra(Intent.EXTRA_SUBJECT, subject)
        }

    private fun view(url: String): Intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
}
