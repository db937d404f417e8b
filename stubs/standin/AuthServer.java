// Stand-in support, no real counterpart: the Firebase Authentication backend behind the stand-in
// FirebaseAuth, one in-memory account store. It creates anonymous and e-mail accounts, signs in
// with e-mail/password or a checked Google, Facebook or phone identity, links, re-authenticates,
// changes passwords, deletes accounts and records the password-reset e-mails it "sends". Wrong input
// fails with the exception types the real backend gives the SDK. ID tokens are
// "stub-id-token:<uid>", which uidFromIdToken reads back (for the backend replacement).
package standin;

import com.google.firebase.auth.FirebaseAuthException;
import com.google.firebase.auth.FirebaseAuthInvalidCredentialsException;
import com.google.firebase.auth.FirebaseAuthInvalidUserException;
import com.google.firebase.auth.FirebaseAuthUserCollisionException;
import com.google.firebase.auth.FirebaseAuthWeakPasswordException;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.regex.Pattern;

public final class AuthServer {

    /**
     * An ID token here is this prefix followed by the uid. It is neither signed nor ever expires,
     * unlike real Firebase ID tokens, which are signed JWTs valid for one hour. That is why
     * uidFromIdToken can read the uid straight back out.
     */
    public static final String ID_TOKEN_PREFIX = "stub-id-token:";
    public static final String PASSWORD = "password";

    private static final Pattern EMAIL = Pattern.compile("[^@\\s]+@[^@\\s]+\\.[^@\\s]+");
    private static final String UID_CHARS = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789";

    /** One account. Fields change as the user links providers or changes the password. */
    public static final class Account {
        public final String uid;
        public final long creationTimestamp;
        public long lastSignInTimestamp;
        public String email;
        public String password;
        public String displayName;
        public String photoUrl;
        public String phoneNumber;
        public boolean disabled;
        /** Linked providers: provider id to the account's id at that provider. None means anonymous. */
        public final Map<String, String> providers = new LinkedHashMap<>();

        Account(String uid, long now) {
            this.uid = uid;
            this.creationTimestamp = now;
            this.lastSignInTimestamp = now;
        }

        public boolean isAnonymous() {
            return providers.isEmpty();
        }
    }

    private final Map<String, Account> accounts = new LinkedHashMap<>();
    private final List<String> passwordResetEmails = new ArrayList<>();
    private final Random random = new Random();

    private AuthServer() {
    }

    public static AuthServer get() {
        return AppScoped.get(AuthServer.class, AuthServer::new);
    }

    /** The uid in an ID token the stand-in issued, or null if the string is not one. */
    public static String uidFromIdToken(String idToken) {
        if (idToken == null || !idToken.startsWith(ID_TOKEN_PREFIX)) return null;
        String uid = idToken.substring(ID_TOKEN_PREFIX.length());
        return uid.isEmpty() ? null : uid;
    }

    public synchronized Account signUpAnonymously() {
        return newAccount();
    }

    public synchronized Account signUp(String email, String password) throws FirebaseAuthException {
        checkEmail(email);
        checkPassword(password);
        if (accountWithEmail(email) != null) throw emailInUse();
        Account account = newAccount();
        setPassword(account, email, password);
        return account;
    }

    /** Signs in with a checked identity; a Google, Facebook or phone account seen first makes a new account. */
    public synchronized Account signIn(Identity identity) throws FirebaseAuthException {
        Account account;
        if (PASSWORD.equals(identity.providerId)) {
            checkEmail(identity.email);
            account = accountWithEmail(identity.email);
            if (account == null) throw userNotFound();
            if (!identity.password.equals(account.password)) throw wrongPassword();
        } else {
            account = accountWithProvider(identity.providerId, identity.providerUid);
            if (account == null) {
                if (identity.email != null && accountWithEmail(identity.email) != null) {
                    throw new FirebaseAuthUserCollisionException("ERROR_ACCOUNT_EXISTS_WITH_DIFFERENT_CREDENTIAL",
                            "An account already exists with the same email address but different sign-in credentials.");
                }
                account = newAccount();
                addProvider(account, identity);
            }
        }
        if (account.disabled) throw userDisabled();
        account.lastSignInTimestamp = System.currentTimeMillis();
        return account;
    }

    /** Adds the identity's provider to the account; an anonymous account stops being anonymous. */
    public synchronized Account link(String uid, Identity identity) throws FirebaseAuthException {
        Account account = existing(uid);
        if (account.providers.containsKey(identity.providerId)) {
            throw new FirebaseAuthException("ERROR_PROVIDER_ALREADY_LINKED", "User has already been linked to the given provider.");
        }
        if (PASSWORD.equals(identity.providerId)) {
            checkEmail(identity.email);
            checkPassword(identity.password);
            Account owner = accountWithEmail(identity.email);
            if (owner != null && owner != account) throw emailInUse();
            setPassword(account, identity.email, identity.password);
        } else {
            Account owner = accountWithProvider(identity.providerId, identity.providerUid);
            if (owner != null) {
                throw new FirebaseAuthUserCollisionException("ERROR_CREDENTIAL_ALREADY_IN_USE",
                        "This credential is already associated with a different user account.");
            }
            if (identity.email != null) {
                Account emailOwner = accountWithEmail(identity.email);
                if (emailOwner != null && emailOwner != account) throw emailInUse();
            }
            addProvider(account, identity);
        }
        return account;
    }

