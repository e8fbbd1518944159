package androidx.databinding;

/**
 * What the data-binding compiler generates for an app with no instance binding adapters: an empty
 * component. The runtime AAR does not hold it.
 */
public interface DataBindingComponent {
}
