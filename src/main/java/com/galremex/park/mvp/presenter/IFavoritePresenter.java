/*
 * Declares check, add and delete operations for favorites, one set keyed by lot ID and one by lock
 * ID.
 */
package com.galremex.park.mvp.presenter;

public interface IFavoritePresenter {
    void user_favorite_lot_check(String lotID);

    void user_favorite_lot_add(String lotID);

    void user_favorite_lot_del(String lotID);

    void user_favorite_lock_check(String lockID);

    void user_favorite_lock_add(String lockID);

    void user_favorite_lock_del(String lockID);
}
