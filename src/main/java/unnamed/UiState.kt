/*
 * Screen state: a selected name, empty by default, and an optional archive path.
 */
package unnamed

data class UiState(val selectedName: String = "", val archivePath: String? = null)
