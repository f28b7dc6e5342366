/*
 * Fetches the mood list from the configured server and returns it as a Result, off the main
 * thread. getMoods switches to the IO dispatcher, reads moods.json over HttpURLConnection, parses
 * it with Gson, and wraps either the list or any exception, so callers get a value instead of a
 * throw. The private constructor means the shared instance is the only one.
 */
package com.pelreto.infiny.codebase

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL

class InfinyRemoteAPI private constructor() {
    // The server's base URL is a setting: the system property "infiny.baseUrl", read at each request.
    private val baseUrl: String
        get() = System.getProperty("infiny.baseUrl", "http://localhost:8080/")

    suspend fun getMoods(): Result<List<Mood>> = withContext(Dispatchers.IO) {
        try {
            val connection = URL(baseUrl + "moods.json").openConnection() as HttpURLConnection
            try {
                if (connection.responseCode != HttpURLConnection.HTTP_OK) {
                    throw IOException("HTTP ${connection.responseCode} for moods.json")
                }
                // The TypeToken carries the full List<Mood> type, so Gson builds Mood objects
                // rather than bare maps.
                val type = object : TypeToken<List<Mood>>() {}.type
                Result.Success(connection.inputStream.reader().use { Gson().fromJson<List<Mood>>(it, type) })
            } finally {
                connection.disconnect()
            }
        } catch (e: Exception) {
            Result.Error(e)
        }
    }

    companion object {
        val shared = InfinyRemoteAPI()
    }
}
