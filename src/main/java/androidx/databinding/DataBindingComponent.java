package androidx.databinding;

/**
 * Build glue that the Android build generates for an app with data binding: the component that
 * hands out instance binding adapters. The app declares none, so it has no getters.
 */
public interface DataBindingComponent {
}
