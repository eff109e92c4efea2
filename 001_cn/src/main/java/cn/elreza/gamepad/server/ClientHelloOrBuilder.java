/*
 * Interface with no members of its own, extending ff; ClientHello implements it.
 */
package cn.elreza.gamepad.server;

import com.google.a.ff;

public interface ClientHelloOrBuilder extends ff
{
}
