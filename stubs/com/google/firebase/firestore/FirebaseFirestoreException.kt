// Stand-in for com.google.firebase.firestore.FirebaseFirestoreException (Cloud Firestore is not served by
// Maven Central): the error a failed Firestore call carries, with its code.
package com.google.firebase.firestore

import com.google.firebase.FirebaseException

class FirebaseFirestoreException(detailMessage: String, val code: Code) : FirebaseException(detailMessage) {
    enum class Code { UNKNOWN, NOT_FOUND }
}
