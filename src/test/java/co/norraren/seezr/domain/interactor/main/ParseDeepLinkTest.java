/*
 * Checks how ParseDeepLink splits a URI into a screen, a path, a country code and query values,
 * both for the custom scheme and for https links. It also checks that the parse fails for an
 * unknown scheme, host or screen. invoke returns a Single: parse blocks on it, while the failure
 * cases subscribe a TestObserver so the error can be asserted instead of thrown.
 */
package co.norraren.seezr.domain.interactor.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;

import co.norraren.seezr.domain.models.DeepLink;
import co.norraren.seezr.domain.models.DeepLinkScreen;
import co.norraren.seezr.presentation.utils.ContextResourceProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ParseDeepLinkTest {

    private final ParseDeepLink parseDeepLink =
            new ParseDeepLink(new ContextResourceProvider(RuntimeEnvironment.getApplication()));

    /**
     * blockingGet rethrows a failed parse, so this helper suits only links that are expected to
     * parse.
     */
    private DeepLink parse(String uri) {
        return parseDeepLink.invoke(uri).blockingGet();
    }

    @Test
    public void customSchemeNamesTheScreenByHost() {
        // For the custom scheme the host "car" names the screen. The rest of the path,
        // "/details/", becomes "/details" without its trailing slash. No country code is read.
        // Each query parameter is reachable by name through get.
        DeepLink link = parse("seez://car/details/?car_id=42&utm=push");
        assertEquals(DeepLinkScreen.CAR, link.getScreen());
        assertEquals("/details", link.getPath());
        assertNull(link.getCountryCode());
        assertEquals("42", link.get("car_id"));
        assertEquals("push", link.get("utm"));
    }

    @Test
    public void httpsLinkReadsFirstSegmentScreenAndPath() {
        // Here the first segment "ae" becomes the country code, "search" the screen, and what
        // follows it, "/results", the path.
        DeepLink link = parse("https://www.carapp.example/ae/search/results?search_id=7");
        assertEquals(DeepLinkScreen.SEARCH, link.getScreen());
        assertEquals("/results", link.getPath());
        assertEquals("ae", link.getCountryCode());
        assertEquals("7", link.get("search_id"));

        // A language segment after the first one moves the screen one further.
        link = parse("https://www.carapp.example/ae/en/listing/123/");
        assertEquals(DeepLinkScreen.LISTING, link.getScreen());
        // The trailing slash is dropped, so "/123/" comes back as "/123".
        assertEquals("/123", link.getPath());

        // No screen and no path: the default screen.
        link = parse("https://www.carapp.example/en");
        assertEquals(DeepLinkScreen.DEFAULT, link.getScreen());
        assertEquals("/", link.getPath());
        // A lone first segment is still read as the country code, even when it is "en".
        assertEquals("en", link.getCountryCode());
    }

    @Test
    public void unknownSchemeHostOrScreenFails() {
        // Each case fails on its own: the ftp scheme, the custom scheme with host "garage", and an
        // https path whose screen segment is "garage".
        parseDeepLink.invoke("ftp://car/details").test().assertError(ParseDeepLinkException.class);
        parseDeepLink.invoke("seez://garage/1").test().assertError(ParseDeepLinkException.class);
        parseDeepLink.invoke("https://www.carapp.example/en/garage/1").test().assertError(ParseDeepLinkException.class);
    }
}
