/*
 * Binds a layout whose root is itself the ListaRecyclerView, so no child lookup happens and the
 * root and list refer to the same view.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import io.cabriole.lista.nested.ListaRecyclerView;

public final class RecyclerBinding implements ViewBinding {
    @NonNull
    private final ListaRecyclerView rootView;

    @NonNull
    public final ListaRecyclerView list;

    private RecyclerBinding(@NonNull ListaRecyclerView rootView, @NonNull ListaRecyclerView list) {
        this.rootView = rootView;
        this.list = list;
    }

    @Override
    @NonNull
    public ListaRecyclerView getRoot() {
        return rootView;
    }

    @NonNull
    public static RecyclerBinding bind(@NonNull View rootView) {
        // This explicit check throws a NullPointerException with the message rootView at once,
        // rather than failing on a later use.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // A root of any other type fails this cast with ClassCastException.
        ListaRecyclerView list = (ListaRecyclerView) rootView;
        return new RecyclerBinding(list, list);
    }
}
