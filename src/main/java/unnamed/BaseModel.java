package unnamed;

/**
 * @Description: 运行过程中任意类型值的桥接
 **/
public class BaseModel<P> {
    /**
     * A mutable box: the field can be reassigned even where only a final reference can be
     * captured.
     */
    public P value;

    public BaseModel(P value){
        this.value = value;
    }
}
