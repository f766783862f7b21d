// Stand-in (Firebase is not served here): the `Firebase` object the ktx extensions hang on.
package com.google.firebase.ktx

object Firebase
