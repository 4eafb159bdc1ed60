package app.net;

import com.google.gson.Gson;
import com.google.gson.JsonIOException;
import com.google.gson.Strictness;
import com.google.gson.TypeAdapter;

import java.io.IOException;
import java.nio.charset.Charset;

import kotlin.text.Charsets;

import bufferio.BufferedSource;

import converter.BodyConverter;

import jsonstream.JsonReader;
import jsonstream.JsonToken;

import okhttp3.MediaType;
import okhttp3.ResponseBody;

public final class GsonResponseBodyConverter<T> implements BodyConverter {
    public final TypeAdapter<T> adapter;
    public final Gson gson;

    public GsonResponseBodyConverter(final Gson gson, final TypeAdapter<T> adapter) {
        this.gson = gson;
        this.adapter = adapter;
    }

    @Override
    public final Object convert(final Object o) throws IOException {
        final ResponseBody responseBody = (ResponseBody) o;
        // Reuses the body's cached reader if one exists and stores a newly created one back, so
        // the source is decoded through a single reader.
        ResponseBody.BomAwareReader bomAwareReader = responseBody.reader;
        if (bomAwareReader == null) {
            final BufferedSource source = responseBody.source();
            final MediaType contentType = responseBody.contentType();
            Charset charset;
            // The charset comes from Content-Type, and UTF-8 is used when the header or its
            // charset is missing.
            if (contentType == null || (charset = contentType.charset(Charsets.UTF_8)) == null) {
                charset = Charsets.UTF_8;
            }
            bomAwareReader = new ResponseBody.BomAwareReader(source, charset);
            responseBody.reader = bomAwareReader;
        }
        final Gson gson = this.gson;
        gson.getClass();
        final JsonReader newJsonReader = new JsonReader(bomAwareReader);
        final Strictness strictness = gson.strictness;
        // A Gson instance with no strictness set falls back to LEGACY_STRICT.
        newJsonReader.strictness = strictness == null ? Strictness.LEGACY_STRICT : strictness;
        try {
            final Object read = this.adapter.read(newJsonReader);
            // Trailing content after the first value is rejected. For example, "{}{}" throws
            // instead of returning the first object.
            if (newJsonReader.peek() == JsonToken.END_DOCUMENT) {
                return read;
            }
            throw new JsonIOException("JSON document was not fully consumed.");
        }
        finally {
            // The body is always closed, even when reading or the trailing check throws.
            responseBody.close();
        }
    }
}
