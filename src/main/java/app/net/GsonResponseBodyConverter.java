/*
 * Turns an HTTP response body into an object by reading one JSON value with a Gson TypeAdapter and
 * refusing bodies that hold anything more.
 */
package app.net;

import com.google.gson.Gson;
import com.google.gson.JsonIOException;
import com.google.gson.TypeAdapter;

import java.io.IOException;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;

import okhttp3.ResponseBody;

import retrofit2.Converter;

public final class GsonResponseBodyConverter<T> implements Converter<ResponseBody, Object> {
    public final TypeAdapter<T> adapter;
    public final Gson gson;

    public GsonResponseBodyConverter(final Gson gson, final TypeAdapter<T> adapter) {
        this.gson = gson;
        this.adapter = adapter;
    }

    @Override
    public final Object convert(final ResponseBody o) throws IOException {
        final ResponseBody responseBody = o;
        // charStream() reuses the body's cached reader, decoding by the Content-Type charset or
        // UTF-8; newJsonReader applies the Gson's strictness (LEGACY_STRICT when unset).
        final Gson gson = this.gson;
        final JsonReader newJsonReader = gson.newJsonReader(responseBody.charStream());
        try {
            final Object read = this.adapter.read(newJsonReader);
            // Trailing content such as a second value after the first makes the conversion fail,
            // either here with JsonIOException or as a syntax error raised by peek.
            if (newJsonReader.peek() == JsonToken.END_DOCUMENT) {
                return read;
            }
            throw new JsonIOException("JSON document was not fully consumed.");
        }
        finally {
            // The body is closed on every outcome, including adapter failures, so the underlying
            // OkHttp connection is released.
            responseBody.close();
        }
    }
}
