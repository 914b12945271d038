package unnamed;

/**
 * The one event posted on the bus: what happened (type) and its payload (data).
 */
public class EventMessage {
    public String type;
    public Object data;
}
