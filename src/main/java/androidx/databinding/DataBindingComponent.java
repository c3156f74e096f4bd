package androidx.databinding;

/**
 * The data-binding component interface, which the data-binding compiler generates for each app: one
 * getter per class that holds instance binding adapters. Here that is the app's AppBindingComponent
 * (localized texts by key). The default component is set in GlobalApplication.
 */
public interface DataBindingComponent {
    co.seldarel.squadr.customs.binding.AppBindingComponent getAppBindingComponent();
}
