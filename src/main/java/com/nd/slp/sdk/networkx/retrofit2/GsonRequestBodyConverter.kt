/*
 * Serializes an outgoing Retrofit body to UTF-8 JSON with the supplied TypeAdapter. It writes into
 * an in-memory Okio buffer and wraps the resulting bytes as a RequestBody of type
 * "application/json; charset=UTF-8".
 */
package com.nd.slp.sdk.networkx.retrofit2

import com.google.gson.Gson
import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonWriter
import okhttp3.MediaType
import okhttp3.RequestBody
import okio.Buffer
import retrofit2.Converter
import java.io.IOException
import java.io.OutputStreamWriter
import java.nio.charset.Charset

class GsonRequestBodyConverter<T>(
        private val gson: Gson, private val adapter: TypeAdapter<T>) : Converter<T, RequestBody> {

    @Throws(IOException::class)
    override fun convert(value: T): RequestBody? {
        var jsonWriter: JsonWriter? = null
        val buffer = Buffer()
        val writer = OutputStreamWriter(buffer.outputStream(), Charset.forName("UTF-8"))

        try {
            jsonWriter = gson.newJsonWriter(writer)
            adapter.write(jsonWriter, value)
        } catch (e: IOException) {
            // A write failure yields a null body instead of an exception; the finally block still
            // closes the writer.
            return null
        } finally {
            // Closing the JsonWriter flushes the OutputStreamWriter, so its buffered characters
            // reach the buffer before readByteString reads it.
            jsonWriter?.close()
        }

        return RequestBody.create(MEDIA_TYPE, buffer.readByteString())
    }

    companion object {

        private val MEDIA_TYPE: MediaType = MediaType.parse("application/json; charset=UTF-8")!!
    }
}
