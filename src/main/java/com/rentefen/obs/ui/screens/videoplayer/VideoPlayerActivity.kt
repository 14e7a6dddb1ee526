package com.rentefen.obs.ui.screens.videoplayer

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.fragment.NavHostFragment
import com.rentefen.obs.core.model.video.VideoPlayerArgs
import com.rentefen.obs.core.model.video.VideoSessionId
import com.rentefen.obs.core.model.video.VodId
import tv.obs.ovp.bei.R

/**
 * Hosts the player screens of player_nav_graph. The VideoPlayerArgs come in the intent, from the
 * action_video_player navigation action or a deep link: a VOD plays in VodPlayerFragment, a
 * session's sport data alone shows in SportDataWebviewFragment and any other session plays in
 * SessionPlayerFragment.
 */
class VideoPlayerActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_video_player)
        if (savedInstanceState == null) {
            val args = intent.getSerializableExtra(ARG_VIDEO_PLAYER_ARGS) as VideoPlayerArgs
            val navController = (supportFragmentManager.findFragmentById(R.id.playerNavHost) as NavHostFragment).navController
            val graph = navController.navInflater.inflate(R.xml.player_nav_graph)
            graph.startDestination = when {
                args.vodId != null -> R.id.vodPlayer
                args.sportDataOnly -> R.id.sportDataWebview
                else -> R.id.sessionPlayer
            }
            navController.setGraph(graph, intent.extras)
        }
    }

    companion object {
        private const val ARG_VIDEO_PLAYER_ARGS = "videoPlayerArgs"

        fun createIntent(context: Context, sessionId: VideoSessionId): Intent =
            Intent(context, VideoPlayerActivity::class.java)
                .putExtra(ARG_VIDEO_PLAYER_ARGS, VideoPlayerArgs(videoSessionId = sessionId))

        fun createIntentForVideo(context: Context, vodId: VodId): Intent =
            Intent(context, VideoPlayerActivity::class.java)
                .putExtra(ARG_VIDEO_PLAYER_ARGS, VideoPlayerArgs(vodId = vodId))
    }
}
