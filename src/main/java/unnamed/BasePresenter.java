package unnamed;

/**
 * @Description: 用于协调通过Java Bean (model)和视图 (View)交互。
 **/
public class BasePresenter<M,V> {
    /**
     * model stays null until a subclass assigns it. Only view is set here.
     */
    protected M model;
    protected V view;

    public  BasePresenter(V view){
        this.view = view;
    }
}
