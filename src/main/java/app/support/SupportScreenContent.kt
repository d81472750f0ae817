/*
 * Composable that draws a centered, vertically scrolling support page: a logo and heading, four
 * contact rows, a quick-feedback section with two more rows, and a closing note on reply time.
 * Every row goes through AppContent.Def with an icon, title, subtitle and a click lambda. Each
 * lambda only passes the given context and one TapGroup constant to TapFx.tap. The screen keeps no
 * state of its own beyond the scroll position and the remembered lambdas. The caller supplies the
 * outer padding and the context used by every click.
 */
package app.support

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.BugReport
import androidx.compose.material.icons.filled.Email
import androidx.compose.material.icons.filled.Public
import androidx.compose.material.icons.filled.Star
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.remember
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.lorvavo.app.R

@androidx.compose.runtime.Composable
fun SupportScreenContent(padding: androidx.compose.foundation.layout.PaddingValues, context: android.content.Context) {
    // The caller's padding and the 16dp side padding come before verticalScroll, so both insets
    // stay fixed while the content scrolls inside them. rememberScrollState keeps the offset
    // across recompositions.
    androidx.compose.foundation.layout.Column(modifier = androidx.compose.ui.Modifier.fillMaxSize().padding(padding).padding(horizontal = 16.dp).verticalScroll(androidx.compose.foundation.rememberScrollState()), horizontalAlignment = androidx.compose.ui.Alignment.CenterHorizontally) {
        Spacer(modifier = androidx.compose.ui.Modifier.height(16.dp))
        // The fixed 96dp size keeps the logo from taking the drawable's own dimensions, and the
        // description lets screen readers announce it.
        androidx.compose.foundation.Image(painter = painterResource(R.drawable.pictime_logo), contentDescription = "لوگوی نمونه‌اپ", modifier = androidx.compose.ui.Modifier.size(96.dp))
        Spacer(modifier = androidx.compose.ui.Modifier.height(12.dp))
        // Column only centers each text block as a whole. TextAlign.Center is what also centers
        // the wrapped lines inside a block.
        Text("💬 ما را در ارتباط نگه دارید", color = MaterialTheme.colorScheme.primary, fontWeight = FontWeight.Bold, textAlign = TextAlign.Center, style = MaterialTheme.typography.titleLarge)
        Spacer(modifier = androidx.compose.ui.Modifier.height(8.dp))
        Text("هر بازخورد، گزارش باگ، یا پیشنهاد ویژگی برای ما ارزشمنده. از کانال‌های زیر با ما در ارتباط باشید:", color = MaterialTheme.colorScheme.onSurfaceVariant, textAlign = TextAlign.Center, style = MaterialTheme.typography.bodyMedium)
        Spacer(modifier = androidx.compose.ui.Modifier.height(24.dp))
        val emailIconValue = Icons.Filled.Email
        // remember keyed on context hands Def the same lambda on every recomposition while the
        // context is unchanged. A new context builds a new lambda, so a stale context is never
        // captured.
        val emailClick: () -> Unit = remember(context) { { app.tap.TapFx.tap(context, app.tap.TapGroup.CONTACT) } }
        app.layout.AppContent.Def(icon = emailIconValue, title = "ایمیل", subtitle = "support@app.example", onClick = emailClick)
        Spacer(modifier = androidx.compose.ui.Modifier.height(8.dp))
        // Both Telegram rows call telegramIcon separately on every composition, because the result
        // is not remembered.
        val telegramIconValue = app.picker.ThemeBind.telegramIcon()
        val telegramClick: () -> Unit = remember(context) { { app.tap.TapFx.tap(context, app.tap.TapGroup.TELEGRAM) } }
        app.layout.AppContent.Def(icon = telegramIconValue, title = "کانال تلگرام", subtitle = "اخبار و به‌روزرسانی‌ها", onClick = telegramClick)
        Spacer(modifier = androidx.compose.ui.Modifier.height(8.dp))
        val chatIconValue = app.picker.ThemeBind.telegramIcon()
        val chatClick: () -> Unit = remember(context) { { app.tap.TapFx.tap(context, app.tap.TapGroup.TELEGRAM_CHAT) } }
        app.layout.AppContent.Def(icon = chatIconValue, title = "پشتیبانی تلگرام", subtitle = "سوال و گفتگوی مستقیم", onClick = chatClick)
        Spacer(modifier = androidx.compose.ui.Modifier.height(8.dp))
        val webIconValue = Icons.Filled.Public
        // removePrefix strips the leading scheme so the subtitle shows only the host. A string
        // without that prefix passes through unchanged. webClick never reads this value.
        val websiteUrl = "https://app.example".removePrefix("https://")
        val webClick: () -> Unit = remember(context) { { app.tap.TapFx.tap(context, app.tap.TapGroup.WEBSITE) } }
        app.layout.AppContent.Def(icon = webIconValue, title = "وب‌سایت", subtitle = websiteUrl, onClick = webClick)
        Spacer(modifier = androidx.compose.ui.Modifier.height(20.dp))
        // fillMaxWidth stretches this heading across the column, so its text sits at the start
        // edge instead of being centered like the rows above.
        Text("✉️ بازخورد سریع", modifier = androidx.compose.ui.Modifier.fillMaxWidth().padding(horizontal = 4.dp), color = MaterialTheme.colorScheme.onSurface, fontWeight = FontWeight.Bold, style = MaterialTheme.typography.titleSmall)
        Spacer(modifier = androidx.compose.ui.Modifier.height(8.dp))
        val bugIconValue = Icons.Filled.BugReport
        val bugClick: () -> Unit = remember(context) { { app.tap.TapFx.tap(context, app.tap.TapGroup.BUG_REPORT) } }
        // This row and the feature row override iconTint. The other four rows leave it to Def's
        // default.
        app.layout.AppContent.Def(icon = bugIconValue, title = "گزارش باگ", subtitle = "اگه به مشکلی برخوردی، اینجا گزارش بده", onClick = bugClick, iconTint = MaterialTheme.colorScheme.error)
        Spacer(modifier = androidx.compose.ui.Modifier.height(8.dp))
        val starIconValue = Icons.Filled.Star
        val starClick: () -> Unit = remember(context) { { app.tap.TapFx.tap(context, app.tap.TapGroup.FEATURE_SUGGEST) } }
        app.layout.AppContent.Def(icon = starIconValue, title = "پیشنهاد ویژگی", subtitle = "ایده‌ای داری که اپ بهتر بشه؟", onClick = starClick, iconTint = MaterialTheme.colorScheme.tertiary)
        Spacer(modifier = androidx.compose.ui.Modifier.height(24.dp))
        Text("تا ۲۴ ساعت پاسخ می‌دهیم 🙌", color = MaterialTheme.colorScheme.onSurfaceVariant, textAlign = TextAlign.Center, style = MaterialTheme.typography.bodySmall)
        // The trailing spacer leaves room below the note when the page is scrolled to its end.
        Spacer(modifier = androidx.compose.ui.Modifier.height(24.dp))
    }
}
