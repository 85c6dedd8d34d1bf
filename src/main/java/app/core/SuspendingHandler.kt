package app.core

/** Describes services by name. */
interface SuspendingHandler : ServiceHandler {
    suspend fun describe(name: String): String

    suspend fun describeWithFlag(name: String, flag: Boolean): String
}
