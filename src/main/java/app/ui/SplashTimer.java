/*
 * A countdown timer built from a total duration and a tick interval in milliseconds, both passed
 * straight to CountDownTimer; its per-tick callback does nothing.
 */
package app.ui;

import android.os.CountDownTimer;

import com.melnorex.withmusicforfree.Mv_HomeActivity;

public final class SplashTimer extends CountDownTimer {

	public SplashTimer(long millisInFuture, long countDownInterval) {
		super(millisInFuture, countDownInterval);
	}

	@Override
	public void onTick(long millisUntilFinished) {
	}

	@Override
	public void onFinish() {
		int screen = Mv_HomeActivity.targetScreen;
	}
}
