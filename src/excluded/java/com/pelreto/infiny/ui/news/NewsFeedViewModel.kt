/*
 * Holds the state of a news screen with a live video player: flags for loading, mute, player
 * loading, picture-in-picture and casting; the current live video signal and the URL derived from
 * it; the news list; and a foreign-traffic flag. On creation it picks the first configured live
 * video and derives its URL. It then fetches news and IP info in one coroutine, one after the
 * other. setLiveVideoSignal keeps the signal and URL in step, while setLiveVideoUrl replaces only
 * the URL.
 */
package com.pelreto.infiny.ui.news

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.pelreto.infiny.LiveVideoRepository
import com.pelreto.infiny.codebase.AppConfig
import com.pelreto.infiny.codebase.InfinyLiveVideo
import com.pelreto.infiny.codebase.InfinyNewsItem
import com.pelreto.infiny.codebase.InfinyRemoteAPI
import com.pelreto.infiny.codebase.Result
import com.pelreto.infiny.ui.live.AsyncViewModel
import kotlinx.coroutines.launch

class NewsFeedViewModel(application: Application) : AndroidViewModel(application), AsyncViewModel {
    private var liveVideoUrl: String? = null
    private val isLoading = MutableLiveData(false)
    private val isPlayerMuted = MutableLiveData(true)
    private val isPlayerLoading = MutableLiveData(true)
    private val isRunningLiveVideoInPiP = MutableLiveData(false)
    private val isCasting = MutableLiveData(false)
    private val foreignTraffic = MutableLiveData<Boolean>()
    private val liveVideoSignal = MutableLiveData<InfinyLiveVideo>()
    private val news = MutableLiveData<List<InfinyNewsItem>>()

    var playWhenReady = true
    var shouldResumeLiveRadio = true


    init {
        // If the remote config or its live_video list is missing or empty, the signal is null and
        // the URL below is derived from a null signal.
        liveVideoSignal.value = AppConfig.shared.remote?.live_video?.firstOrNull()
        liveVideoUrl = LiveVideoRepository.liveVideoUrl(signal = liveVideoSignal.value, context = getApplication<Application>())
        viewModelScope.launch {
            InfinyRemoteAPI.shared.getInfinyNews("carolina").let {
                if (it is Result.Success) {
                    // A failed result, or a success with null data, leaves news unset. The IP
                    // lookup below still runs.
                    news.value = it.data ?: return@let
                }
            }
            // Runs only after the news request has finished. Any non-success result sets the flag
            // to null.
            foreignTraffic.value = (InfinyRemoteAPI.shared.ipInfo() as? Result.Success)?.data?.isForeignTraffic
        }
    }

    override fun isLoading(): MutableLiveData<Boolean> = isLoading

    fun isPlayerMuted() = isPlayerMuted
    fun isPlayerLoading() = isPlayerLoading
    fun isRunningLiveVideoInPiP() = isRunningLiveVideoInPiP
    fun isCasting() = isCasting

    fun getForeignTraffic() = foreignTraffic
    fun getLiveVideoUrl() = liveVideoUrl
    /**
     * Changes only the URL, so it can differ from the signal until the next setLiveVideoSignal.
     */
    fun setLiveVideoUrl(value: String?) {
        liveVideoUrl = value
    }
    fun getLiveVideoSignal() = liveVideoSignal
    fun getNews() = news

    /**
     * Sets the signal and recomputes the URL from it.
     */
    fun setLiveVideoSignal(signal: InfinyLiveVideo) {
        liveVideoSignal.value = signal
        liveVideoUrl = LiveVideoRepository.liveVideoUrl(signal, getApplication<Application>())
    }
}
