/*
 * Builds the about screen as one scrollable, horizontally centred column: a logo image, a tinted
 * wordmark, a version line, four titled info cards, a rating card and a footer line.
 * AboutScreenContent.invoke takes the scaffold's PaddingValues and lays everything out. Each info
 * card goes through AboutSection, which puts a bold title above a ColumnScope lambda from
 * AboutSingletons inside a full-width card. The rating card's body is a CardContentLambda built
 * from the current Context with case 0, and it runs inside the Card's ColumnScope.
 */
package app.compose

import android.content.Context
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.util.localizeDigits
import com.lorvavo.app.R

/**
 * Screen body, laid out inside the scaffold padding it is given.
 */
object AboutScreenContent {

    @Composable
    operator fun invoke(padding: PaddingValues) {
        // modifier is the bare Modifier companion, so each Spacer and Image starts a fresh chain
        // and no size carries over from one child to the next. The paddings come before
        // verticalScroll, so they inset the scrolling viewport itself and do not scroll away with
        // the content.
        val modifier = Modifier
        // The order here matters. The padding value is applied first, then the 16 horizontal
        // value, then the vertical scroll.
        // The same 16 is used for the side inset, the top spacer and the corner of the rating
        // card.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(padding)
                .padding(horizontal = 16.dp)
                .verticalScroll(rememberScrollState()),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Spacer(modifier.height(16.dp))
            // The second argument is the content description that accessibility services read for
            // the logo.
            Image(
                painterResource(R.drawable.pictime_logo),
                "\u0644\u0648\u06af\u0648\u06cc \u067e\u06cc\u06a9\u200c\u062a\u0627\u06cc\u0645",
                modifier.size(140.dp),
            )
            // With the 16dp top spacer, the 140dp logo and this 12dp gap, the wordmark starts 16 +
            // 140 + 12 = 168dp below the top of the padded area before any scrolling.
            // BlendMode.SrcIn keeps only the drawable's own shape and fills it with the tint.
            Spacer(modifier.height(12.dp))
            // The wordmark is tinted with the theme's primary colour.
            Image(
                painterResource(R.drawable.pictime_wordmark),
                "Pictime",
                modifier.height(48.dp),
                colorFilter = ColorFilter.tint(MaterialTheme.colorScheme.primary, BlendMode.SrcIn),
            )
            Spacer(modifier.height(8.dp))
            // The label is a fixed prefix string followed by the literal "1.1" passed through
            // localizeDigits, so a new version number means editing this literal.
            val versionText = "\u0646\u0633\u062e\u0647\u0654 " + localizeDigits("1.1")
            Text(versionText, color = MaterialTheme.colorScheme.onSurfaceVariant, style = MaterialTheme.typography.bodyMedium)
            Spacer(modifier.height(24.dp))
            // The four info cards share AboutSection's layout and differ only in title and in the
            // ColumnScope lambda taken from AboutSingletons, with a 12dp gap after each.
            AboutSection("\ud83d\udcf7 \u067e\u06cc\u06a9\u200c\u062a\u0627\u06cc\u0645 \u0686\u06cc\u0633\u062a\u061f", AboutSingletons.whatIsSection)
            Spacer(modifier.height(12.dp))
            AboutSection("\u2728 \u0686\u0647 \u06a9\u0627\u0631\u0647\u0627\u06cc\u06cc \u0645\u06cc\u200c\u06a9\u0646\u0647\u061f", AboutSingletons.featuresSection)
            Spacer(modifier.height(12.dp))
            AboutSection("\u26a0\ufe0f \u062f\u0642\u062a \u062a\u0627\u0631\u06cc\u062e \u0641\u0627\u06cc\u0644\u200c\u0647\u0627\u06cc \u063a\u06cc\u0631\u0639\u06a9\u0633", AboutSingletons.dateAccuracySection)
            Spacer(modifier.height(12.dp))
            AboutSection("\ud83d\udd12 \u062d\u0631\u06cc\u0645 \u062e\u0635\u0648\u0635\u06cc", AboutSingletons.privacySection)
            Spacer(modifier.height(12.dp))
            // The rating card's button needs a Context, so it is read from LocalContext at this
            // point of composition and passed to CardContentLambda as its payload.
            val context = LocalContext.current as Context
            // Case 0 makes CardContentLambda draw the rating body and read its payload as a
            // Context, so the index and the payload type must change together.
            val rateCard = CardContentLambda(context, 0)
            Card(
                modifier = Modifier.fillMaxWidth(),
                shape = RoundedCornerShape(16.dp),
                colors = CardDefaults.cardColors(containerColor = MaterialTheme.colorScheme.tertiaryContainer),
            ) { rateCard(this) }
            Spacer(modifier.height(28.dp))
            Text(
                "\u0633\u0627\u062e\u062a\u0647\u200c\u0634\u062f\u0647 \u0628\u0627 \u2764\ufe0f \u0628\u0631\u0627\u06cc \u06a9\u0627\u0631\u0628\u0631\u0627\u0646 \u0641\u0627\u0631\u0633\u06cc\u200c\u0632\u0628\u0627\u0646",
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.bodySmall,
            )
            Spacer(modifier.height(24.dp))
        }
    }
}

/**
 * One card of the about screen: its title in bold, then [content].
 */
@Composable
fun AboutSection(title: String, content: @Composable ColumnScope.() -> Unit) {
    // Each section card spans the full column width, whatever width its content needs.
    Card(modifier = Modifier.fillMaxWidth()) {
        // The 16dp padding insets the title and the body alike, and content() runs in this inner
        // Column's scope, so its children stack below the title and the 8dp gap.
        Column(Modifier.padding(16.dp)) {
            Text(title, fontWeight = FontWeight.Bold, style = MaterialTheme.typography.titleMedium)
            Spacer(Modifier.height(8.dp))
            content()
        }
    }
}
