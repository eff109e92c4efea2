/*
 * Empty class with no fields or methods, so it carries no data.
 */
package cn.elreza.gamepad.bean;

public class MotionEventWrapper {
}
