/*
 * Call prepare before beeping and close when done. prepare creates the tone generator once, and
 * only when the ringer is in normal mode. playBeepAndVibrate beeps only if a generator exists and
 * vibrates whenever the service is available. close releases the generator so a later prepare can
 * build a new one.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.media.AudioManager;
import android.media.ToneGenerator;
import android.os.Vibrator;

/**
 * Beeps (unless the ringer is silenced) and vibrates when a code has been read.
 */
public final class BeepPlayer {

    private final Activity activity;
    private ToneGenerator toneGenerator;

    public BeepPlayer(Activity activity) {
        this.activity = activity;
    }

    public synchronized void prepare() {
        activity.setVolumeControlStream(AudioManager.STREAM_MUSIC);
        AudioManager audioManager = (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);
        if (toneGenerator == null && audioManager.getRingerMode() == AudioManager.RINGER_MODE_NORMAL) {
            // Uses volume 80 on the 0 to 100 scale, on the music stream that the volume keys were
            // just pointed at.
            toneGenerator = new ToneGenerator(AudioManager.STREAM_MUSIC, 80);
        }
    }

    public synchronized void playBeepAndVibrate() {
        if (toneGenerator != null) {
            toneGenerator.startTone(ToneGenerator.TONE_PROP_BEEP, 200);
        }
        Vibrator vibrator = (Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE);
        if (vibrator != null) {
            vibrator.vibrate(200L);
        }
    }

    public synchronized void close() {
        if (toneGenerator != null) {
            toneGenerator.release();
            toneGenerator = null;
        }
    }
}
