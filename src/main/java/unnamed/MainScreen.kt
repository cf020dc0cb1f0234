/*
 * Shows the view model's state as text: the selected name, then the archive path only when it is
 * non-null. collectAsState recomposes on each new state.
 */
package unnamed

import androidx.compose.foundation.layout.Column
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import com.bradalia.soccerworldlegacy.MainActivity

@Composable
fun MainScreen(activity: MainActivity) {
    val state by activity.viewModel.observeState.collectAsState()
    Column {
        Text(state.selectedName)
        state.archivePath?.let { Text(it) }
    }
}
