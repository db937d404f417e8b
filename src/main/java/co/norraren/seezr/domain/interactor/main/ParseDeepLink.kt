/*
 * Parses a deep link string into a DeepLink with screen, path, language and query parameters,
 * accepting either the app's own scheme from resources or http/https. invoke defers all work into
 * Single.fromCallable, so a ParseDeepLinkException or any other error surfaces as an error
 * emission on subscription instead of a throw.
 */
package co.norraren.seezr.domain.interactor.main

import android.net.Uri
import co.norraren.seezr.R
import co.norraren.seezr.domain.models.DeepLink
import co.norraren.seezr.domain.models.DeepLinkScreen
import co.norraren.seezr.presentation.utils.ResourceProvider
import io.reactivex.Single

class ParseDeepLink(resourcesProvider: ResourceProvider) {
    private val seezScheme = resourcesProvider.getString(R.string.seez_scheme)

    /**
     * Null, empty or "/" gives "/". Otherwise one trailing slash is dropped and a leading slash is
     * ensured, so "a/b/" becomes "/a/b".
     */
    private fun normalizePath(value: String?) = if (value == null || value == "" || value == "/") {
        "/"
    } else {
        val trimmed = value.removeSuffix("/")
        if (trimmed.startsWith("/")) trimmed
        else "/$trimmed"
    }

    private fun parseHttpSchemeDeepLink(parsedUri: Uri): DeepLink {
        val segments = parsedUri.path?.split("/")?.filter { it.isNotEmpty() } ?: emptyList()
        val supportedLanguageCodes = setOf("en", "ar")

        // The first segment is always taken as the language code. The screen is the next segment,
        // or the one after it when the second segment is also "en" or "ar".
        val languageCode: String?
        var screenSegmentIndex = 1
        val screen = if (segments.isNotEmpty()) {
            languageCode = segments[0]

            if (segments.size > 1) {
                if (!supportedLanguageCodes.contains(segments[1])) {
                    screenSegmentIndex = 1
                } else {
                    screenSegmentIndex = 2
                }
                DeepLinkScreen.HOSTS_MAP[segments.getOrNull(screenSegmentIndex)]
            } else {
                null
            }
        } else {
            languageCode = null
            null
        }
        // Everything after the screen segment becomes the path. For example, "/en/ar/x/123" looks
        // up screen "x" with path "/123", and "/en" alone gives path "/".
        val path = normalizePath(if (segments.isNotEmpty()) segments.drop(screenSegmentIndex + 1).joinToString("/") else "")

        val queryParams: Map<String, String> = parsedUri.queryParameterNames.associateWith { parsedUri.getQueryParameter(it) }

        // A link with no recognized screen falls back to DEFAULT only when nothing follows it;
        // otherwise it is rejected.
        return if (screen == null && path == "/") {
            return DeepLink(DeepLinkScreen.DEFAULT, "/", languageCode, queryParams)
        } else if (screen == null) {
            throw ParseDeepLinkException("Could not find valid screen in uri $parsedUri")
        } else {
            DeepLink(screen, path, languageCode, queryParams)
        }
    }

    private fun parseSeezSchemeDeepLink(parsedUri: Uri): DeepLink {
        val host = parsedUri.host ?: throw ParseDeepLinkException("uri argument has no host")
        val path = normalizePath(parsedUri.path)
        val queryParams: Map<String, String> = parsedUri.queryParameterNames.associateWith { parsedUri.getQueryParameter(it) }
        val screen = DeepLinkScreen.HOSTS_MAP[host] ?: throw ParseDeepLinkException("unknown host $host")
        return DeepLink(screen, path, null, queryParams)
    }

    operator fun invoke(uriString: String): Single<DeepLink> {
        return Single.fromCallable {
            val parsedUri = Uri.parse(uriString)
            if (parsedUri.scheme == seezScheme) parseSeezSchemeDeepLink(parsedUri)
            else if (parsedUri.scheme == "http" || parsedUri.scheme == "https") parseHttpSchemeDeepLink(parsedUri)
            else throw ParseDeepLinkException("Expecting uri scheme to be one of [$seezScheme http https], but was ${parsedUri.scheme}")
        }
    }
}
