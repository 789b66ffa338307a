/*
 * Extension on a_2 returning the Firestore instance bound to the given FirebaseApp.
 */
package app.firestore

import com.google.firebase.FirebaseApp
import com.google.firebase.firestore.FirebaseFirestore
import v2.a_2

fun a_2.getFirestore(app: FirebaseApp): FirebaseFirestore =
    FirebaseFirestore.getInstance(app)
