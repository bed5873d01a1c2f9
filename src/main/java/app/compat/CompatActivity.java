package app.compat;

/** The app's activity base class: AppCompat's. */
public abstract class CompatActivity extends androidx.appcompat.app.AppCompatActivity {
}
