/*
 * Sends an HTTPS GET to the endpoint's URL with caller headers, then passes the parsed JSON object
 * or an error message to the suspend callbacks.
 */
package com.priraren.videoconference

import java.io.BufferedReader
import java.io.InputStreamReader
import javax.net.ssl.HttpsURLConnection

import org.json.JSONObject

suspend fun fetchJson (endpoint: Endpoint, headers: Map<String, String>, onSuccess: suspend (result: JSONObject) -> Unit, onError: suspend (message: String) -> Unit) {
    try {
        val url = Endpoint.url(endpoint)
        // A non-HTTPS URL fails this cast and ends in onError.
        with(url.openConnection() as HttpsURLConnection) {
            requestMethod = "GET"
            setRequestProperty("Accept", "application/json")
            // These are set after Accept, so an "Accept" entry replaces the default.
            headers.forEach { setRequestProperty(it.key, it.value) }

            // Only 200 counts as success; 204 or 301 goes to onError.
            if (responseCode == HttpsURLConnection.HTTP_OK) {
                val inputStream = inputStream
                val bufferedReader = BufferedReader(InputStreamReader(inputStream))

                val response = StringBuilder()
                var line: String?
                while (bufferedReader.readLine().also { line = it } != null) {
                    response.append(line)
                }

                bufferedReader.close()
                inputStream.close()
                onSuccess(JSONObject(response.toString()))
            } else {
                onError(
                    "Bad response code: $responseCode"
                )
            }
        }
    } catch (e: Exception) {
        // Exceptions thrown by onSuccess are caught here too, so onError can follow onSuccess.
        onError (e.message ?: e.toString())
    }

}
