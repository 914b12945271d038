package unnamed;

/**
 * Posted on the default EventBus by NicknameDialog's confirm: the dialog type and the new (trimmed) nickname.
 */
public class NicknameEvent {
    public final int type;
    public final String nickname;

    public NicknameEvent(int type, String nickname) {
        this.type = type;
        this.nickname = nickname;
    }
}
