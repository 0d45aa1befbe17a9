/*
 * Callback that reports a single selected item of type T.
 */
package com.galremex.library.interfaces;

public interface TagWithListener<T> {
    void onItemSelect(T item);
}
