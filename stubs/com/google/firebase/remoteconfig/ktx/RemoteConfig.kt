// Stand-in for Firebase Remote Config's Kotlin extensions.
package com.google.firebase.remoteconfig.ktx

import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings

fun remoteConfigSettings(init: FirebaseRemoteConfigSettings.() -> Unit) =
    FirebaseRemoteConfigSettings().apply(init)
