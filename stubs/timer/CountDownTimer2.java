// Stand-in for the countdown timer of the Tencent Cloud face-verify SDK (shrunk into package "timer"; no registry
// here serves it), over android.os.CountDownTimer; its ticks carry no argument.
package timer;

import android.os.CountDownTimer;

public abstract class CountDownTimer2 {
    private final CountDownTimer timer;

    public CountDownTimer2(long totalMs, long intervalMs) {
        timer = new CountDownTimer(totalMs, intervalMs) {
            @Override
            public void onTick(long millisUntilFinished) {
                CountDownTimer2.this.onTick();
            }

            @Override
            public void onFinish() {
                CountDownTimer2.this.onFinish();
            }
        };
    }

    public abstract void onTick();

    public abstract void onFinish();

    public final void start() {
        timer.start();
    }

    public final void cancel() {
        timer.cancel();
    }
}
