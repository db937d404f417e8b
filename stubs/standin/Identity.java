// Stand-in support, no real counterpart: what a sign-in credential proves once checked, the e-mail
// and password itself or the account behind a Google, Facebook or phone token (see
// IdentityProviders). AuthServer signs in, links and re-authenticates with it.
package standin;

public final class Identity {

    /** "password", "google.com", "facebook.com" or "phone", as the Firebase provider ids. */
    public final String providerId;
    /** The account's id at that provider: the e-mail for "password", the phone number for "phone". */
    public final String providerUid;
    public final String email;
    /** Only for "password". */
    public final String password;
    public final String displayName;
    public final String photoUrl;
    public final String phoneNumber;

    public Identity(String providerId, String providerUid, String email, String password,
                    String displayName, String photoUrl, String phoneNumber) {
        this.providerId = providerId;
        this.providerUid = providerUid;
        this.email = email;
        this.password = password;
        this.displayName = displayName;
        this.photoUrl = photoUrl;
        this.phoneNumber = phoneNumber;
    }
}
