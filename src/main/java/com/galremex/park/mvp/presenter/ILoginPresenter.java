/*
 * Declares the login operations, each login variant taking a LoginPresenter.TurnEnum target.
 */
package com.galremex.park.mvp.presenter;

public interface ILoginPresenter {
    void user_info();
    void user_login(String phone, String pass, LoginPresenter.TurnEnum turnEnum);
    void user_login_sign(String phone, String pass, String source, LoginPresenter.TurnEnum turnEnum);
}
