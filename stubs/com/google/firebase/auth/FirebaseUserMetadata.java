// Stand-in for com.google.firebase.auth.FirebaseUserMetadata (Firebase Auth): when the account was
// made and last signed in, in milliseconds since the epoch.
package com.google.firebase.auth;

public interface FirebaseUserMetadata {

    long getCreationTimestamp();

    long getLastSignInTimestamp();
}
