package app.rename2

/**
 * Where the date text sits in the frame.
 */
enum class Alignment {
    Left,
    Center,
    Right,
}
