/*
 * Four fixed banner sizes, each holding its width and height in dp.
 */
package ir.tapsell.mediation.ad.request

/**
 * Banner sizes in dp.
 */
enum class BannerSize(val width: Int, val height: Int) {
    BANNER_320_50(320, 50),
    BANNER_320_100(320, 100),
    BANNER_250_250(250, 250),
    BANNER_300_250(300, 250),
}
