// Stand-in for Firebase Dynamic Links (com.google.firebase.dynamiclinks.internal.CreateShortDynamicLinkImpl).
package b.i.d.v.e;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The short-link request: the long link is the given dynamicLink, or the domain prefix with every
 * link parameter as a query parameter; the short link is the domain prefix plus a 17-character
 * code derived from the long link.
 */
public class i_2 {

    private static final String ALPHABET = "0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz";
    private static final int CODE_LENGTH = 17;

    private final Bundle builderParameters;

    public i_2(Bundle builderParameters) {
        this.builderParameters = builderParameters;
    }

    /** The long link; throws IllegalArgumentException when the parameters can't make one. */
    public Uri longLink() {
        Uri dynamicLink = builderParameters.getParcelable("dynamicLink");
        if (dynamicLink != null) {
            return dynamicLink;
        }
        String prefix = builderParameters.getString("domainUriPrefix");
        if (TextUtils.isEmpty(prefix)) {
            throw new IllegalArgumentException("FDL domain is missing. Set with setDomainUriPrefix() or setDynamicLinkDomain().");
        }
        Bundle parameters = builderParameters.getBundle("parameters");
        if (parameters == null || parameters.get("link") == null) {
            throw new IllegalArgumentException("Link is missing. Set with setLink().");
        }
        Uri.Builder builder = Uri.parse(trimSlash(prefix) + "/").buildUpon();
        List<String> keys = new ArrayList<>(parameters.keySet());
        Collections.sort(keys);
        // "link" leads, as in the library's long links.
        keys.remove("link");
        keys.add(0, "link");
        for (String key : keys) {
            Object value = parameters.get(key);
            if (value != null) {
                builder.appendQueryParameter(key, String.valueOf(value));
            }
        }
        return builder.build();
    }

    /** The short link for the long one. */
    public Uri shortLink(Uri longLink) {
        String prefix = builderParameters.getString("domainUriPrefix");
        if (TextUtils.isEmpty(prefix)) {
            prefix = longLink.getScheme() + "://" + longLink.getAuthority();
        }
        return Uri.parse(trimSlash(prefix) + "/" + code(longLink.toString()));
    }

    private static String trimSlash(String prefix) {
        return prefix.endsWith("/") ? prefix.substring(0, prefix.length() - 1) : prefix;
    }

    private static String code(String longLink) {
        byte[] digest;
        try {
            digest = MessageDigest.getInstance("SHA-256").digest(longLink.getBytes(StandardCharsets.UTF_8));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
        StringBuilder code = new StringBuilder();
        // The library's server chooses the suffix. Here each of the first 17 SHA-256 bytes is
        // mapped into the 62-character alphabet, so byte 200 gives 200 % 62 = 14, which is 'E'.
        // The same long link therefore always yields the same code.
        for (int i = 0; i < CODE_LENGTH; i++) {
            code.append(ALPHABET.charAt((digest[i] & 0xff) % ALPHABET.length()));
        }
        return code.toString();
    }
}
