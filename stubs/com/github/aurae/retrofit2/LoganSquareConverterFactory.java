/*
 * Stand-in for com.github.aurae.retrofit2:converter-logansquare (LoganSquareConverterFactory),
 * which no registry here serves. Only create() is called (NetworkModule, TrackerServices,
 * WeatherFetcher). It converts bodies whose type is a LoganSquare model, or a List or String-keyed
 * Map of one, through that model's $$JsonObjectMapper; for any other type it declines, so the
 * converter added after it (Gson) takes the type.
 */
package com.github.aurae.retrofit2;

import com.bluelinelabs.logansquare.LoganSquare;

import java.lang.annotation.Annotation;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.Converter;
import retrofit2.Retrofit;

public final class LoganSquareConverterFactory extends Converter.Factory {

    private static final MediaType JSON = MediaType.parse("application/json; charset=UTF-8");

    public static LoganSquareConverterFactory create() {
        return new LoganSquareConverterFactory();
    }

    private LoganSquareConverterFactory() {
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        Class<?> model = modelOf(type);
        if (model == null) {
            return null;
        }
        Class<?> raw = rawOf(type);
        return body -> {
            try {
                if (raw == List.class) {
                    return LoganSquare.parseList(body.byteStream(), model);
                } else if (raw == Map.class) {
                    return LoganSquare.parseMap(body.byteStream(), model);
                }
                return LoganSquare.parse(body.byteStream(), model);
            } finally {
                body.close();
            }
        };
    }

    @Override
    @SuppressWarnings({"unchecked", "rawtypes"})
    public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations,
                                                          Annotation[] methodAnnotations, Retrofit retrofit) {
        Class model = modelOf(type);
        if (model == null) {
            return null;
        }
        Class<?> raw = rawOf(type);
        return value -> {
            String json;
            if (raw == List.class) {
                json = LoganSquare.serialize((List) value, model);
            } else if (raw == Map.class) {
                json = LoganSquare.serialize((Map) value, model);
            } else {
                json = LoganSquare.serialize(value);
            }
            return RequestBody.create(JSON, json);
        };
    }

    /** The model class of T, List<T> or Map<String, T> when T has a generated mapper, else null. */
    private static Class<?> modelOf(Type type) {
        Type element = type;
        if (type instanceof ParameterizedType) {
            Class<?> raw = rawOf(type);
            Type[] args = ((ParameterizedType) type).getActualTypeArguments();
            if (raw == List.class) {
                element = args[0];
            } else if (raw == Map.class && args[0] == String.class) {
                element = args[1];
            } else {
                return null;
            }
        }
        if (!(element instanceof Class)) {
            return null;
        }
        Class<?> cls = (Class<?>) element;
        try {
            Class.forName(cls.getName() + "$$JsonObjectMapper", false, cls.getClassLoader());
            return cls;
        } catch (ClassNotFoundException e) {
            return null;
        }
    }

    private static Class<?> rawOf(Type type) {
        if (type instanceof ParameterizedType) {
            return (Class<?>) ((ParameterizedType) type).getRawType();
        }
        return (Class<?>) type;
    }
}
