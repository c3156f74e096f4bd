package co.seldarel.squadr;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.FixedTokenInstanceId;
import java.lang.reflect.Field;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Firebase's instance id without Google's servers (tests only; the app has no Firebase project
 * here): a fixed push token, so the login path can post it to the server stand-in.
 */
@Implements(FirebaseInstanceId.class)
public class ShadowFirebaseInstanceId {
  /** The fixed-token instance, made without running a constructor (they need an initialised FirebaseApp). */
  @Implementation
  protected static FirebaseInstanceId getInstance() throws Exception {
    Field unsafe = Class.forName("sun.misc.Unsafe").getDeclaredField("theUnsafe");
    unsafe.setAccessible(true);
    Object u = unsafe.get(null);
    return (FirebaseInstanceId) u.getClass().getMethod("allocateInstance", Class.class).invoke(u, FixedTokenInstanceId.class);
  }
}
