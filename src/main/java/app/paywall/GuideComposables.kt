/*
 * Holds ready-made Compose content lambdas for a help screen and for several buttons, stored as
 * vals on an object so callers can pass them straight into content slots. guideContent takes the
 * inner padding a parent layout supplies and renders a scrolling column of question-and-answer
 * items, and every button lambda has a RowScope receiver, the shape button content slots expect.
 * All text is inline Persian literals, so changing the wording means editing this file.
 */
package app.paywall

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.layout.PainterResources

/**
 * Content lambdas for the guide screen and for the settings and paywall buttons.
 */
internal object GuideComposables {

    /** Scrollable list of guide questions and answers, laid out inside the given padding. */
    internal val guideContent: @Composable (PaddingValues) -> Unit = { padding ->
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(padding)
                .padding(horizontal = 16.dp)
                .verticalScroll(rememberScrollState()),
        ) {
            // The 8dp gap at the top and the 24dp gap at the end keep the first and last items off
            // the edges. The modifier chain applies the parent padding before the horizontal 16dp
            // and the scroll, so the insets stay outside the scrolling area.
            Spacer(Modifier.height(8.dp))

            // Each PainterResources.FaqItem takes an emoji, a title and a body text. This one
            // explains that the Download folder can't be picked directly from Android 11 onward,
            // and suggests creating a subfolder inside it.
            PainterResources.FaqItem(
                emoji = "⚠️",
                title = "چرا نمی‌تونم پوشهٔ Download رو انتخاب کنم؟",
                desc = "از اندروید ۱۱ به بعد، گوگل اجازه نمی‌ده اپ‌ها مستقیماً به پوشهٔ Download دسترسی پیدا کنن (برای محافظت از فایل‌های حساس). راه‌حل: یه زیرپوشه داخلش بساز (مثل Download/Pictime) و اون رو انتخاب کن. توی همون پنجرهٔ انتخاب پوشه دکمهٔ «ایجاد پوشه جدید» وجود داره.",
            )

            // Lists which gallery and storage folders can be chosen and which ones may be
            // restricted.
            PainterResources.FaqItem(
                emoji = "📁",
                title = "چه پوشه‌هایی قابل انتخاب هستن؟",
                desc = "اکثر پوشه‌های گالری و فایل: Camera، DCIM، Pictures، WhatsApp Images، Telegram، Eitaa، Shad و هر زیرپوشه‌ای از حافظه داخلی. پوشه‌های Android/data، Android/obb و کارت SD داخلی ممکنه محدود باشن.",
            )

            // The blank lines (\n\n) in the body split it into paragraphs. It covers photo and
            // video metadata dates, last-modified dates for other files, and a date in the file
            // name taking priority.
            PainterResources.FaqItem(
                emoji = "📷",
                title = "تاریخ از کجا خوانده می‌شود؟",
                desc = "برای عکس و ویدیو، تاریخ گرفته‌شدن از EXIF/metadata خوانده می‌شود — کاملاً دقیق.\n\nبرای PDF، ZIP، اسناد Office و «همهٔ فایل‌های دیگر»، تاریخ از «آخرین تغییر» فایل برداشته می‌شود. اگر فایل تازه دانلود یا اسکن شده باشه، دقیقه؛ اگر از گوشی دیگری کپی شده باشه، ممکنه تاریخ روز کپی باشه نه روز ساخت اصلی فایل.\n\nاگر نام فایل خودش حاوی تاریخ به فرمت قابل‌تشخیص باشه (مثل Invoice_2024-03-15.pdf)، اون تاریخ ارجح است.",
            )

            // Describes the switch for all other file types and lists the system and temporary
            // names that are left untouched.
            PainterResources.FaqItem(
                emoji = "📦",
                title = "«همهٔ فایل‌های دیگر» چیه؟",
                desc = "سوییچی در صفحهٔ اصلی که هر نوع فایلی رو در پوشهٔ انتخابی نام‌گذاری می‌کنه — TXT، APK، EPUB، PNG، MP3، یا فرمت‌های سفارشی. تاریخ از «آخرین تغییر» فایل گرفته می‌شه.\n\n🛡 فایل‌های سیستمی هیچ‌وقت تغییر نمی‌کنن: نام‌های مخفی (شروع‌شونده با نقطه)، Thumbs.db، .DS_Store، .nomedia، فایل‌های موقت .tmp و .part.",
            )

            // Warns that framing replaces the original photos and can't be undone, and marks the
            // feature as Pro.
            PainterResources.FaqItem(
                emoji = "🖼",
                title = "فریم چیه و چطور کار می‌کنه؟",
                desc = "فریم یه نوار تاریخ‌دار به حاشیهٔ پایین عکس اضافه می‌کنه. تاریخ به‌علاوه‌ی متن دلخواه شما (مثلاً «تولد ۳ سالگی سارا») روش چاپ می‌شه.\n\n⚠️ توجه: عکس‌های اصلی با نسخهٔ فریم‌دار جای‌گزین می‌شن — این کار قابل برگشت نیست. حتماً اول روی چند عکس آزمایش کن.\n\nاین یه ویژگی Pro هست.",
            )

            // Contrasts renaming in place with writing a renamed copy into a subfolder while the
            // original stays as it is.
            PainterResources.FaqItem(
                emoji = "📂",
                title = "تفاوت «جای‌گزینی در همان پوشه» و «کپی به pictime/»؟",
                desc = "• جای‌گزینی: فایل با نام جدید در همون پوشه می‌مونه. ساده و سریع‌ترین حالت — فقط نام عوض می‌شه.\n\n• کپی به pictime/: یه کپی از فایل با نام جدید در زیرپوشه‌ای به نام pictime داخل پوشهٔ مادر ساخته می‌شه. **فایل اصلی دست‌نخورده می‌مونه** — هم اصلی رو داری، هم نسخهٔ تغییر نام‌خورده.",
            )

            // Points to the rename history in settings, where each batch can be restored.
            PainterResources.FaqItem(
                emoji = "↩️",
                title = "اگه بعد از تغییر نام پشیمون شدم؟",
                desc = "وارد «تاریخچهٔ تغییر نام» در همین تنظیمات شو. هر batch قابل بازگردانی به نام اصلی است.",
            )

            // Tells the user that the ❓ icon in the top bar replays the three-step spotlight
            // guide.
            PainterResources.FaqItem(
                emoji = "🎓",
                title = "می‌خوام راهنمای صفحهٔ اصلی رو دوباره ببینم",
                desc = "روی آیکن ❓ در نوار بالای صفحهٔ اصلی بزن — راهنمای spotlight ۳ مرحله‌ای دوباره نمایش داده می‌شود.",
            )

            Spacer(Modifier.height(24.dp))
        }
    }

    /** Content of the outlined button that resets the settings. */
    internal val resetSettingsButton: @Composable RowScope.() -> Unit = {
        Text(text = "بازگرداندن تنظیمات به حالت اولیه")
    }

    /** Content of the text button that confirms the reset. */
    internal val restoreButton: @Composable RowScope.() -> Unit = {
        Text(
            text = "بازگرداندن",
            color = MaterialTheme.colorScheme.error,
        )
    }

    /**
     * Button content for the cancel action.
     */
    internal val cancelButton: @Composable RowScope.() -> Unit = {
        Text(text = "انصراف")
    }

    /**
     * Button content that offers to restore an earlier purchase.
     */
    internal val restorePurchaseButton: @Composable RowScope.() -> Unit = {
        Text(text = "🔄 بازیابی خرید قبلی")
    }

    /** Content of the button that retries connecting to the market. */
    internal val retryMarketButton: @Composable RowScope.() -> Unit = {
        Text(text = "🔁 تلاش دوباره برای اتصال به بازار")
    }
}
