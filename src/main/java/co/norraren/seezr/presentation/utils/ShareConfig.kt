/*
 * Holds static sharing configuration. This covers share target names, source tags, and pairs of
 * string and drawable resource ids for share buttons. It also holds a map from year to an integer.
 */
package co.norraren.seezr.presentation.utils

import co.norraren.seezr.R

object ShareConfig {
    /**
     * Ten names. The resource pair arrays below follow the same order but stop earlier, so indexes
     * line up only for the first seven (or six).
     */
    val shareTargets = arrayOf(
        "Facebook",
        "WhatsApp",
        "Twitter",
        "Instagram",
        "SMS",
        "Email",
        "LinkedIn",
        "WeChat",
        "Signal",
        "Telegram"
    )

    val sourceTags = arrayOf(
        "gcc"
    )

    /**
     * Each pair is a label string resource id followed by an icon drawable resource id.
     */
    val shareTargetPairs: Array<Pair<Int, Int>> = arrayOf(
        R.string.share_facebook to R.drawable.ic_facebook_logo_small,
        R.string.share_whatsapp to R.drawable.ic_whatsapp_logo_small,
        R.string.share_twitter to R.drawable.ic_twitter_logo_small,
        R.string.share_instagram to R.drawable.ic_instagram_logo_small,
        R.string.share_sms to R.drawable.share_sms,
        R.string.share_email to R.drawable.ic_email_envelope_small,
        R.string.share_linkedin to R.drawable.ic_linkedin_logo_small
    )

    /**
     * Same as shareTargetPairs without the final LinkedIn entry, six pairs in all.
     */
    val shareTargetPairsShort: Array<Pair<Int, Int>> = arrayOf(
        R.string.share_facebook to R.drawable.ic_facebook_logo_small,
        R.string.share_whatsapp to R.drawable.ic_whatsapp_logo_small,
        R.string.share_twitter to R.drawable.ic_twitter_logo_small,
        R.string.share_instagram to R.drawable.ic_instagram_logo_small,
        R.string.share_sms to R.drawable.share_sms,
        R.string.share_email to R.drawable.ic_email_envelope_small
    )

    /**
     * One entry for each year from 1980 to 2018. A year outside that range gives null from get.
     */
    val yearlyDurations = mapOf(
        1980 to 900000,
        1981 to 900000,
        1982 to 100000,
        1983 to 120000,
        1984 to 90000,
        1985 to 110000,
        1986 to 70000,
        1987 to 110000,
        1988 to 100000,
        1989 to 100000,
        1990 to 110000,
        1991 to 110000,
        1992 to 120000,
        1993 to 140000,
        1994 to 130000,
        1995 to 140000,
        1996 to 140000,
        1997 to 140000,
        1998 to 180000,
        1999 to 170000,
        2000 to 170000,
        2001 to 170000,
        2002 to 170000,
        2003 to 170000,
        2004 to 170000,
        2005 to 170000,
        2006 to 160000,
        2007 to 160000,
        2008 to 160000,
        2009 to 150000,
        2010 to 140000,
        2011 to 130000,
        2012 to 110000,
        2013 to 90000,
        2014 to 80000,
        2015 to 60000,
        2016 to 30000,
        2017 to 10000,
        2018 to 0
    )
}
