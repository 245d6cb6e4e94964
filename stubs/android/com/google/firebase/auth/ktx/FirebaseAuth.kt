// Stand-in for Firebase Authentication (not served here; sign-in services are not rebuilt): a plain
// stand-in that lets the app's code run. Any email and password sign in, as no account service
// exists here; the signed-in user lasts for the running process.
package com.google.firebase.auth.ktx

import com.google.android.gms.tasks.Task
import com.google.firebase.ktx.Firebase

class FirebaseUser(val email: String)

class AuthResult(val user: FirebaseUser)

class FirebaseAuth internal constructor() {
    var currentUser: FirebaseUser? = null
        private set

    fun signInWithEmailAndPassword(email: String, password: String): Task<AuthResult> {
        val user = FirebaseUser(email)
        currentUser = user
        return Task(AuthResult(user), null)
    }
}

private val defaultAuth = FirebaseAuth()

val Firebase.auth: FirebaseAuth get() = defaultAuth
