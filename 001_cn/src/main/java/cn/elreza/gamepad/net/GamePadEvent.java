package cn.elreza.gamepad.net;

/**
 * An input event of a phone pad, read from an {@link EventReq}.
 */
public class GamePadEvent {
    public int type;
    public int keyCode;
    public float x;
    public float y;
    public int emuType;
    public int action;

    /**
     * The event this request carries.
     */
    public static GamePadEvent from(EventReq request) {
        GamePadEvent event = new GamePadEvent();
        event.type = request.getEtype();
        event.keyCode = request.getPaddata();
        event.x = request.getAnalogx();
        event.y = request.getAnalogy();
        event.emuType = request.getEmuType();
        event.action = request.getAction();
        return event;
    }
}
