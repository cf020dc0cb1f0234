/*
 * While the observed value is true, the activity window ignores touches. The mask limits each
 * change to FLAG_NOT_TOUCHABLE.
 */
package unnamed

import android.view.WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
import androidx.lifecycle.Observer
import com.bradalia.soccerworldlegacy.MainActivity

class LoadingObserver(private val activity: MainActivity) : Observer<Boolean> {
    override fun onChanged(value: Boolean) {
        activity.window.setFlags(if (value) FLAG_NOT_TOUCHABLE else MainActivity.NO_FLAG, FLAG_NOT_TOUCHABLE)
    }
}
