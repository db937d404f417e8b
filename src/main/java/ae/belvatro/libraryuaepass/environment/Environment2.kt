/*
 * Three deployment environments, each given an integer code from 0 to 2.
 */
package ae.belvatro.libraryuaepass.environment

enum class Environment2(code: Int) {
    DEV(0),
    STAGING(1),
    PRODUCTION(2)
}
