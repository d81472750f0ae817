package ir.tapsell.mediation.billboard.internal

import java.util.ArrayList

/**
 * Each event keeps a mutable list so several listeners can register; quarter, half and
 * threeQuarter take no arguments.
 */
internal data class VideoListeners(val sizeChange: ArrayList<SizeChangeFunction>,
                          val firstFrameRender: ArrayList<VideoFirstFrameRenderListener>,
                          val quarter: ArrayList<() -> Unit>,
                          val half: ArrayList<() -> Unit>,
                          val threeQuarter: ArrayList<() -> Unit>,
                          val completion: ArrayList<() -> Unit>,
                          val stateChange: ArrayList<(PlayerView, PlayerState) -> Unit>,
                          val progressChange: ArrayList<PlayerProgressCallback>,
                          val exception: ArrayList<(Throwable?, String) -> Unit>)
