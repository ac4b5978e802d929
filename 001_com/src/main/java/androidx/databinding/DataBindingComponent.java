package androidx.databinding;

/**
 * The app's binding component. Every binding adapter of the app is a static function, so it
 * holds none.
 */
public interface DataBindingComponent {
}