    /** Checks that the identity is this account's own, as before a password change. */
    public synchronized Account reauthenticate(String uid, Identity identity) throws FirebaseAuthException {
        Account account = existing(uid);
        if (PASSWORD.equals(identity.providerId)) {
            checkEmail(identity.email);
            if (account != accountWithEmail(identity.email)) throw userMismatch();
            if (!identity.password.equals(account.password)) throw wrongPassword();
        } else if (account != accountWithProvider(identity.providerId, identity.providerUid)) {
            throw userMismatch();
        }
        account.lastSignInTimestamp = System.currentTimeMillis();
        return account;
    }

    /**
     * No recent sign-in is needed here. The real backend refuses a password change after a sign-in
     * that is too old, which the SDK reports as FirebaseAuthRecentLoginRequiredException.
     */
    public synchronized void updatePassword(String uid, String password) throws FirebaseAuthException {
        Account account = existing(uid);
        checkPassword(password);
        account.password = password;
        if (account.email != null) account.providers.put(PASSWORD, account.email.toLowerCase(Locale.US));
    }

    /**
     * As with updatePassword, no recent sign-in is needed to delete, unlike the real backend. The
     * account leaves the store, so account(uid) then gives null and idToken, link or a second
     * delete give ERROR_USER_NOT_FOUND.
     */
    public synchronized void delete(String uid) throws FirebaseAuthException {
        existing(uid);
        accounts.remove(uid);
    }

    /** Records a reset e-mail to an address that has an account. */
    public synchronized void sendPasswordResetEmail(String email) throws FirebaseAuthException {
        checkEmail(email);
        if (accountWithEmail(email) == null) throw userNotFound();
        passwordResetEmails.add(email);
    }

    /** The addresses password-reset e-mails went to, oldest first. */
    public synchronized List<String> sentPasswordResetEmails() {
        return Collections.unmodifiableList(new ArrayList<>(passwordResetEmails));
    }

    /**
     * A token is issued for any existing, enabled uid, with no session or refresh token behind it,
     * and it stays valid for as long as the account does.
     */
    public synchronized String idToken(String uid) throws FirebaseAuthException {
        existing(uid);
        return ID_TOKEN_PREFIX + uid;
    }

    /** The account, or null once deleted. */
    public synchronized Account account(String uid) {
        return accounts.get(uid);
    }

    public synchronized Account accountWithEmail(String email) {
        if (email == null) return null;
        for (Account account : accounts.values()) {
            if (email.equalsIgnoreCase(account.email)) return account;
        }
        return null;
    }

    public synchronized List<Account> accounts() {
        return Collections.unmodifiableList(new ArrayList<>(accounts.values()));
    }

    /** Disables the account, as from the Firebase console: it can no longer sign in or get tokens. */
    public synchronized void disable(String uid) {
        Account account = accounts.get(uid);
        if (account != null) account.disabled = true;
    }

    private Account newAccount() {
        StringBuilder uid = new StringBuilder();
        do {
            uid.setLength(0);
            for (int i = 0; i < 28; i++) uid.append(UID_CHARS.charAt(random.nextInt(UID_CHARS.length())));
        } while (accounts.containsKey(uid.toString()));
        Account account = new Account(uid.toString(), System.currentTimeMillis());
        accounts.put(account.uid, account);
        return account;
    }

    private Account existing(String uid) throws FirebaseAuthException {
        Account account = accounts.get(uid);
        if (account == null) throw userNotFound();
        if (account.disabled) throw userDisabled();
        return account;
    }

    private Account accountWithProvider(String providerId, String providerUid) {
        for (Account account : accounts.values()) {
            if (providerUid != null && providerUid.equals(account.providers.get(providerId))) return account;
        }
        return null;
    }

    private static void setPassword(Account account, String email, String password) {
        account.email = email;
        account.password = password;
        account.providers.put(PASSWORD, email.toLowerCase(Locale.US));
    }

    /** Links the provider and fills the profile fields the account does not have yet. */
    private static void addProvider(Account account, Identity identity) {
        account.providers.put(identity.providerId, identity.providerUid);
        if (account.email == null) account.email = identity.email;
        if (account.displayName == null) account.displayName = identity.displayName;
        if (account.photoUrl == null) account.photoUrl = identity.photoUrl;
        if (account.phoneNumber == null) account.phoneNumber = identity.phoneNumber;
    }

    private static void checkEmail(String email) throws FirebaseAuthException {
        if (email == null || !EMAIL.matcher(email).matches()) {
            throw new FirebaseAuthInvalidCredentialsException("ERROR_INVALID_EMAIL", "The email address is badly formatted.");
        }
    }

    private static void checkPassword(String password) throws FirebaseAuthException {
        if (password == null || password.length() < 6) {
            throw new FirebaseAuthWeakPasswordException("ERROR_WEAK_PASSWORD",
                    "The given password is invalid. [ Password should be at least 6 characters ]",
                    "Password should be at least 6 characters");
        }
    }

    private static FirebaseAuthException userNotFound() {
        return new FirebaseAuthInvalidUserException("ERROR_USER_NOT_FOUND",
                "There is no user record corresponding to this identifier. The user may have been deleted.");
    }

    private static FirebaseAuthException userDisabled() {
        return new FirebaseAuthInvalidUserException("ERROR_USER_DISABLED",
                "The user account has been disabled by an administrator.");
    }

    private static FirebaseAuthException userMismatch() {
        return new FirebaseAuthInvalidUserException("ERROR_USER_MISMATCH",
                "The supplied credentials do not correspond to the previously signed in user.");
    }

    private static FirebaseAuthException wrongPassword() {
        return new FirebaseAuthInvalidCredentialsException("ERROR_WRONG_PASSWORD",
                "The password is invalid or the user does not have a password.");
    }

    private static FirebaseAuthException emailInUse() {
        return new FirebaseAuthUserCollisionException("ERROR_EMAIL_ALREADY_IN_USE",
                "The email address is already in use by another account.");
    }
}
