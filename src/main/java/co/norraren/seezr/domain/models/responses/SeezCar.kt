/*
 * Models a car as an optional config holding an optional make and model. Every field is nullable,
 * and the snake_case names are kept.
 */
package co.norraren.seezr.domain.models.responses

class SeezCar(val config: Config?) {
    class Config(val make: Make?, val model: Model?)
    class Make(val active: Boolean?, val created_at: String?, val id: String?, val logo_uri: String?,
               val name: String?, val updated_at: String?)
    class Model(val active: Boolean?, val created_at: String?, val id: String?, val make_id: String?,
                val name: String?, val updated_at: String?)
}
