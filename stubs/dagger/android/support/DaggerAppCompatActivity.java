// Stand-in for dagger-android-support 2.23.2 (dagger.android.support) on AndroidX.
package dagger.android.support;

import android.os.Bundle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import dagger.android.AndroidInjection;
import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import javax.inject.Inject;

/** An AppCompatActivity injected in onCreate, which injects the fragments it hosts. */
public abstract class DaggerAppCompatActivity extends AppCompatActivity implements HasSupportFragmentInjector {
  /** Set by the activity's injector (Dagger's DaggerAppCompatActivity_MembersInjector). */
  @Inject public DispatchingAndroidInjector<Fragment> supportFragmentInjector;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    AndroidInjection.inject(this);
    super.onCreate(savedInstanceState);
  }

  @Override
  public AndroidInjector<Fragment> supportFragmentInjector() {
    return supportFragmentInjector;
  }
}
