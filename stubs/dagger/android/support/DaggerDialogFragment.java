// Stand-in for dagger-android-support 2.23.2 (dagger.android.support) on AndroidX.
package dagger.android.support;

import android.content.Context;
import androidx.appcompat.app.AppCompatDialogFragment;

/** An AndroidX dialog fragment injected when it is attached. */
public abstract class DaggerDialogFragment extends AppCompatDialogFragment {
  @Override
  public void onAttach(Context context) {
    AndroidSupportInjection.inject(this);
    super.onAttach(context);
  }
}
