/*
 * Forwards the URL, success callback and activity to the given block and returns its result,
 * adding no logic of its own.
 */
package app.files

import androidx.fragment.app.FragmentActivity
import kotlin.Function2
import kotlin.Function3
import java.io.File

internal fun handleOctetStream(
    block: Function3<String, Function2<File, FragmentActivity, Unit>, FragmentActivity, Unit>,
    url: String,
    onSuccess: Function2<File, FragmentActivity, Unit>,
    activity: FragmentActivity
) = block(url, onSuccess, activity)
