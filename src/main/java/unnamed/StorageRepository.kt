/*
 * A source of names for the data files the app offers.
 */
package unnamed

interface StorageRepository {
    fun loadFileNames(): List<String>
}
