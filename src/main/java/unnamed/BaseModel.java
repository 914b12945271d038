package unnamed;

/**
 * @Description: Model 的基类，持有创建它的 Presenter
 **/
public class BaseModel<P> {
    /**
     * The presenter that created this model: each presenter builds its model with itself.
     */
    public P presenter;

    public BaseModel(P presenter){
        this.presenter = presenter;
    }
}
