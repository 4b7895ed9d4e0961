/*
 * Repeatedly asks HandlerManager to run the handler for a message id, waiting a random delay
 * between min and max before each request. Each run reschedules itself on the same Timer, so one
 * call keeps the chain going. reset cancels that Timer and starts a new chain.
 */
package com.mi.utils;

import android.util.Log;

import com.game.service.HandlerManager;

import java.util.Timer;
import java.util.TimerTask;

public class MyTimer {
    private Timer timer = new Timer();
    private boolean shouldTerminate = true;

    public synchronized void schedule(final long min, final long max, final int what) {
        long delay = ActivityUtil.getRandomLong(min, max); // 生成随机时间间隔
        // The flag is checked inside each run; reset clears it before cancelling the old Timer,
        // and this call sets it again for the new chain. A run also goes on only while its own
        // Timer is the current one, checked under the lock that reset holds, so a run that reset
        // catches cannot carry the old chain on.
        shouldTerminate = true;
        final Timer owner = timer;
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                synchronized (MyTimer.this) {
                    if (shouldTerminate && timer == owner) {
                        HandlerManager.getInstance().requestOneHandler(what);
                        schedule(min, max, what); // 重新调度下一次任务
                    }
                }
            }
        }, delay);
    }

    /**
     * Waits a fixed first delay and then hands over to the random-delay chain; this first run does
     * not check the flag.
     */
    public void schedule(long delay, final long min, final long max, final int what) {
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                Log.e("----------", "ddd");
                HandlerManager.getInstance().requestOneHandler(what);
                schedule(min, max, what); // 重新调度下一次任务
            }
        }, delay);
    }

    public synchronized void reset(long min, long max, int what) {
        shouldTerminate = false;
        timer.cancel();
        timer = new Timer();
        schedule(min, max, what);
    }

}
