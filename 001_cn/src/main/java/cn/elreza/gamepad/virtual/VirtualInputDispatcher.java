/*
 * Receives events from virtual game pads, keeps only those whose pad matches a registered player,
 * and sends them on by type. Key events are converted to KeyEvents and sent straight to the
 * service binder. Motion events become an axis map, which PadDirectionMapper turns into direction
 * key events that reach the same binder through KeyEventForwarder. The axis map is a field that is
 * cleared and refilled on each motion event.
 */
package cn.elreza.gamepad.virtual;

import android.util.SparseArray;
import android.view.KeyEvent;
import android.view.MotionEvent;

import cn.elreza.gamepad.GamePadConfig;
import cn.elreza.gamepad.GamePadManager;
import cn.elreza.gamepad.bean.Player;
import cn.elreza.gamepad.core.PadDirectionMapper;
import cn.elreza.gamepad.server.GamePadEvent;
import cn.elreza.gamepad.server.GamePadEventListener;
import cn.elreza.gamepad.util.Logger;
import cn.elreza.gamepad.vo.GamePad;

import java.util.ArrayDeque;

/**
 * Forwards events of virtual game pads to the bound service as player key events,
 * turning direction input into axis values first.
 */
class VirtualInputDispatcher implements GamePadEventListener
{

    /**
     * Maps MotionEvent axis ids to values for the current motion event only.
     */
    SparseArray<Float> axisValues;

    PadDirectionMapper eventSource;

    final IVGPSImp owner;

    public VirtualInputDispatcher(IVGPSImp owner)
    {
        this.owner = owner;
        axisValues = new SparseArray<Float>();
        eventSource = new PadDirectionMapper();
        axisValues = new SparseArray<Float>();
        // With the forwarder as listener, mapped direction events go to the binder without passing
        // back through this class.
        eventSource.setListener(new KeyEventForwarder(this));
    }

    @Override
    public void onGamePadEvent(GamePad gamePad, GamePadEvent event)
    {
        if (GamePadConfig.debug)
        {
            Logger.debug("onEvent: name=" + gamePad.name +", keyCodes=" + (event != null ? event.keyCodes : null));
            Logger.debug("current time=" + System.currentTimeMillis());
        }

        // A null event is logged and otherwise ignored.
        if (event != null)
        {
            Object[] datas = {gamePad, event};
            Player[] players = GamePadManager.requireInstance().getPlayers();

            // The loop has no break, so a pad matched by two players is delivered twice.
            for (Player player : players)
            {
                // Forward only events of a pad that belongs to a player
                if (player.getGamePad().getIdentifier().equals(gamePad.getIdentifier()))
                {
                    // Type 1 means a key event; any other type value is treated as motion.
                    if(event.type == 1) //key event
                    {
                        deliverKeyEvent2(datas);
                    }
                    else //motion event
                    {
                        deliverMotionEvent2(datas);
                    }
                }
            }
        }
    }

    /**
     * Expects an Object array of {GamePad, GamePadEvent}. It returns true whenever the pad has an
     * sAddress, even if a send failed, and false otherwise.
     */
    public boolean deliverKeyEvent2(Object data)
    {
        Object[] datas = (Object[])data;
        if (GamePadConfig.debug)
            Logger.debug("deliverKeyEvent() args = " + datas.toString());

        if (datas != null && datas.length == 2)
        {
            GamePadEvent event = (GamePadEvent) datas[1];
            GamePad gamePad = (GamePad) datas[0];

            // Get the player by device id
            Player player = GamePadManager.requireInstance().getPlayer(gamePad.deviceId);

            // A pad with no sAddress is not converted, and false is returned.
            if (gamePad != null && gamePad.sAddress != null)
            {
                // transform the incoming GamePadEvent into KeyEvents
                ArrayDeque<KeyEvent> events =
                        event.toKeyEvents(event, gamePad);

                try
                {
                    // The deque is drained from its tail. Because the catch sits outside the loop,
                    // one failed send drops the remaining events.
                    while (!events.isEmpty())
                    {
                        KeyEvent origin = (KeyEvent)events.pollLast();
                        IVGPSImp.mBinder.onPlayerKeyEvent(player, origin);
                    }
                } catch (Exception e)
                {
                    e.printStackTrace();
                }

                return true;
            }
        }

        return false;
    }

    /**
     * Takes the same array shape and returns true once the axes are handed to the mapper.
     */
    public boolean deliverMotionEvent2(Object data)
    {
        Object[] datas = (Object[])data;
        if (datas != null && datas.length == 2)
        {
            GamePadEvent event = (GamePadEvent) datas[1];
            GamePad gamePad = (GamePad) datas[0];

            // Get the player by device id
            Player player = GamePadManager.requireInstance().getPlayer(gamePad.deviceId);

            if (gamePad != null)
            {
                // The map is cleared first so no axis from an earlier event remains. For example,
                // x=0.5 and y=-1 give X=0.5, Y=-1, HAT_X=0 and HAT_Y=0.
                axisValues.clear();

                if (GamePadConfig.debug)
                {
                    Logger.debug("deliverMotionEvent() x = " + event.x);
                    Logger.debug("deliverMotionEvent() y = " + event.y);
                }

                axisValues.put(MotionEvent.AXIS_X, event.x);
                axisValues.put(MotionEvent.AXIS_Y, event.y);
                // The hat axes are forced to 0, so only the stick position reaches the mapper.
                axisValues.put(MotionEvent.AXIS_HAT_X, 0.0f);
                axisValues.put(MotionEvent.AXIS_HAT_Y, 0.0f);
                // The mapper gets the device id and the player id; the resulting key events come
                // back through KeyEventForwarder.
                eventSource.onMotionForDevice(gamePad.deviceId, player.getId(), axisValues);
                return true;
            }
        }

        return false;
    }
}
