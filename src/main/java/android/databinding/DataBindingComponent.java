package android.databinding;

/**
 * The component interface that the data binding compiler generates. The app's layouts use no
 * instance binding adapters, so it has no methods.
 */
public interface DataBindingComponent {
}
