/*
 * Handles a failed remote-config fetch. In the onComplete role it posts an error event to the view
 * model; in the observer role it shows a toast for that event. The secondary constructor builds
 * the observer-only form, with no view model.
 */
package unnamed

import android.widget.Toast
import androidx.lifecycle.Observer
import com.bradalia.soccerworldlegacy.ErrorEvent
import com.bradalia.soccerworldlegacy.MainActivity
import com.bradalia.soccerworldlegacy.MainEvent
import com.bradalia.soccerworldlegacy.MainViewModel
import com.bradalia.soccerworldlegacy.R
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task

class MainCallback(
    private val viewModel: MainViewModel?,
    private val activity: MainActivity? = null
) : OnCompleteListener<Boolean>, Observer<ErrorEvent<MainEvent>> {
    constructor(activity: MainActivity) : this(null, activity)

    override fun onComplete(task: Task<Boolean>) {
        // Only a failed task counts, so a successful fetch that activates nothing posts no event.
        // postValue delivers the event on the main thread later.
        if (!task.isSuccessful) viewModel?.errorEvents?.postValue(ErrorEvent(MainEvent.REMOTE_CONFIG_FETCH_FAILED))
    }

    override fun onChanged(value: ErrorEvent<MainEvent>) {
        // Taking the content means that an event delivered again, for example after recreation,
        // shows no second toast.
        if (value.getContentIfNotHandled() != null) Toast.makeText(activity, R.string.remote_config_failed, Toast.LENGTH_SHORT).show()
    }
}
