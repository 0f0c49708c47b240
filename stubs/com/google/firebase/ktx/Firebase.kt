// Stand-in for com.google.firebase.ktx.Firebase (firebase-common-ktx, not served by Maven Central): the object the
// ktx extension properties hang on (Firebase.firestore, Firebase.crashlytics, Firebase.dynamicLinks, ...). Each
// extension is declared in the package the code imports it from.
package com.google.firebase.ktx

object Firebase
