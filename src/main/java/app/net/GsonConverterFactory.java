package app.net;

import com.google.gson.Gson;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import converter.AdSourceHost;
import converter.BodyConverter;

import jsonreflect.TypeToken;

import okhttp3.ResponseBody;

/**
 * Each call resolves a TypeAdapter for the requested type from the one shared Gson instance.
 */
public final class GsonConverterFactory extends BodyConverter.Factory {
    public final Gson gson;

    public GsonConverterFactory(final Gson gson) {
        this.gson = gson;
    }

    @Override
    public final BodyConverter requestBodyConverter(final Type type) {
        final TypeToken typeToken = TypeToken.get(type);
        final Gson gson = this.gson;
        return new GsonRequestBodyConverter<>(gson, gson.getAdapter(typeToken));
    }

    @Override
    public final BodyConverter<ResponseBody, ?> responseBodyConverter(final Type type, final Annotation[] array, final AdSourceHost adSourceHost) {
        final TypeToken typeToken = TypeToken.get(type);
        final Gson gson = this.gson;
        return new GsonResponseBodyConverter<>(gson, gson.getAdapter(typeToken));
    }
}
