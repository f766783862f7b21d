// Stand-in for com.visualizer.amplitude.AudioRecordView (AudioRecordView library, JitPack only, not served here):
// a plain View that keeps the amplitudes it is given and draws each as a bar; recreate() clears them.
package com.visualizer.amplitude;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class AudioRecordView extends View {
    private final List<Integer> amplitudes = new ArrayList<>();
    private final Paint paint = new Paint();

    public AudioRecordView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.WHITE);
    }

    public void update(int amplitude) {
        amplitudes.add(amplitude);
        invalidate();
    }

    public void recreate() {
        amplitudes.clear();
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int mid = getHeight() / 2;
        for (int i = 0; i < amplitudes.size() && i * 8 < getWidth(); i++) {
            // Amplitudes run 0..32767; scale to half the view's height.
            float half = Math.min(amplitudes.get(amplitudes.size() - 1 - i), 32767) / 32767f * mid;
            canvas.drawRect(getWidth() - i * 8 - 4, mid - half - 1, getWidth() - i * 8, mid + half + 1, paint);
        }
    }
}
