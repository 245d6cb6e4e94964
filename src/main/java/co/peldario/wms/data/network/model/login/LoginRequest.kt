package co.peldario.wms.data.network.model.login

/** Body of the login call. */
data class LoginRequest(val username: String, val password: String)

/** The server's answer to a login: the session token and the user. */
data class LoginResponse(val token: String, val user: User)
