/*
 * Retrofit converter factory that serializes request bodies and parses response bodies through one
 * shared Gson instance. Each call looks up the Gson TypeAdapter for the requested type and wraps
 * it in a request or response converter. Every endpoint type therefore uses the same Gson settings
 * and registered adapters.
 */
package app.net;

import com.google.gson.Gson;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import com.google.gson.reflect.TypeToken;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Converter;
import retrofit2.Retrofit;

public final class GsonConverterFactory extends Converter.Factory {
    public final Gson gson;

    public GsonConverterFactory(final Gson gson) {
        this.gson = gson;
    }

    @Override
    public final Converter<?, RequestBody> requestBodyConverter(final Type type, final Annotation[] parameterAnnotations, final Annotation[] methodAnnotations, final Retrofit retrofit) {
        final TypeToken typeToken = TypeToken.get(type);
        final Gson gson = this.gson;
        return new GsonRequestBodyConverter<>(gson, gson.getAdapter(typeToken));
    }

    @Override
    public final Converter<ResponseBody, ?> responseBodyConverter(final Type type, final Annotation[] array, final Retrofit adSourceHost) {
        final TypeToken typeToken = TypeToken.get(type);
        final Gson gson = this.gson;
        return new GsonResponseBodyConverter<>(gson, gson.getAdapter(typeToken));
    }
}
