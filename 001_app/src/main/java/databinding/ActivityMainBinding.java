/*
 * Wraps the inflated activity_main layout so the main screen reaches its drawer root, its
 * navigation host and its two Compose bars through fields. inflate builds the view tree and hands
 * it to bind, which looks up each child by id once; the fields stay fixed for the binding's life.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.compose.ui.platform.ComposeView;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.dradefen.dalletec.R;

/** View binding of layout/activity_main.xml (the main screen of MainActivity). */
public final class ActivityMainBinding implements ViewBinding {
    private final DrawerLayout rootView;
    public final FragmentContainerView navHostContainer;
    public final ComposeView topAppBar;
    public final ComposeView bottomBar;

    private ActivityMainBinding(DrawerLayout rootView, FragmentContainerView navHostContainer, ComposeView topAppBar, ComposeView bottomBar) {
        this.rootView = rootView;
        this.navHostContainer = navHostContainer;
        this.topAppBar = topAppBar;
        this.bottomBar = bottomBar;
    }

    /**
     * No parent is given, so the view tree is attached to nothing and the caller must add
     * getRoot() to a window or container itself.
     */
    public static ActivityMainBinding inflate(LayoutInflater inflater) {
        return bind(inflater.inflate(R.layout.activity_main, null, false));
    }

    public static ActivityMainBinding bind(View rootView) {
        // The root must be a DrawerLayout or the cast throws, and each child is searched for only
        // among the descendants of rootView.
        return new ActivityMainBinding((DrawerLayout) rootView,
                ViewBindings.findChildViewById(rootView, R.id.nav_host_container),
                ViewBindings.findChildViewById(rootView, R.id.top_app_bar),
                ViewBindings.findChildViewById(rootView, R.id.bottom_bar));
    }

    @Override
    public DrawerLayout getRoot() {
        return rootView;
    }
}
