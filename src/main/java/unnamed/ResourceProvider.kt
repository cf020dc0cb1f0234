/*
 * An empty class that is passed to MainViewModel and declares no members.
 */
package unnamed

class ResourceProvider
