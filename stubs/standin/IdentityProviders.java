// Stand-in support, no real counterpart: the outside identity providers the sign-in stand-ins talk
// to, kept in memory. Google (accounts by e-mail, ID tokens), Facebook (accounts by user id, access
// tokens) and the phone network (SMS verification codes). It also says which accounts "this device"
// has: the Google account on the device, the account logged in to the Facebook app and the SIM's
// phone number, which the stand-in FirebaseUI and Facebook screens (KickoffActivity,
// FacebookActivity) use when no account is named.
package standin;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Random;

public final class IdentityProviders {

    public static final String GOOGLE = "google.com";
    public static final String FACEBOOK = "facebook.com";
    public static final String PHONE = "phone";

    private static final String GOOGLE_TOKEN_PREFIX = "stub-google-id-token:";
    private static final String FACEBOOK_TOKEN_PREFIX = "stub-facebook-token:";
    private static final String VERIFICATION_PREFIX = "stub-phone-verification:";

    /** Google accounts by lower-case e-mail. */
    private final Map<String, Identity> google = new HashMap<>();
    /** Facebook accounts by user id. */
    private final Map<String, Identity> facebook = new HashMap<>();
    /** Phone verifications by id: the number and the code sent to it by SMS. */
    private final Map<String, String[]> verifications = new HashMap<>();
    private final Random random = new Random();

    private String deviceGoogleAccount;
    private String deviceFacebookAccount;
    private String devicePhoneNumber;

    private IdentityProviders() {
    }

    public static IdentityProviders get() {
        return AppScoped.get(IdentityProviders.class, IdentityProviders::new);
    }

    // Google

    /** Registers a Google account and makes it the one signed in on this device. */
    public synchronized void addGoogleAccount(String email, String displayName) {
        String key = email.toLowerCase(Locale.US);
        Identity known = google.get(key);
        google.put(key, new Identity(GOOGLE, known != null ? known.providerUid : googleSub(), email, null, displayName, null, null));
        deviceGoogleAccount = email;
    }

    public synchronized String deviceGoogleAccount() {
        return deviceGoogleAccount;
    }

    /**
     * Signs in to Google as {@code email} and returns the ID token Google would give the app. An
     * unknown address becomes a new Google account named after the part before the @.
     */
    public synchronized String googleSignIn(String email) {
        String key = email.toLowerCase(Locale.US);
        if (!google.containsKey(key)) {
            google.put(key, new Identity(GOOGLE, googleSub(), email, null, email.split("@")[0], null, null));
        }
        return GOOGLE_TOKEN_PREFIX + key;
    }

    /** The Google account a token from {@link #googleSignIn} stands for, or null for any other string. */
    public synchronized Identity resolveGoogleIdToken(String idToken) {
        if (idToken == null || !idToken.startsWith(GOOGLE_TOKEN_PREFIX)) return null;
        return google.get(idToken.substring(GOOGLE_TOKEN_PREFIX.length()));
    }

    // Facebook

    /** Registers a Facebook account and makes it the one logged in to the Facebook app on this device. */
    public synchronized void addFacebookAccount(String userId, String name, String email) {
        addFacebookAccount(userId, name, email, null);
    }

    /** As above, with the account's profile picture (null: none). */
    public synchronized void addFacebookAccount(String userId, String name, String email, String photoUrl) {
        facebook.put(userId, new Identity(FACEBOOK, userId, email, null, name, photoUrl, null));
        deviceFacebookAccount = userId;
    }

    public synchronized String deviceFacebookAccount() {
        return deviceFacebookAccount;
    }

    /**
     * Logs in to Facebook as {@code userId} and returns the access token Facebook would give the
     * app. An unknown id becomes a new Facebook account without an e-mail.
     */
    public synchronized String facebookLogIn(String userId) {
        if (!facebook.containsKey(userId)) {
            facebook.put(userId, new Identity(FACEBOOK, userId, null, null, "Facebook user " + userId, null, null));
        }
        return FACEBOOK_TOKEN_PREFIX + userId;
    }

    /** The Facebook account a token from {@link #facebookLogIn} stands for, or null for any other string. */
    public synchronized Identity resolveFacebookToken(String accessToken) {
        if (accessToken == null || !accessToken.startsWith(FACEBOOK_TOKEN_PREFIX)) return null;
        return facebook.get(accessToken.substring(FACEBOOK_TOKEN_PREFIX.length()));
    }

    // Phone

    /** The phone number of this device's SIM, which phone sign-in verifies when none is typed. */
    public synchronized void setDevicePhoneNumber(String phoneNumber) {
        devicePhoneNumber = phoneNumber;
    }

    public synchronized String devicePhoneNumber() {
        return devicePhoneNumber;
    }

    /** "Sends" a six-digit code by SMS to {@code phoneNumber} and returns the verification id. */
    public synchronized String sendSmsCode(String phoneNumber) {
        String verificationId = VERIFICATION_PREFIX + (verifications.size() + 1);
        String code = String.format(Locale.US, "%06d", random.nextInt(1_000_000));
        verifications.put(verificationId, new String[]{phoneNumber, code});
        return verificationId;
    }

    /** The code the SMS of that verification carried, or null for an unknown verification id. */
    public synchronized String smsCode(String verificationId) {
        String[] sent = verifications.get(verificationId);
        return sent == null ? null : sent[1];
    }

    /** The phone account the verification proves, or null if the id is unknown or the code wrong. */
    public synchronized Identity verifyPhone(String verificationId, String code) {
        String[] sent = verifications.get(verificationId);
        if (sent == null || !sent[1].equals(code)) return null;
        return new Identity(PHONE, sent[0], null, null, null, null, sent[0]);
    }

    private String googleSub() {
        return String.format(Locale.US, "1%020d", google.size() + 1);
    }
}
