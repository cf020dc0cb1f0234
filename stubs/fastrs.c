/* Stand-in for the app native library fastrs: nothing here, it only loads. */
