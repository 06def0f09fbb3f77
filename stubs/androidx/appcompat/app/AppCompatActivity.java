// Stand-in for androidx.appcompat's AppCompatActivity under its readable name: a thin subclass
// of d_2 (the short name), which holds the members.
package androidx.appcompat.app;

public class AppCompatActivity extends d_2 {
}
