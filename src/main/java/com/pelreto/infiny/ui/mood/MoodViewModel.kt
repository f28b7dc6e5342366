/*
 * Requests the mood list once, when the view model is created. moods is set only on success. On
 * any other result, a message is printed and moods stays unset.
 */
package com.pelreto.infiny.ui.mood

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.pelreto.infiny.codebase.InfinyRemoteAPI
import com.pelreto.infiny.codebase.Mood
import com.pelreto.infiny.codebase.Result
import kotlinx.coroutines.launch

class MoodViewModel : ViewModel() {
    val moods = MutableLiveData<List<Mood>>()

    init {
        viewModelScope.launch {
            InfinyRemoteAPI.shared.getMoods().let {
                if (it is Result.Success) {
                    moods.value = it.data
                } else {
                    System.out.print("Not handled")
                }
            }
        }
    }
}
