/*
 * Static setters that place the logged-user provider and the SRRouter into the matching fields of
 * an MSRFirebaseMessagingService, each call overwriting the field.
 */
package co.seldarel.squadr.tools.push;

import dagger.MembersInjector;

import co.seldarel.squadr.accessmodels.SRRouter;
import co.seldarel.squadr.models.session.LoggedUserProvider;

public final class PushServiceMembersInjector {

    public static void injectLoggedUserProvider(MSRFirebaseMessagingService instance, LoggedUserProvider loggedUserProvider) {
        instance.loggedUserProvider = loggedUserProvider;
    }

    public static void injectRouter(MSRFirebaseMessagingService instance, SRRouter srRouter) {
        instance.srRouter = srRouter;
    }

}
