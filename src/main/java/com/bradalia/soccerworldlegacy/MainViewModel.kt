/*
 * Holds the main screen's state: a StateFlow of UiState filled asynchronously with the stored
 * names and bundled archive path, plus LiveData for loading and error events that the activity
 * observes. Init also sets a one-hour minimum Remote Config fetch interval and starts
 * fetchAndActivate, with completion reported to MainCallback.
 */
package com.bradalia.soccerworldlegacy

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.ktx.remoteConfigSettings
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import unnamed.MainCallback
import unnamed.PrefHelper
import unnamed.ResourceProvider
import unnamed.StorageRepository
import unnamed.StorageRepositoryImpl
import unnamed.UiState

class MainViewModel(
    private val storageRepository: StorageRepository,
    private val prefHelper: PrefHelper,
    private val resourceProvider: ResourceProvider
) : ViewModel() {
    private val uiState = MutableStateFlow(UiState())
    val loadingState = MutableLiveData(false)
    val errorEvents = MutableLiveData<ErrorEvent<MainEvent>>()

    val remoteConfig: FirebaseRemoteConfig by lazy { FirebaseRemoteConfig.getInstance() }

    val observeState: StateFlow<UiState>
        get() = uiState.asStateFlow()

    init {
        viewModelScope.launch {
            // update is inline, so the suspending first() can run inside it; if another write wins
            // the compare-and-set, the lambda runs again and reloads.
            uiState.update { state ->
                val names = storageRepository.loadFileNames().first()
                // first .zip archive bundled in the assets' data folder
                val fileName = (storageRepository as StorageRepositoryImpl).context.assets.list("data")
                    ?.firstOrNull { it.endsWith(".zip") }
                    ?.let { "data/$it" }
                state.copy(selectedName = names, archivePath = fileName)
            }
        }
        val remoteConfigSettings = remoteConfigSettings {
            // Fetches within an hour of the last successful one are served from the cached values.
            minimumFetchIntervalInSeconds = 3600L
        }
        remoteConfig.setConfigSettingsAsync(remoteConfigSettings)
        remoteConfig.fetchAndActivate().addOnCompleteListener(MainCallback(this))
    }
}
