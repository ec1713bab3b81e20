/*
 * Plugs Gson into Retrofit in both directions. Each reply body is read whole as a string and
 * parsed with the Gson adapter for the call's declared type. Each request object is written out as
 * a JSON string and sent with an application/json UTF-8 media type.
 */
package com.fenlenix.smarthomeapp.util.base.converter;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * Gson converter: reply bodies to beans or JsonObject, request bodies to application/json.
 */
public class JsonConverterFactory extends Converter.Factory {
    private final Gson gson = new Gson();

    public static JsonConverterFactory create() {
        return new JsonConverterFactory();
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        // The adapter is looked up once, when Retrofit builds the converter for a call type, and
        // is then reused for every reply of that type.
        final TypeAdapter<?> adapter = gson.getAdapter(TypeToken.get(type));
        return body -> {
            try {
                return adapter.fromJson(body.string());
            } finally {
                // Closing in finally releases the body even when the string cannot be read or
                // fails to parse.
                body.close();
            }
        };
    }

    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations,
                                                          Annotation[] methodAnnotations, Retrofit retrofit) {
        return value -> RequestBody.create(MediaType.parse("application/json; charset=UTF-8"), gson.toJson(value));
    }
}
