// Stand-in for dagger-android-support 2.23.2 (dagger.android.support) on AndroidX.
package dagger.android.support;

import android.content.Context;
import androidx.fragment.app.Fragment;

/** An AndroidX fragment injected when it is attached. */
public abstract class DaggerFragment extends Fragment {
  @Override
  public void onAttach(Context context) {
    AndroidSupportInjection.inject(this);
    super.onAttach(context);
  }
}
