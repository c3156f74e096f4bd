/*
 * Places a CreateAccountPresenter into a CreateAccountFragment's presenter field by direct
 * assignment, replacing any previous one.
 */
package co.seldarel.squadr.createaccount;

public final class RetrofitServiceMembersInjector {

    public static void injectRetrofitService(CreateAccountFragment instance, CreateAccountPresenter retrofitService) {
        instance.presenter = retrofitService;
    }
}
