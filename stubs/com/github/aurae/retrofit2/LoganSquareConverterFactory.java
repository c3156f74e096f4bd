// Stand-in for retrofit2-logansquare (com.github.aurae.retrofit2:converter-logansquare), which no
// registry serves: the Retrofit converter that reads and writes bodies with the models' LoganSquare
// mappers (one model, a List of models or a Map of models by name). A type with no mapper is
// declined, so the next factory in the builder (Gson in the app) takes it.
package com.github.aurae.retrofit2;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import java.io.ByteArrayOutputStream;
import java.lang.annotation.Annotation;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.lang.reflect.WildcardType;
import java.util.List;
import java.util.Map;
import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.Converter;
import retrofit2.Retrofit;

public final class LoganSquareConverterFactory extends Converter.Factory {
  private static final MediaType JSON = MediaType.get("application/json; charset=UTF-8");

  public static LoganSquareConverterFactory create() {
    return new LoganSquareConverterFactory();
  }

  private LoganSquareConverterFactory() {
  }

  @Override
  public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
    Shape shape = Shape.of(type);
    if (shape == null) return null;
    return body -> {
      try {
        if (shape.kind == List.class) return shape.mapper.parseList(body.byteStream());
        if (shape.kind == Map.class) return shape.mapper.parseMap(body.byteStream());
        return shape.mapper.parse(body.byteStream());
      } finally {
        body.close();
      }
    };
  }

  @Override
  public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations,
      Annotation[] methodAnnotations, Retrofit retrofit) {
    Shape shape = Shape.of(type);
    if (shape == null) return null;
    return value -> {
      ByteArrayOutputStream out = new ByteArrayOutputStream();
      if (shape.kind == List.class) shape.mapper.serialize((List) value, out);
      else if (shape.kind == Map.class) shape.mapper.serialize((Map) value, out);
      else shape.mapper.serialize(value, out);
      return RequestBody.create(JSON, out.toByteArray());
    };
  }

  /** A model class with a mapper, alone or as the element of a List or the value of a String-keyed Map. */
  private static final class Shape {
    final Class<?> kind;
    final JsonMapper mapper;

    private Shape(Class<?> kind, JsonMapper mapper) {
      this.kind = kind;
      this.mapper = mapper;
    }

    static Shape of(Type type) {
      if (type instanceof Class) {
        Class<?> cls = (Class<?>) type;
        return modelClass(cls) ? new Shape(cls, LoganSquare.mapperFor(cls)) : null;
      }
      if (!(type instanceof ParameterizedType)) return null;
      ParameterizedType p = (ParameterizedType) type;
      Type[] args = p.getActualTypeArguments();
      Type last = args[args.length - 1];
      // Kotlin declares List<Run> as List<? extends Run>
      if (last instanceof WildcardType) last = ((WildcardType) last).getUpperBounds()[0];
      if (!(last instanceof Class) || !modelClass((Class<?>) last)) return null;
      if (p.getRawType() == List.class) return new Shape(List.class, LoganSquare.mapperFor((Class<?>) last));
      if (p.getRawType() == Map.class && args[0] == String.class) {
        return new Shape(Map.class, LoganSquare.mapperFor((Class<?>) last));
      }
      return null;
    }

    private static boolean modelClass(Class<?> cls) {
      return !cls.isPrimitive() && !cls.getName().startsWith("java.") && LoganSquare.supports(cls);
    }
  }
}
