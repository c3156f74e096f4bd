// Stand-in for android-typeface-helper 0.9.0 (com.norbsoft.typefacehelper), not served by any
// registry: only what the app calls.
package com.norbsoft.typefacehelper;

import android.app.Activity;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/** Sets the app's typefaces on every TextView of a view tree, keeping each view's style. */
public final class TypefaceHelper {
  private static TypefaceCollection collection;

  private TypefaceHelper() {}

  public static void init(TypefaceCollection typefaces) {
    collection = typefaces;
  }

  public static <V extends View> V typeface(V view) {
    if (collection == null) {
      return view; // before init (GlobalApplication.onCreate) the views keep their typefaces
    }
    if (view instanceof TextView) {
      TextView text = (TextView) view;
      Typeface current = text.getTypeface();
      text.setTypeface(collection.getTypeface(current != null ? current.getStyle() : Typeface.NORMAL));
    } else if (view instanceof ViewGroup) {
      ViewGroup group = (ViewGroup) view;
      for (int i = 0; i < group.getChildCount(); i++) {
        typeface(group.getChildAt(i));
      }
    }
    return view;
  }

  public static void typeface(Activity activity) {
    typeface(activity.getWindow().getDecorView());
  }
}
