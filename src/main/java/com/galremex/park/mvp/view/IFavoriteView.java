package com.galremex.park.mvp.view;

public interface IFavoriteView {

    void showProgressDialog();

    void hideProgressDialog();

    void addFavoriteLockSuccess();

    void cancleFavoriteLockSuccess();

    void addFavoriteLotSuccess();

    void cancleFavoriteLotSuccess();

    /**
     * @param favorite 1 when the lock is a favourite
     */
    void checkFavoriteLockRes(int favorite);

    /**
     * @param favorite 1 when the lot is a favourite
     */
    void checkFavoriteLotRes(int favorite);
}
