/*
 * Turns an OkHttp call's outcome into a Boolean on the given LiveData: any response, even an error
 * status, posts true, and an IOException posts false.
 */
package app.meltator.remote

import androidx.lifecycle.MutableLiveData
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response
import java.io.IOException

class ConnectivityCallback(private val liveData: MutableLiveData<Boolean>) : Callback {

    override fun onFailure(call: Call, e: IOException) {
        liveData.postValue(false)
    }

    override fun onResponse(call: Call, response: Response) {
        // The body is never read, so it is closed here to release the connection.
        response.close()
        liveData.postValue(true)
    }
}
