/*
 * Lists the files under assets/data without their last extension (legacy.zip becomes legacy),
 * sorted. A null listing gives an empty list.
 */
package unnamed

import android.content.Context

class StorageRepositoryImpl(val context: Context) : StorageRepository {
    override fun loadFileNames() =
        context.assets.list("data").orEmpty().map { it.substringBeforeLast('.') }.sorted()
}
