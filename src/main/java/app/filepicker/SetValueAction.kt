package app.filepicker

import androidx.compose.ui.geometry.Rect

// مقدار رو در state ای از holder می‌ذاره که mode انتخاب می‌کنه
class SetValueAction(val holder: HomeNavigator, val mode: Int) :
	(Rect) -> Unit {
	override fun invoke(value: Rect) {
		// A mode of 0 sets width and 1 sets height; any other value, including negatives, sets
		// padding.
		when(mode) {
			0 -> {
				holder.widthState.value = value
			}
			1 -> {
				holder.heightState.value = value
			}
			else -> {
				holder.paddingState.value = value
			}
		}
	}
}
