package app.filepicker

import androidx.compose.material3.SnackbarHostState

// ── اعلان ذخیرهٔ فریم در پوشهٔ خصوصی اپ ──
suspend fun saveFrameCoroutine(stateHolder: SnackbarHostState) {
	// Shows a fixed message and suspends until the snackbar is dismissed.
	stateHolder.showSnackbar(
		"\u0628\u062f\u0648\u0646 \u0627\u062c\u0627\u0632\u0647\u0654 \u0630\u062e\u06cc\u0631\u0647\u200c\u0633\u0627\u0632\u06cc\u060c \u0641\u0631\u06cc\u0645 \u062f\u0631 \u067e\u0648\u0634\u0647\u0654 \u062e\u0635\u0648\u0635\u06cc \u0627\u067e \u0630\u062e\u06cc\u0631\u0647 \u0645\u06cc\u200c\u0634\u0647."
	)
}
