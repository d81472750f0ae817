/*
 * Builds the privacy screen in Compose. PrivacyContent exposes two lambdas that forward to
 * renderPadded and renderCard, so callers can pass them where a padding-aware body or ColumnScope
 * content is expected. renderPadded lays out a scrolling column: spacers, calls on b_2 in a fixed
 * order, and a closing note. renderCard puts a large emoji beside two lines of text. The only
 * state is the scroll position remembered inside renderPadded.
 */
package app.ui.privacy

import android.support.v4.media.session.b_2
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

// Content lambdas of the privacy screen: the scaffold body and the header card's content.
object PrivacyContent {
    /**
     * Passes the caller's PaddingValues to renderPadded unchanged, so the inset is applied inside
     * the column and not by this lambda.
     */
    val PADDED: @Composable (PaddingValues) -> Unit = { padding -> renderPadded(padding) }
    /**
     * renderCard ignores the ColumnScope receiver; the receiver type only lets this lambda fit
     * parameters typed as ColumnScope content.
     */
    val CARD: @Composable ColumnScope.() -> Unit = { renderCard() }
}

@Composable
fun renderPadded(padding: PaddingValues) {
    // Modifier order matters. The caller's padding comes first, then a 16dp horizontal inset, and
    // verticalScroll comes last so the scrolling area sits inside both insets. fillMaxSize before
    // the scroll gives the viewport a bounded height. rememberScrollState keeps the position
    // across recompositions.
    Column(
            Modifier
                .fillMaxSize()
                .padding(padding)
                .padding(horizontal = 16.dp)
                .verticalScroll(rememberScrollState()),
            Arrangement.Top,
            Alignment.Start
        ) {
            Spacer(Modifier.height(8.dp))
            // Called with no arguments ahead of the text blocks; the 12dp spacer after it
            // separates it from the first l call.
            b_2.f()
            Spacer(Modifier.height(12.dp))
            // Each l call passes a short emoji-led string and a longer paragraph, both in Persian.
            // The seven calls run top to bottom in the order written, so reordering them reorders
            // the page.
            b_2.l(
                "📥 چه اطلاعاتی جمع‌آوری می‌کنیم؟",
                "هیچ. پیک‌تایم هیچ اطلاعات شخصی، محتوای فایل، نام عکس، یا متادیتا (مثل لوکیشن، EXIF) رو از گوشی شما به هیچ سرور یا شخص ثالثی ارسال نمی‌کنه. اپ کاملاً روی همون دستگاه شما کار می‌کنه."
            )
            b_2.l(
                "📂 چی روی دستگاه ذخیره می‌شه؟",
                "تنظیمات اپ (مثل سبک شمارهٔ ترجیحی، تقویم‌های فعال، …) در حافظهٔ خصوصی اپ ذخیره می‌شه و فقط همین اپ بهش دسترسی داره. تاریخچهٔ تغییر نام (برای امکان بازگردانی) هم در یه پایگاه دادهٔ محلی نگه‌داری می‌شه. هیچ‌کدوم از این داده‌ها به بیرون فرستاده نمی‌شه."
            )
            b_2.l(
                "🔓 چه دسترسی‌هایی می‌خواد؟",
                "وقتی شما یه پوشهٔ عکس انتخاب می‌کنید، اندروید از سیستم Storage Access Framework یه «اجازهٔ پایدار» به اپ می‌ده — فقط برای اون پوشه‌ای که خودتون انتخاب کردید. اپ به هیچ پوشهٔ دیگه‌ای دسترسی نداره. هر زمان خواستید می‌تونید این اجازه رو از تنظیمات گوشی پس بگیرید."
            )
            b_2.l(
                "📡 ارتباط با اینترنت",
                "نسخهٔ رایگان پیک‌تایم برای دریافت بنر تبلیغ به اینترنت متصل می‌شه. هیچ عکس یا اطلاعات شخصی از این مسیر منتقل نمی‌شه. در نسخهٔ Pro، تبلیغات و ارتباط اینترنتی حذف می‌شه (به‌جز بررسی صحت خرید با پنل بازار)."
            )
            b_2.l(
                "💳 پرداخت Pro",
                "خرید نسخهٔ Pro از طریق سیستم پرداخت درون‌برنامه‌ای بازار انجام می‌شه. ما به اطلاعات کارت یا بانکی شما دسترسی نداریم — همهٔ پرداخت روی پلتفرم بازار اتفاق می‌افته."
            )
            b_2.l(
                "🗑 حذف داده‌ها",
                "هر زمان خواستید می‌تونید: تنظیمات رو از انتهای صفحهٔ Settings ریست کنید، تاریخچه رو از صفحهٔ تاریخچه حذف کنید، یا اپ رو کاملاً حذف کنید (که همهٔ داده‌های محلی اپ پاک می‌شه)."
            )
            b_2.l(
                "📝 تغییرات",
                "اگه این سیاست تغییر کنه، در همین صفحه به‌روزرسانی می‌کنیم. تغییرات مهم رو هم در توضیحات بازار اعلام می‌کنیم."
            )
            // Equal 20dp gaps sit before and after the closing note, keeping it apart from the
            // blocks above and from the scroll end.
            Spacer(Modifier.height(20.dp))
            val typography = MaterialTheme.typography
            // The note uses onSurfaceVariant with bodySmall, which renders it muted compared with
            // the blocks above.
            Text(
                text = "اگه سؤالی در مورد حریم خصوصی دارید، از صفحهٔ «تماس با ما» با ما در ارتباط باشید.",
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                style = typography.bodySmall
            )
            Spacer(Modifier.height(20.dp))
        }
}

@Composable
fun renderCard() {
    // The row has 16dp padding on every side and 12dp between the emoji and the text column.
    // CenterVertically lines the emoji up with the middle of the two text lines.
    Row(
            Modifier.padding(16.dp),
            Arrangement.spacedBy(12.dp),
            Alignment.CenterVertically
        ) {
            val typography = MaterialTheme.typography
            Text(text = "🔒", style = typography.displaySmall)
            // In a Row, fillMaxWidth takes only the width left after the emoji, so long text wraps
            // instead of overflowing the card.
            Column(Modifier.fillMaxWidth()) {
                val colors = MaterialTheme.colorScheme
                Text(
                    text = "اپ خصوصی، بدون ردیابی",
                    color = colors.onPrimaryContainer,
                    fontWeight = FontWeight.Bold,
                    style = typography.titleMedium
                )
                Text(
                    text = "همه چیز روی گوشی شما انجام می‌شه — هیچ داده‌ای به بیرون نمی‌ره",
                    color = colors.onPrimaryContainer,
                    style = typography.bodyMedium
                )
            }
        }
}
