/*
 * Login model that hands its presenter to BaseModel and adds nothing.
 */
package unnamed;

public class LoginModelImpl extends BaseModel<LoginContract.LoginPresenter> {

    public LoginModelImpl(LoginContract.LoginPresenter presenter) {
        super(presenter);
    }

}
