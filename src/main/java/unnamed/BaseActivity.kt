/*
 * Supplies the default ViewModel factory to subclasses, so a MainViewModel is built with storage,
 * settings and resource helpers. It uses applicationContext, so the ViewModel holds no reference
 * to an activity.
 */
package unnamed

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import com.bradalia.soccerworldlegacy.MainViewModel

open class BaseActivity : ComponentActivity() {
    override val defaultViewModelProviderFactory
        get() = viewModelFactory {
            initializer {
                MainViewModel(StorageRepositoryImpl(applicationContext), SharedPrefHelper(applicationContext), ResourceProvider())
            }
        }
}
