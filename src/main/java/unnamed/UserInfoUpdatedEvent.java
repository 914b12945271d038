package unnamed;

/**
 * Posted on the default EventBus when the server has taken the user's changed project record.
 */
public class UserInfoUpdatedEvent {
}
