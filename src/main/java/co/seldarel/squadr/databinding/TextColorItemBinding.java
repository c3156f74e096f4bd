/*
 * Declares an abstract binding for a layout with a color view and a TextColor; the constructor
 * keeps neither, so only the base root is exposed.
 */
package co.seldarel.squadr.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import co.seldarel.squadr.customs.view.TextColor;

public abstract class TextColorItemBinding extends ViewDataBinding {
  protected TextColorItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View colorView, TextColor textColor) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
