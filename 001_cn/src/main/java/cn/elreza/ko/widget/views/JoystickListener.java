package cn.elreza.ko.widget.views;

/**
 * Receives JoystickView's handle moves.
 */
public interface JoystickListener {
    /**
     * @param touching  false only for a release reported as such
     * @param x         horizontal offset, about -1 to 1 of the handle's travel
     * @param y         vertical offset, about -1 to 1 (screen y grows downwards)
     * @param direction direction code in the view's direction mode, 0 when centred
     * @param angle     handle angle in radians, 0 when centred
     */
    void onMove(boolean touching, double x, double y, int direction, double angle);
}
