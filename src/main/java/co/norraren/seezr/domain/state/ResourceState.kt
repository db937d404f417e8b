/*
 * The three states a Resource can report; handleResourceResults only acts on SUCCESS and ERROR.
 */
package co.norraren.seezr.domain.state

enum class ResourceState{
    LOADING, SUCCESS, ERROR
};
