/*
 * Parses a JSON array of key steps into a Stack of Event objects, and launch replays them in
 * order, printing each and sleeping for its duration in milliseconds. The AtomicBoolean flag is
 * the only state shared between launch and whoever stops it: cancle sets it and reset clears it.
 */
package cn.elreza.gamepad.bean;

import com.google.gson.Gson;

import java.lang.reflect.Type;
import java.util.Stack;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 快捷键组合事件序列，从JSON字符串读取
 * 
 */

public class Combo {
    /**
     * Six steps whose durations add up to 20+30+20+30+30+20 = 150 ms, so an uncancelled launch of
     * this default sleeps at least that long.
     */
    public static final String DEFAULT_JOSN_COMMBO_SEQUENCE = "[{\"code\":20,\"action\":0,\"duration\":20,\"des\":\"↓\"},{\"code\":22,\"action\":0,\"duration\":30,\"des\":\"→\"},{\"code\":20,\"action\":1,\"duration\":20,\"des\":\"↓\"},{\"code\":100,\"action\":0,\"duration\":30,\"des\":\"Y\"},{\"code\":22,\"action\":1,\"duration\":30,\"des\":\"→\"},{\"code\":100,\"action\":1,\"duration\":20,\"des\":\"Y\"}]";
    private AtomicBoolean isCancle = new AtomicBoolean(false);

    public static class Event {
        public int code;
        public int action;
        public int duration;
        public String des;

        @Override
        public String toString() {
            return String.format("Commbo:des[%s],code[%d],action[%d],duration[%d]", des, code, action,
                    duration);
        }
    }

    /**
     * The for-each walks the Stack from the bottom upward, which is the JSON array order, not pop
     * order.
     */
    public Stack<Event> mCommboSequence;

    public static void main(String[] args) {
        Combo combo = new Combo(DEFAULT_JOSN_COMMBO_SEQUENCE);
        new ComboRunner(combo).start();
        combo.launch();
    }

    /**
     * The flag is checked before each step, and an InterruptedException ends only the current
     * sleep, after which the loop goes on to the next check.
     */
    public void launch() {
        for (Event e : this.mCommboSequence) {
            if (isCancle.get()) {
                System.out.println("combo be cancle");
                return;
            }
            System.out.println(e);
            try {
                Thread.sleep(e.duration);
            } catch (InterruptedException ex) {
                ex.printStackTrace();
            }
        }
    }

    /**
     * Interrupts the thread that calls it, which need not be the one running launch, then sets the
     * flag.
     */
    public void cancle() {
        Thread.currentThread().interrupt();
        isCancle.set(true);
    }

    public void reset() {
        isCancle.set(false);
    }

    public Combo(String jsonString) {
        Gson gson = new Gson();
        Type type = new ComboTypeToken(this).getType();
        mCommboSequence = gson.fromJson(jsonString, type);
    }

}
