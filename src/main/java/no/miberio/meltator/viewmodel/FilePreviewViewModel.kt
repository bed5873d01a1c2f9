/*
 * Downloads a file for preview through the repository, which gets fileLiveData and the activity,
 * and passes the file back together with an activity; the success callback then runs on that
 * activity's lifecycle scope once it is started. The result LiveData is only exposed here and is
 * not written by this class.
 */
package no.miberio.meltator.viewmodel

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.withStarted
import androidx.lifecycle.viewModelScope
import app.files.DownloadStatus
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import java.io.File
import no.miberio.meltator.model.MeltaTorNode
import no.miberio.meltator.networking.GraphQLResult
import app.meltator.remote.MeltaTorRepository

class FilePreviewViewModel(val repository: MeltaTorRepository) :
    ViewModel() {

    private val mutableResult: MutableLiveData<GraphQLResult<MeltaTorNode>> = MutableLiveData()
    val result: MutableLiveData<GraphQLResult<MeltaTorNode>> = mutableResult

    var fileLiveData: MutableLiveData<DownloadStatus> = MutableLiveData()

    /**
     * The returned Job belongs to viewModelScope, so the caller can cancel it, and it ends when
     * the view model is cleared.
     */
    fun downloadFileForPreview(url: String, onSuccess: (file: File, activity: FragmentActivity) -> Unit, activity: FragmentActivity): Job =
        viewModelScope.launch {
            // The preview opens on the activity's own scope once it is started, never on one destroyed meanwhile.
            repository.openFile(url, { file, host -> host.lifecycleScope.launch { host.withStarted { onSuccess(file, host) } } }, fileLiveData, activity)
        }
}
