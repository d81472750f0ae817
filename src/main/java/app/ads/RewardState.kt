/*
 * Ad load progress; only Failed carries a user-facing message.
 */
package app.ads

sealed interface RewardState {
    data object Loading : RewardState

    data object Requested : RewardState

    data class Failed(val message: String) : RewardState
}
