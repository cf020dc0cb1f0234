/*
 * Names one-off main-screen events; a failed remote-config fetch posts REMOTE_CONFIG_FETCH_FAILED.
 */
package com.bradalia.soccerworldlegacy

enum class MainEvent {
    REMOTE_CONFIG_FETCH_FAILED
}
