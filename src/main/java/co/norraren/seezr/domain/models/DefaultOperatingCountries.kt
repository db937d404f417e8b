/*
 * Fixed list of five operating countries built from literal values.
 */
package co.norraren.seezr.domain.models

import co.norraren.seezr.domain.models.responses.OperatingCountry

/**
 * Each entry is built from positional arguments, so what every value means depends wholly on the
 * parameter order of OperatingCountry's constructor. Reordering those parameters would quietly
 * shift same-typed strings into the wrong fields. As a top-level val, the list is created once and
 * shared by all readers.
 */
val DEFAULT_OPERATING_COUNTRIES: List<OperatingCountry> = listOf(
    OperatingCountry(
        true, 80900,
        listOf("Abu Dhabi", "Dubai", "Sharjah", "Al Ain", "Ajman", "Ras Al Khaimah", "Fujairah", "Umm Al Quwain"),
        "AE", "2018-11-01T10:04:57.217142+01:00", "AED",
        "http://images.example/public/flags/ae.png", "ae", "United Arab Emirates",
        "2018-11-01T10:04:57.217142+01:00"
    ),
    OperatingCountry(
        true, 16200, listOf("Kuwait City"), "KW", "2018-11-01T10:04:57.217142+01:00", "KWD",
        "http://images.example/public/flags/kw.png", "kw", "Kuwait", "2018-11-01T10:04:57.217142+01:00"
    ),
    OperatingCountry(
        true, 55000, listOf("Jeddah"), "SA", "2018-11-01T10:04:57.217142+01:00", "SAR",
        "http://images.example/public/flags/sa.png", "sa", "Saudi Arabia", "2018-11-01T10:04:57.217142+01:00"
    ),
    OperatingCountry(
        true, 67600, emptyList(), "PK", "2019-07-17T10:50:41.998782+02:00", "PKR",
        "http://images.example/public/flags/pk.png", "pk", "Pakistan", "2019-07-17T11:26:34.890552+02:00"
    ),
    OperatingCountry(
        true, 257900, emptyList(), "ZA", "2019-07-17T10:50:41.998782+02:00", "ZAR",
        "http://images.example/public/flags/za.png", "za", "South Africa", "2019-07-17T11:26:34.890552+02:00"
    )
)
