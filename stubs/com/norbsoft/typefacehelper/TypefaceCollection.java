// Stand-in for android-typeface-helper 0.9.0 (com.norbsoft.typefacehelper), not served by any
// registry: only what the app calls.
package com.norbsoft.typefacehelper;

import android.graphics.Typeface;
import android.util.SparseArray;

/** One typeface per text style (Typeface.NORMAL, BOLD, ITALIC, BOLD_ITALIC). */
public final class TypefaceCollection {
  private final SparseArray<Typeface> typefaces;

  private TypefaceCollection(SparseArray<Typeface> typefaces) {
    this.typefaces = typefaces;
  }

  /** The typeface for a style; NORMAL's when that style has none. */
  public Typeface getTypeface(int style) {
    Typeface typeface = typefaces.get(style);
    return typeface != null ? typeface : typefaces.get(Typeface.NORMAL);
  }

  public static final class Builder {
    private final SparseArray<Typeface> typefaces = new SparseArray<>();

    public Builder set(int style, Typeface typeface) {
      typefaces.put(style, typeface);
      return this;
    }

    public TypefaceCollection create() {
      if (typefaces.get(Typeface.NORMAL) == null) {
        throw new IllegalStateException("The NORMAL typeface is required");
      }
      return new TypefaceCollection(typefaces);
    }
  }
}
