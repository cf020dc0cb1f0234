/*
 * Wraps screen content in a Material theme and a Scaffold, and pads it by the inner padding that
 * Scaffold supplies.
 */
package unnamed

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

@Composable
fun ScaffoldHost(content: @Composable () -> Unit) {
    MaterialTheme {
        Scaffold { Box(Modifier.padding(it)) { content() } }
    }
}
