/*
 * Activity base that remembers the last theme resource passed to setTheme, so subclasses can read
 * it back through getCurrentThemeResId; it reads 0 before any setTheme call.
 */
package app.base;

import androidx.appcompat.app.AppCompatActivity;

public abstract class ThemedActivity extends AppCompatActivity {
    private int themeResId;

    public ThemedActivity() {
        super();
    }

    public final int getCurrentThemeResId() {
        return this.themeResId;
    }

    @Override
    public void setTheme(int themeResId) {
        super.setTheme(themeResId);
        this.themeResId = themeResId;
    }
}
